/*
 * Supplies AnalyticsTracker to the injector from ThirdPartyModule's provideBrazeRepository. That
 * method takes no arguments, so this factory stores no provider.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
    private final ThirdPartyModule thirdPartyModule;

    public AnalyticsTrackerFactory(ThirdPartyModule thirdPartyModule) {
        this.thirdPartyModule = thirdPartyModule;
    }

    @Override
    public AnalyticsTracker get() {
        // Each get asks the module again; this factory keeps no instance.
        return provideAnalyticsTracker(thirdPartyModule);
    }

    public static AnalyticsTracker provideAnalyticsTracker(ThirdPartyModule thirdPartyModule) {
        return Preconditions.checkNotNullFromProvides(thirdPartyModule.provideBrazeRepository());
    }
}
