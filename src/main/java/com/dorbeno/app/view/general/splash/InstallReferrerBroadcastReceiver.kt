package com.dorbeno.app.view.general.splash

import android.content.Context
import android.content.Intent
import attribution.GdprLinkAttributionUseCase
import javax.inject.Inject

/**
 * Hands install referrer broadcasts to the GDPR link attribution use case.
 */
class InstallReferrerBroadcastReceiver : InstallReferrerBaseReceiver() {

    @Inject
    lateinit var gdprLinkAttributionUseCase: GdprLinkAttributionUseCase

    /**
     * The base receiver handles the broadcast first. The use case must already be injected here,
     * or the lateinit access throws.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        gdprLinkAttributionUseCase.trackInstallReferrer(intent)
    }
}
