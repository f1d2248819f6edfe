package com.dorbeno.app.view.general.splash

import android.content.Context
import android.content.Intent
import gdpr.AdjustAnalytics
import javax.inject.Inject

/**
 * Hands install referrer broadcasts to the install attribution (Adjust).
 */
class InstallReferrerBroadcastReceiver : InstallReferrerBaseReceiver() {

    @Inject
    lateinit var referrerHelper: AdjustAnalytics

    /**
     * The base receiver handles the broadcast first. The attribution must already be injected here,
     * or the lateinit access throws.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        referrerHelper.trackInstallReferrer(intent)
    }
}
