package com.dorbeno.app.utils;

import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.ExercisesRepository;
import com.dorbeno.app.data.repository.NotificationChannelHelper;
import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.usecase.CardOffersUseCase;
import com.dorbeno.app.usecase.GdprEnvironmentUpdater;
import com.dorbeno.app.usecase.today.TodayTilesCache;
import database.DatabaseCacheStore;
import gdpr.GdprAbTestingUseCase;
import gdpr.GdprCrashlogUseCase;
import gdpr.GdprCrmUseCase;
import gdpr.GdprLinkAttributionUseCase;
import app.tracking5.ApptimizeEventSender;
import app.tracking5.EnableTrackingUseCase;

/**
 * This class injects dependencies to the [App].
 */
public final class AppInjector implements dagger.MembersInjector<App> {
    /**
     * Each setter writes its argument straight into one App field with no null check, so a null is
     * stored as is; it must run before App reads that field.
     */
    public static void injectAppDatabase(App instance, AppDatabase appDatabase) {
        instance.appDatabase = appDatabase;
    }

    /**
     * The field is named as a use case but holds a TodayTilesCache.
     */
    public static void injectClearTodayRepositoryUseCase(App instance, TodayTilesCache todayTilesCache) {
        instance.clearTodayRepositoryUseCase = todayTilesCache;
    }

    public static void injectConnectivityStateRepository(App instance, ConnectivityStateRepository connectivityStateRepository) {
        instance.connectivityStateRepository = connectivityStateRepository;
    }

    public static void injectEnableTrackingUseCase(App instance, EnableTrackingUseCase enableTrackingUseCase) {
        instance.enableTrackingUseCase = enableTrackingUseCase;
    }

    public static void injectEnvironmentRepository(App instance, EnvironmentRepository environmentRepository) {
        instance.environmentRepository = environmentRepository;
    }

    public static void injectExercisesRepository(App instance, ExercisesRepository exercisesRepository) {
        instance.exercisesRepository = exercisesRepository;
    }

    public static void injectGdprABTestingUseCase(App instance, GdprAbTestingUseCase gdprABTestingUseCase) {
        instance.gdprABTestingUseCase = gdprABTestingUseCase;
    }

    public static void injectGdprCRMUseCase(App instance, GdprCrmUseCase gdprCRMUseCase) {
        instance.gdprCRMUseCase = gdprCRMUseCase;
    }

    public static void injectGdprCrashlogUseCase(App instance, GdprCrashlogUseCase gdprCrashlogUseCase) {
        instance.gdprCrashlogUseCase = gdprCrashlogUseCase;
    }

    /**
     * The field name mentions a help center view manager, but it holds a DatabaseCacheStore.
     */
    public static void injectGdprHelpCenterViewManager(App instance, DatabaseCacheStore databaseCacheStore) {
        instance.gdprHelpCenterViewManager = databaseCacheStore;
    }

    public static void injectGdprLinkAttributionUseCase(App instance, GdprLinkAttributionUseCase gdprLinkAttributionUseCase) {
        instance.gdprLinkAttributionUseCase = gdprLinkAttributionUseCase;
    }

    public static void injectCardOffersUseCase(App instance, CardOffersUseCase cardOffersUseCase) {
        instance.cardOffersUseCase = cardOffersUseCase;
    }

    /**
     * The field is named as an init use case but holds a GdprEnvironmentUpdater.
     */
    public static void injectInitApptimizeUseCase(App instance,
            GdprEnvironmentUpdater gdprEnvironmentUpdater) {
        instance.initApptimizeUseCase = gdprEnvironmentUpdater;
    }

    /**
     * The field is named as a repository but holds the KaiaApiService.
     */
    public static void injectKaiaApiRepository(App instance, KaiaApiService kaiaApiService) {
        instance.kaiaApiRepository = kaiaApiService;
    }

    /**
     * The field is named as a repository but holds a NotificationChannelHelper.
     */
    public static void injectNotificationRepository(App instance,
            NotificationChannelHelper notificationChannelHelper) {
        instance.notificationRepository = notificationChannelHelper;
    }

    public static void injectOkHttpClient(App instance, okhttp3.OkHttpClient okHttpClient) {
        instance.okHttpClient = okHttpClient;
    }

    /**
     * The field is named as a setter but holds an ApptimizeEventSender.
     */
    public static void injectSetApptimizeContext(App instance,
            ApptimizeEventSender apptimizeEventSender) {
        instance.setApptimizeContext = apptimizeEventSender;
    }

    /**
     * The field is named as a Snowplow setup use case but holds a ResettableState.
     */
    public static void injectSetUpSnowplowUseCase(App instance, ResettableState resettableState) {
        instance.setUpSnowplowUseCase = resettableState;
    }

    public static void injectTrackingRepository(App instance, TrackingRepository trackingRepository) {
        instance.trackingRepository = trackingRepository;
    }
}
