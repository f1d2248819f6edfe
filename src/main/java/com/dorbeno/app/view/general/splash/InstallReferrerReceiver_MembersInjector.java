package com.dorbeno.app.view.general.splash;

import analytics.AdjustAnalytics;

import dagger.MembersInjector;

public final class InstallReferrerReceiver_MembersInjector implements MembersInjector<InstallReferrerBroadcastReceiver> {
    /**
     * Assigns referrerHelper directly, so that receiver field must stay non-private.
     */
    public static void injectReferrerHelper(InstallReferrerBroadcastReceiver instance,
            AdjustAnalytics referrerHelper) {
        instance.referrerHelper = referrerHelper;
    }
}
