/*
 * Supplies a GdprCrmUseCase by passing an AnalyticsTracker to
 * ThirdPartyModule.provideBrazeAnalytics. get() pulls the tracker from its provider on every call,
 * then hands it, with the module, to the static method, which rejects a null result.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gdpr.GdprCrmUseCase;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class GdprCrmUseCaseFactory implements Factory<GdprCrmUseCase> {
    private final ThirdPartyModule thirdPartyModule;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public GdprCrmUseCaseFactory(ThirdPartyModule thirdPartyModule, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.thirdPartyModule = thirdPartyModule;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public GdprCrmUseCase get() {
        return provideGdprCrmUseCase(thirdPartyModule, analyticsTrackerProvider.get());
    }

    /**
     * Static, so the same module call and null check can run with a tracker the caller already
     * holds.
     */
    public static GdprCrmUseCase provideGdprCrmUseCase(ThirdPartyModule thirdPartyModule, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(thirdPartyModule.provideBrazeAnalytics(analyticsTracker));
    }
}
