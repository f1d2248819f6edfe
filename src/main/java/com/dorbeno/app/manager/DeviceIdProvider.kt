/*
 * Starts a background thread at construction that reads the advertising ID and the Android ID and
 * stores them as key=value pairs joined by "&". Callers of getDeviceIds get null until that thread
 * has finished.
 */
package com.dorbeno.app.manager

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

class DeviceIdProvider(private val context: Context) {
    /**
     * Written once by the worker thread and read from other threads, so an AtomicReference carries
     * the value between them.
     */
    private val deviceIds = AtomicReference<String>()

    @SuppressLint("HardwareIds")
    private fun fetchDeviceIds(context: Context) {
        thread(start = true) {
            val gpsAdid = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (e: Exception) {
                // A failed advertising ID lookup only drops the gps_adid pair.
                null
            }
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val ids = HashMap<String, String>()
            if (gpsAdid != null) ids["gps_adid"] = gpsAdid
            if (androidId != null) ids["android_id"] = androidId
            deviceIds.set(toQueryString(ids))
        }
    }

    private fun toQueryString(ids: Map<String, String>): String =
        ids.map { (key, value) ->
            "$key=$value"
        }.joinToString("&")

    fun getDeviceIds(): String? {
        return deviceIds.get()
    }

    init {
        fetchDeviceIds(context)
    }
}
