/*
 * Creates MotionCoachExerciseRepository through MotionCoachModule from an ExerciseCache and a
 * MotionCoachMapper, the types ExerciseCacheFactory and MotionCoachMapperFactory produce.
 * RepositoryImplModule builds a new cache per call, so each get() of ExerciseCacheFactory yields a
 * separate cache.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.ExerciseCache;
import com.dorbeno.app.usecase.motioncoach.MotionCoachExerciseRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import mapper.MotionCoachMapper;

public final class MotionCoachExerciseRepositoryFactory implements Factory<MotionCoachExerciseRepository> {
    private final MotionCoachModule motionCoachModule;

    private final Provider<ExerciseCache> exerciseCacheProvider;

    private final Provider<MotionCoachMapper> motionCoachMapperProvider;

    public MotionCoachExerciseRepositoryFactory(MotionCoachModule motionCoachModule, Provider<ExerciseCache> exerciseCacheProvider, Provider<MotionCoachMapper> motionCoachMapperProvider) {
        this.motionCoachModule = motionCoachModule;
        this.exerciseCacheProvider = exerciseCacheProvider;
        this.motionCoachMapperProvider = motionCoachMapperProvider;
    }

    @Override
    public MotionCoachExerciseRepository get() {
        // The cache provider is asked before the mapper provider.
        return provideMotionCoachExerciseRepository(motionCoachModule, exerciseCacheProvider.get(), motionCoachMapperProvider.get());
    }

    /**
     * A null from the module raises NullPointerException.
     */
    public static MotionCoachExerciseRepository provideMotionCoachExerciseRepository(MotionCoachModule motionCoachModule, ExerciseCache exerciseCache, MotionCoachMapper motionCoachMapper) {
        return Preconditions.checkNotNullFromProvides(motionCoachModule.provideMotionCoachUseCase(exerciseCache, motionCoachMapper));
    }
}
