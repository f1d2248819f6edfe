/*
 * Holds arrays of step completions and bookmarks with one integer position.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.PhysCardStepCompleted

class FinishData(
    val stepCompletions: Array<PhysCardStepCompleted>,
    val bookmarks: Array<Bookmark>,
    val position: Int
)
