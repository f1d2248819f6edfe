/*
 * Connects third-party wrappers to the analytics and GDPR interfaces in two layers. The repository
 * providers return the Apptimize, Braze and Firebase repositories, and each analytics provider
 * wraps one of them. provideBrazeRepository and provideFirebaseRepository return the objects
 * BrazeManager and CrashlyticsUserIdTracker rather than new instances, so every caller gets the
 * same one. The Zendesk and Adjust repositories are not built here and must be supplied by the
 * caller.
 */
package com.dorbeno.app.di

import android.content.Context
import analytics.AdjustAnalyticsImpl
import analytics.ApptimizeAnalyticsImpl
import analytics.BrazeAnalyticsImpl
import analytics.FirebaseAnalyticsImpl
import com.dorbeno.app.manager.AnalyticsTracker
import com.dorbeno.app.manager.BrazeManager
import com.dorbeno.app.manager.repository.AdjustManager
import com.dorbeno.app.manager.repository.AppSettingsRepository
import com.dorbeno.app.manager.repository.ApptimizeRepository
import com.dorbeno.app.manager.repository.CrashlyticsUserIdTracker
import com.dorbeno.app.manager.repository.KeyHandler
import com.dorbeno.app.manager.repository.ZendeskInitializer
import database.DatabaseCacheStore
import database.HelpCenterLauncher
import gdpr.AdjustAnalytics
import gdpr.GdprAbTestingUseCase
import gdpr.GdprCrashlogUseCase
import gdpr.GdprCrmUseCase

class ThirdPartyModule {

    /**
     * ApptimizeRepository is the only repository here that needs a Context.
     */
    fun provideApptimizeRepository(context: Context): AppSettingsRepository =
        ApptimizeRepository(context)

    fun provideBrazeRepository(): AnalyticsTracker = BrazeManager

    fun provideFirebaseRepository(): KeyHandler = CrashlyticsUserIdTracker

    fun provideApptimizeAnalytics(apptimizeRepository: AppSettingsRepository): GdprAbTestingUseCase =
        ApptimizeAnalyticsImpl(apptimizeRepository)

    fun provideBrazeAnalytics(brazeRepository: AnalyticsTracker): GdprCrmUseCase =
        BrazeAnalyticsImpl(brazeRepository)

    fun provideFirebaseAnalytics(firebaseRepository: KeyHandler): GdprCrashlogUseCase =
        FirebaseAnalyticsImpl(firebaseRepository)

    fun provideZendeskSupport(zendeskRepository: ZendeskInitializer): DatabaseCacheStore =
        HelpCenterLauncher(zendeskRepository)

    fun provideAdjustAnalytics(adjustRepository: AdjustManager): AdjustAnalytics =
        AdjustAnalyticsImpl(adjustRepository)

}
