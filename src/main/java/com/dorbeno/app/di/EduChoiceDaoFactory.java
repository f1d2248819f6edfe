/*
 * Supplies an EduChoiceDao by asking DatabaseModule to pull it from the AppDatabase. get() obtains
 * the database from its provider on each call and passes it, with the module, to the static
 * method.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.model.EduChoiceDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class EduChoiceDaoFactory implements Factory<EduChoiceDao> {
    private final DatabaseModule databaseModule;

    private final Provider<AppDatabase> appDatabaseProvider;

    public EduChoiceDaoFactory(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public EduChoiceDao get() {
        // Each call goes back to the module; this factory holds no result between calls.
        return provideEduChoiceDao(databaseModule, appDatabaseProvider.get());
    }

    public static EduChoiceDao provideEduChoiceDao(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideEduChoiceDao(appDatabase));
    }
}
