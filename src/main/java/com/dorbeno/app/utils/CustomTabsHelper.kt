package com.dorbeno.app.utils

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

/**
 * Finds the browser that opens links in a Custom Tab.
 */
object CustomTabsHelper {
    /**
     * The package of the preferred browser supporting Custom Tabs, or null when there is none.
     */
    fun getPreferredPackage(context: Context): String? = CustomTabsClient.getPackageName(context, null)
}
