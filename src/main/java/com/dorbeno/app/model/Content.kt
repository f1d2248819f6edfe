/*
 * Content carries a language, metadata key/value pairs and optional corporates. It checks them,
 * mirrors the language and metadata into SharedPreferences, and replaces the stored corporates in
 * the database. The metadata keys and the language key share one preferences namespace. Removing
 * and saving touch the same set of keys, so removal undoes a save made from the same Content.
 */
package com.dorbeno.app.model

import android.content.SharedPreferences
import com.dorbeno.app.manager.AppDatabase
import com.dorbeno.app.manager.SupportedLocales
import com.dorbeno.app.manager.Validatable
import com.dorbeno.app.utils.ErrorReporter

class Content(val language: String, private val metaData: List<MetaData>, val corporates: List<Corporate>?) : Validatable {
    /**
     * Always returns true; each missing language or metadata key is only reported to
     * ErrorReporter.
     */
    override fun isValid(): Boolean {
        if (language !in SupportedLocales.INSTANCE.locales)
            ErrorReporter.report(Throwable("Content does not contain a supported language - using default"))
        if (metaData.none { it.key == savedContentVersion })
            ErrorReporter.report(Throwable("MetaData in content do not contain a $savedContentVersion - using previous or 0"))
        if (metaData.none { it.key == minAppVersion })
            ErrorReporter.report(Throwable("MetaData in content do not contain a $minAppVersion - skipping check"))
        return true
    }

    fun removeMetaFromSharedPreferences(preferences: SharedPreferences) {
        preferences.edit().apply {
            remove(savedLanguage)
            metaData.forEach {
                remove(it.key)
            }
            // Editor.apply commits asynchronously, so a read straight after may still see older
            // values.
            apply()
        }
    }

    fun saveMetaToSharedPreferences(preferences: SharedPreferences) {
        preferences.edit().apply {
            putString(savedLanguage, language)
            metaData.forEach {
                putString(it.key, it.value)
            }
            apply()
        }
    }

    fun updateCorporates(kaiaDb: AppDatabase) {
        // deleteAll runs first so the table holds only this content's corporates; null corporates
        // leave it empty.
        kaiaDb.corporateDao().deleteAll()
        corporates?.let { kaiaDb.corporateDao().insertAll(it) }
    }

    companion object {
        /**
         * These names are used both as metadata keys and as SharedPreferences keys.
         */
        const val savedContentVersion = "content_version"
        const val savedLanguage = "language"
        const val minAppVersion = "min_app_version_android"
        const val androidMTDeviceWhitelist = "android_mt_device_whitelist"
    }
}
