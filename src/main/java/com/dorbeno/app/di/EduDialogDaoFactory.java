/*
 * Supplies an EduDialogDao by handing the AppDatabase to DatabaseModule.provideEduDialogDao. The
 * database is resolved from its provider when get() runs, and the static method does the module
 * call plus the null check.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.model.EduDialogDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class EduDialogDaoFactory implements Factory<EduDialogDao> {
    private final DatabaseModule databaseModule;

    private final Provider<AppDatabase> appDatabaseProvider;

    public EduDialogDaoFactory(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public EduDialogDao get() {
        return provideEduDialogDao(databaseModule, appDatabaseProvider.get());
    }

    /**
     * Usable without a factory instance when the caller already holds the module and the database.
     */
    public static EduDialogDao provideEduDialogDao(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideEduDialogDao(appDatabase));
    }
}
