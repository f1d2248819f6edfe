/*
 * Wraps an EduMessage as an EduMessageItem, adding no state.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.EduMessage

class PlainEduItem(message: EduMessage) : EduMessageItem(message)
