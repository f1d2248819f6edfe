/*
 * Plain message row that keeps the base id-based content comparison.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.EduMessage

class EduMessageSimpleItem(
    message: EduMessage
) : EduMessageItem(message)
