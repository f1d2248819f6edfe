/*
 * Starts a background service that runs the injected PoseDetector's setup once, passing a
 * production flag taken from the start intent.
 */
package com.dorbeno.kcc.utils

import android.content.Context
import android.content.Intent
import javax.inject.Inject

class DeviceBenchmarkService : HiltIntentService("DeviceBenchmarkService") {
    @Inject
    lateinit var benchmark: PoseDetector

    /**
     * Stops setup from running again when more intents reach the same service instance. It is
     * cleared on interruption so a later intent can retry.
     */
    private var started = false

    override fun onHandleIntent(intent: Intent?) {
        try {
            if (!started) {
                started = true
                // A missing intent or extra gives false.
                val isProd = intent?.extras?.getBoolean("IS_PROD", false) ?: false
                benchmark.setup(this, isProd)
            }
        } catch (ex: InterruptedException) {
            started = false
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here.
            Thread.currentThread().interrupt()
        }
    }

    companion object {
        fun start(context: Context, isProd: Boolean) {
            val intent = Intent(context, DeviceBenchmarkService::class.java)
            intent.putExtra("IS_PROD", isProd)
            context.startService(intent)
        }
    }
}
