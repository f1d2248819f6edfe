/*
 * Wraps a context in one whose configuration uses the app locale, and also makes that locale the
 * JVM default, when Utils.getAppLocale has a non-empty language tag. Otherwise the context is
 * wrapped unchanged.
 */
package com.dorbeno.app.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

class LocaleContextWrapper protected constructor() : ContextWrapper(null) {

    companion object {
        private fun setConfigLocale(config: Configuration, locale: Locale) {
            // setLocale exists from API 24. Older versions assign the locale field directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.setLocale(locale)
            else config.locale = locale
        }

        fun wrap(context: Context): ContextWrapper {
            var ctx = context
            val config = ctx.resources.configuration
            if (Utils.getAppLocale().toLanguageTag().isNotEmpty()) {
                Locale.setDefault(Utils.getAppLocale())
                setConfigLocale(config, Utils.getAppLocale())
                ctx = ctx.createConfigurationContext(config)
            }
            return ContextWrapper(ctx)
        }
    }
}
