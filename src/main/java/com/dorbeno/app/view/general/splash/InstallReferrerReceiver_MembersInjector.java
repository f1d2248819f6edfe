/*
 * Fills the referrerHelper field of an InstallReferrerBroadcastReceiver with an AdjustAnalytics.
 * injectMembers takes one value from the provider on each call and passes it to the static setter.
 * The setter assigns the package-visible field directly and can also be called alone.
 */
package com.dorbeno.app.view.general.splash;

import gdpr.AdjustAnalytics;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InstallReferrerReceiver_MembersInjector implements MembersInjector<InstallReferrerBroadcastReceiver> {
    private final Provider<AdjustAnalytics> referrerHelperProvider;

    public InstallReferrerReceiver_MembersInjector(Provider<AdjustAnalytics> referrerHelperProvider) {
        this.referrerHelperProvider = referrerHelperProvider;
    }

    @Override
    public void injectMembers(InstallReferrerBroadcastReceiver instance) {
        injectReferrerHelper(instance, referrerHelperProvider.get());
    }

    public static void injectReferrerHelper(InstallReferrerBroadcastReceiver instance,
            AdjustAnalytics referrerHelper) {
        instance.referrerHelper = referrerHelper;
    }
}
