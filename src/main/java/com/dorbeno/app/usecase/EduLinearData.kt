package com.dorbeno.app.usecase

import com.dorbeno.app.view.trainings.TrainingItem

/**
 * items - [TrainingItem]
 */
data class EduLinearData(
    val items: List<TrainingItem>,
    val progressData: ProgressData,
)
