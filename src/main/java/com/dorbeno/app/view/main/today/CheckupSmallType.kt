/*
 * Marks a small tile as standing for a checkup, carrying it.
 */
package com.dorbeno.app.view.main.today

import com.dorbeno.app.model.Checkup

class CheckupSmallType(val checkup: Checkup) : SmallType()
