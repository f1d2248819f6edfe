/*
 * Supplies a GdprAbTestingUseCase by passing an AppSettingsRepository to
 * ThirdPartyModule.provideApptimizeAnalytics. get() first resolves the settings repository from
 * its provider, then calls the static method, which runs the module call and the null check.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.AppSettingsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gdpr.GdprAbTestingUseCase;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class GdprAbTestingUseCaseFactory implements Factory<GdprAbTestingUseCase> {
    private final ThirdPartyModule thirdPartyModule;

    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    public GdprAbTestingUseCaseFactory(ThirdPartyModule thirdPartyModule, Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
        this.thirdPartyModule = thirdPartyModule;
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    }

    @Override
    public GdprAbTestingUseCase get() {
        // The provider is asked on each call, so the repository that reaches the module is
        // whatever that provider yields at that moment.
        return provideGdprAbTestingUseCase(thirdPartyModule, appSettingsRepositoryProvider.get());
    }

    public static GdprAbTestingUseCase provideGdprAbTestingUseCase(ThirdPartyModule thirdPartyModule, AppSettingsRepository appSettingsRepository) {
        return Preconditions.checkNotNullFromProvides(thirdPartyModule.provideApptimizeAnalytics(appSettingsRepository));
    }
}
