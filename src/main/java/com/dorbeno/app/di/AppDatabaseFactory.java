/*
 * Supplies AppDatabase to the injector. get resolves a Context from its provider and hands it to
 * the static provide method, which asks DatabaseModule for the database.
 */
package com.dorbeno.app.di;

import android.content.Context;
import com.dorbeno.app.manager.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class AppDatabaseFactory implements Factory<AppDatabase> {
    private final DatabaseModule databaseModule;

    private final Provider<Context> contextProvider;

    public AppDatabaseFactory(DatabaseModule databaseModule, Provider<Context> contextProvider) {
        this.databaseModule = databaseModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        // Each get calls the module again. Whether that yields a new database or the same one is
        // up to the module.
        return provideAppDatabase(databaseModule, contextProvider.get());
    }

    public static AppDatabase provideAppDatabase(DatabaseModule databaseModule, Context context) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideAppDatabase(context));
    }
}
