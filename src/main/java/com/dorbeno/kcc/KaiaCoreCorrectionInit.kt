/*
 * Acts as a Koin setup function: given a KoinApplication, it binds the Android context to app and
 * loads myModule and trackingModule.
 */
package com.dorbeno.kcc

import android.app.Application
import com.dorbeno.kcc.di.myModule
import com.dorbeno.kcc.di.trackingModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class KaiaCoreCorrectionInit(private val app: Application) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidContext(app)
        koinApplication.modules(listOf(myModule, trackingModule))
    }

}
