/*
 * Pairs a step offer with its file, download flag and start offset, which defaults to 0.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.PhysStepOffer
import java.io.File

class StepFileInfo(
    val file: File,
    val step: PhysStepOffer,
    val isDownloaded: Boolean,
    val startOffset: Long = 0
)
