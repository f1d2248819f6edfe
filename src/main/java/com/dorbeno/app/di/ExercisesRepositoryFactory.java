package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.ExercisesRepository;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Exposes the given ExercisesRepositoryImpl through the module as ExercisesRepository; a null
 * result throws NullPointerException.
 */
public final class ExercisesRepositoryFactory implements DependencyFactory {
    public static ExercisesRepository provideExercisesRepository(SharedSingletonModule sharedSingletonModule, ExercisesRepositoryImpl exercisesRepositoryImpl) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideExercisesRepository(exercisesRepositoryImpl));
    }
}
