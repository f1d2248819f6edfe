/*
 * Supplies a UserProvider by calling AppModule.provideGetUserUseCase with a
 * GlobalContextRepository and UserPreferences. get() resolves both from their providers and hands
 * them, with the module, to the static method, which makes the module call and applies the null
 * check.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.GlobalContextRepository;
import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.usecase.UserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class UserProviderFactory implements Factory<UserProvider> {
    private final AppModule appModule;

    private final Provider<GlobalContextRepository> globalContextRepositoryProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    /**
     * Stores the providers without calling them, so neither dependency is built until get() runs.
     */
    public UserProviderFactory(AppModule appModule, Provider<GlobalContextRepository> globalContextRepositoryProvider, Provider<UserPreferences> userPreferencesProvider) {
        this.appModule = appModule;
        this.globalContextRepositoryProvider = globalContextRepositoryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public UserProvider get() {
        // The context repository is resolved before the preferences, following Java's
        // left-to-right argument order; neither is kept after the call.
        return provideUserProvider(appModule, globalContextRepositoryProvider.get(), userPreferencesProvider.get());
    }

    public static UserProvider provideUserProvider(AppModule appModule, GlobalContextRepository globalContextRepository, UserPreferences userPreferences) {
        return Preconditions.checkNotNullFromProvides(appModule.provideGetUserUseCase(globalContextRepository, userPreferences));
    }
}
