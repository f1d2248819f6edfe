package com.dorbeno.kcc.data.repository

import com.dorbeno.shared.kcc.domain.model.exercise.PoseModel

class ExerciseHolder {
    /**
     * The loaded exercise's pose model; null until an exercise is loaded.
     */
    var model: PoseModel? = null

    companion object {
        const val SIZE_SMALL = 48
        const val SIZE_MEDIUM = 64
        const val SIZE_LARGE = 192
        const val SIZE_XLARGE = 256
    }
}
