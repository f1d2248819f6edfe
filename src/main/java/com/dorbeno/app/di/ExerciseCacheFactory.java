/*
 * Gets an ExerciseCache from RepositoryImplModule, whose method constructs a new cache on every
 * call, so each get() here returns a separate instance.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.ExerciseCache;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ExerciseCacheFactory implements Factory<ExerciseCache> {
    private final RepositoryImplModule repositoryImplModule;

    public ExerciseCacheFactory(RepositoryImplModule repositoryImplModule) {
        this.repositoryImplModule = repositoryImplModule;
    }

    @Override
    public ExerciseCache get() {
        return provideExerciseCache(repositoryImplModule);
    }

    /**
     * The module returns a freshly built object, so this null check is never tripped.
     */
    public static ExerciseCache provideExerciseCache(RepositoryImplModule repositoryImplModule) {
        return Preconditions.checkNotNullFromProvides(repositoryImplModule.provideRepositoryImpl());
    }
}
