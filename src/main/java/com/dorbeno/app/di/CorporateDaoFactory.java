/*
 * Supplies CorporateDao to the injector. get resolves AppDatabase from its provider and asks
 * DatabaseModule for the DAO through the static provide method.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.model.CorporateDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class CorporateDaoFactory implements Factory<CorporateDao> {
    private final DatabaseModule databaseModule;

    /**
     * Resolved inside get, so the database is only requested when a DAO is.
     */
    private final Provider<AppDatabase> appDatabaseProvider;

    public CorporateDaoFactory(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public CorporateDao get() {
        // Each get calls the module again; this factory caches nothing.
        return provideCorporateDao(databaseModule, appDatabaseProvider.get());
    }

    public static CorporateDao provideCorporateDao(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideCorporateDao(appDatabase));
    }
}
