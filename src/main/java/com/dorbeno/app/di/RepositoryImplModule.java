/*
 * Module whose one method constructs a new ExerciseCache on every call.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.ExerciseCache;

public final class RepositoryImplModule {
    public final ExerciseCache provideRepositoryImpl() {
        return new ExerciseCache();
    }
}
