package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.ExerciseCache;
import com.dorbeno.app.usecase.motioncoach.MotionCoachExerciseRepository;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import motioncoach.MotionCoachMapper;

/**
 * The exercise cache and the mapper are forwarded in this order; a null repository throws
 * NullPointerException.
 */
public final class MotionCoachExerciseRepositoryFactory implements DependencyFactory {
    public static MotionCoachExerciseRepository provideMotionCoachExerciseRepository(MotionCoachModule motionCoachModule, ExerciseCache exerciseCache, MotionCoachMapper motionCoachMapper) {
        return Preconditions.checkNotNullFromProvides(motionCoachModule.provideMotionCoachUseCase(exerciseCache, motionCoachMapper));
    }
}
