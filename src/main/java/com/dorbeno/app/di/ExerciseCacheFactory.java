package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.ExerciseCache;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * RepositoryImplModule always returns a new ExerciseCache, so this check never fails.
 */
public final class ExerciseCacheFactory implements DependencyFactory {
    public static ExerciseCache provideExerciseCache(RepositoryImplModule repositoryImplModule) {
        return Preconditions.checkNotNullFromProvides(repositoryImplModule.provideRepositoryImpl());
    }
}
