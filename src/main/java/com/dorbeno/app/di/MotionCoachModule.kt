/*
 * Supplies motion coach objects: a HoldingDurationCalculator as the MotionCoachScorer, and a
 * TechniqueExerciseSyncUseCase that joins an ExerciseCache with a MotionCoachMapper.
 */
package com.dorbeno.app.di

import com.dorbeno.app.data.repository.ExerciseCache
import com.dorbeno.app.usecase.motioncoach.HoldingDurationCalculator
import com.dorbeno.app.usecase.motioncoach.MotionCoachExerciseRepository
import com.dorbeno.app.usecase.motioncoach.MotionCoachScorer
import com.dorbeno.app.usecase.motioncoach.TechniqueExerciseSyncUseCase
import mapper.MotionCoachMapper

class MotionCoachModule {

    fun provideMotionCoachStateUseCase(): MotionCoachScorer = HoldingDurationCalculator()

    /**
     * The mapper argument can come from provideMotionCoachMapper, which builds a new
     * MotionCoachMapper on each call.
     */
    fun provideMotionCoachUseCase(
        repository: ExerciseCache,
        mapper: MotionCoachMapper
    ): MotionCoachExerciseRepository = TechniqueExerciseSyncUseCase(repository, mapper)

    fun provideMotionCoachMapper(): MotionCoachMapper = MotionCoachMapper()
}
