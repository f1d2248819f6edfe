/*
 * Supplies AdjustAnalytics to the injector. get resolves an AdjustManager from its provider and
 * passes it, with ThirdPartyModule, to the static provide method, which obtains the analytics from
 * the module.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.AdjustManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gdpr.AdjustAnalytics;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class AdjustAnalyticsFactory implements Factory<AdjustAnalytics> {
    private final ThirdPartyModule thirdPartyModule;

    private final Provider<AdjustManager> adjustManagerProvider;

    public AdjustAnalyticsFactory(ThirdPartyModule thirdPartyModule, Provider<AdjustManager> adjustManagerProvider) {
        this.thirdPartyModule = thirdPartyModule;
        this.adjustManagerProvider = adjustManagerProvider;
    }

    @Override
    public AdjustAnalytics get() {
        // Nothing is cached here, so every get resolves the manager and calls the module again.
        return provideAdjustAnalytics(thirdPartyModule, adjustManagerProvider.get());
    }

    /**
     * Static form for callers that already hold a module and a manager.
     */
    public static AdjustAnalytics provideAdjustAnalytics(ThirdPartyModule thirdPartyModule, AdjustManager adjustManager) {
        return Preconditions.checkNotNullFromProvides(thirdPartyModule.provideAdjustAnalytics(adjustManager));
    }
}
