/*
 * Exposes an ExercisesRepositoryImpl as the ExercisesRepository interface through
 * SharedSingletonModule, taking the implementation from a provider.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.ExercisesRepository;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExercisesRepositoryFactory implements Factory<ExercisesRepository> {
    private final SharedSingletonModule sharedSingletonModule;

    private final Provider<ExercisesRepositoryImpl> exercisesRepositoryImplProvider;

    public ExercisesRepositoryFactory(SharedSingletonModule sharedSingletonModule, Provider<ExercisesRepositoryImpl> exercisesRepositoryImplProvider) {
        this.sharedSingletonModule = sharedSingletonModule;
        this.exercisesRepositoryImplProvider = exercisesRepositoryImplProvider;
    }

    @Override
    public ExercisesRepository get() {
        // The implementation provider is asked on each call. Whether it returns the same object
        // each time depends on how that provider is bound, not on this class.
        return provideExercisesRepository(sharedSingletonModule, exercisesRepositoryImplProvider.get());
    }

    /**
     * A null from the module surfaces as NullPointerException.
     */
    public static ExercisesRepository provideExercisesRepository(SharedSingletonModule sharedSingletonModule, ExercisesRepositoryImpl exercisesRepositoryImpl) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideExercisesRepository(exercisesRepositoryImpl));
    }
}
