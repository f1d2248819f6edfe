package com.dorbeno.kcc.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Renaming "com.dorbeno.mt_preferences" reads a different preferences file, leaving stored
 * values behind; MODE_PRIVATE keeps it app-only.
 */
object SharedPreferencesDefinition: Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SharedPreferences = scope.androidContext().getSharedPreferences(
        "com.dorbeno.mt_preferences",
        Context.MODE_PRIVATE
    )
}
