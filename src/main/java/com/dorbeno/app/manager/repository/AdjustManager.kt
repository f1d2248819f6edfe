/*
 * Starts the Adjust SDK with the app token from the environment repository, and forwards install
 * referrer broadcasts to Adjust's own receiver with the context held here.
 */
package com.dorbeno.app.manager.repository

import android.content.Context
import android.content.Intent

class AdjustManager(
    private val environmentRepository: EnvironmentRepository,
    private val context: Context
) {

    fun onReferrerReceived(intent: Intent) {
        com.adjust.sdk.AdjustReferrerReceiver().onReceive(context, intent)
    }

    fun initialize() {
        val config = com.adjust.sdk.AdjustConfig(
            context,
            environmentRepository.adjustAppToken,
            if (environmentRepository.isProdRelease) {
                // Only a prod release reports to production; every other build goes to the
                // sandbox.
                com.adjust.sdk.AdjustConfig.ENVIRONMENT_PRODUCTION
            } else {
                com.adjust.sdk.AdjustConfig.ENVIRONMENT_SANDBOX
            }
        )
        com.adjust.sdk.Adjust.onCreate(config)
    }
}
