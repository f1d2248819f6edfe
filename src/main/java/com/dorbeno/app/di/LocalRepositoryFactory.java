/*
 * Builds an AppSettingsRepository for Dagger. Each get call fetches a Context from the provider
 * and passes it to a ThirdPartyModule provider method.
 */
package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.manager.repository.AppSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LocalRepositoryFactory implements Factory<AppSettingsRepository> {
    private final ThirdPartyModule thirdPartyModule;

    private final Provider<Context> contextProvider;

    public LocalRepositoryFactory(ThirdPartyModule thirdPartyModule, Provider<Context> contextProvider) {
        this.thirdPartyModule = thirdPartyModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppSettingsRepository get() {
        return provideLocalRepository(thirdPartyModule, contextProvider.get());
    }

    /**
     * This static entry point works without a factory instance. If the module returns null,
     * checkNotNullFromProvides throws, so callers never receive a null repository.
     */
    public static AppSettingsRepository provideLocalRepository(ThirdPartyModule thirdPartyModule, Context context) {
        return Preconditions.checkNotNullFromProvides(thirdPartyModule.provideApptimizeRepository(context));
    }
}
