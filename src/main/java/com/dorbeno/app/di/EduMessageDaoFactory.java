/*
 * Supplies an EduMessageDao from the AppDatabase via DatabaseModule.provideEduMessageDao. get()
 * resolves the database from its provider and delegates to the static method, which checks that
 * the result is non-null before returning it.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.model.EduMessageDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class EduMessageDaoFactory implements Factory<EduMessageDao> {
    /**
     * Kept for the whole life of the factory and used on every get() call.
     */
    private final DatabaseModule databaseModule;

    private final Provider<AppDatabase> appDatabaseProvider;

    public EduMessageDaoFactory(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public EduMessageDao get() {
        return provideEduMessageDao(databaseModule, appDatabaseProvider.get());
    }

    public static EduMessageDao provideEduMessageDao(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideEduMessageDao(appDatabase));
    }
}
