/*
 * Resolves string resources through a context wrapped by LocaleContextWrapper. The wrapped context
 * is cached and rebuilt whenever the application's configured locale differs from the cached one,
 * so lookups follow locale changes without recreating this object.
 */
package com.dorbeno.app.manager

import android.content.Context
import androidx.annotation.StringRes
import com.dorbeno.app.utils.LocaleContextWrapper

class LocalizedStrings(private val applicationContext: Context) {

    private var cachedContext: Context? = null

    // Recreates the localized context when the application locale has changed
    private val localizedContext: Context
        get() {
            // The cached field is read once into a local, so the check, the rebuild and the return
            // all work on the same reference.
            var context = cachedContext
            if (context == null || context.resources.configuration.locale
                != applicationContext.resources.configuration.locale
            ) {
                context = LocaleContextWrapper.wrap(applicationContext)
                cachedContext = context
            }
            return context
        }

    fun getString(@StringRes resId: Int): String {
        return localizedContext.getString(resId)
    }

    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String {
        return localizedContext.getString(resId, *formatArgs)
    }

    fun getStringByName(stringResourceName: String): String {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        val resourceId =
            localizedContext.resources.getIdentifier(stringResourceName, "string", localizedContext.packageName)
        return localizedContext.resources.getString(resourceId)
    }
}
