/*
 * Fills the dependency fields of an App instance from nineteen providers that it stores at
 * construction. injectMembers asks each provider for one value and hands it to a matching public
 * static setter, which writes it straight into a field of App. The setters are public and static,
 * so a caller can set one field without touching the others. Several App fields take a type that
 * differs from their field name, such as the DatabaseCacheStore stored in
 * gdprHelpCenterViewManager, so match setters to fields by parameter type, not by name. No value
 * is checked for null, and the providers are asked in the same fixed order on every injectMembers
 * call.
 */
package com.dorbeno.app.utils;

import javax.inject.Provider;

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
import gdpr.AdjustAnalytics;
import gdpr.GdprAbTestingUseCase;
import gdpr.GdprCrashlogUseCase;
import gdpr.GdprCrmUseCase;
import app.tracking5.ApptimizeEventSender;
import app.tracking5.EnableTrackingUseCase;

/**
 * This class injects dependencies to the [App].
 */
public final class AppInjector implements dagger.MembersInjector<App> {
    /**
     * Each provider field is fixed at construction and read only inside injectMembers.
     */
    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<TodayTilesCache> todayTilesCacheProvider;

    private final Provider<ConnectivityStateRepository> connectivityStateRepositoryProvider;

    private final Provider<EnableTrackingUseCase> enableTrackingUseCaseProvider;

    private final Provider<EnvironmentRepository> environmentRepositoryProvider;

    private final Provider<ExercisesRepository> exercisesRepositoryProvider;

    private final Provider<GdprAbTestingUseCase> gdprABTestingUseCaseProvider;

    private final Provider<GdprCrmUseCase> gdprCRMUseCaseProvider;

    private final Provider<GdprCrashlogUseCase> gdprCrashlogUseCaseProvider;

    private final Provider<DatabaseCacheStore> databaseCacheStoreProvider;

    private final Provider<AdjustAnalytics> gdprLinkAttributionUseCaseProvider;

    private final Provider<CardOffersUseCase> cardOffersUseCaseProvider;

    private final Provider<GdprEnvironmentUpdater> gdprEnvironmentUpdaterProvider;

    private final Provider<KaiaApiService> kaiaApiServiceProvider;

    private final Provider<NotificationChannelHelper> notificationChannelHelperProvider;

    private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    private final Provider<ApptimizeEventSender> apptimizeEventSenderProvider;

    private final Provider<ResettableState> resettableStateProvider;

    private final Provider<TrackingRepository> trackingRepositoryProvider;

    /**
     * Only stores each provider as given, with no null checks; get() is not called here, so no
     * dependency is obtained until injectMembers runs.
     */
    public AppInjector(Provider<AppDatabase> appDatabaseProvider, Provider<TodayTilesCache> todayTilesCacheProvider, Provider<ConnectivityStateRepository> connectivityStateRepositoryProvider, Provider<EnableTrackingUseCase> enableTrackingUseCaseProvider, Provider<EnvironmentRepository> environmentRepositoryProvider, Provider<ExercisesRepository> exercisesRepositoryProvider, Provider<GdprAbTestingUseCase> gdprABTestingUseCaseProvider, Provider<GdprCrmUseCase> gdprCRMUseCaseProvider, Provider<GdprCrashlogUseCase> gdprCrashlogUseCaseProvider, Provider<DatabaseCacheStore> databaseCacheStoreProvider, Provider<AdjustAnalytics> gdprLinkAttributionUseCaseProvider, Provider<CardOffersUseCase> cardOffersUseCaseProvider, Provider<GdprEnvironmentUpdater> gdprEnvironmentUpdaterProvider, Provider<KaiaApiService> kaiaApiServiceProvider, Provider<NotificationChannelHelper> notificationChannelHelperProvider, Provider<okhttp3.OkHttpClient> okHttpClientProvider, Provider<ApptimizeEventSender> apptimizeEventSenderProvider, Provider<ResettableState> resettableStateProvider, Provider<TrackingRepository> trackingRepositoryProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
        this.todayTilesCacheProvider = todayTilesCacheProvider;
        this.connectivityStateRepositoryProvider = connectivityStateRepositoryProvider;
        this.enableTrackingUseCaseProvider = enableTrackingUseCaseProvider;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
        this.exercisesRepositoryProvider = exercisesRepositoryProvider;
        this.gdprABTestingUseCaseProvider = gdprABTestingUseCaseProvider;
        this.gdprCRMUseCaseProvider = gdprCRMUseCaseProvider;
        this.gdprCrashlogUseCaseProvider = gdprCrashlogUseCaseProvider;
        this.databaseCacheStoreProvider = databaseCacheStoreProvider;
        this.gdprLinkAttributionUseCaseProvider = gdprLinkAttributionUseCaseProvider;
        this.cardOffersUseCaseProvider = cardOffersUseCaseProvider;
        this.gdprEnvironmentUpdaterProvider = gdprEnvironmentUpdaterProvider;
        this.kaiaApiServiceProvider = kaiaApiServiceProvider;
        this.notificationChannelHelperProvider = notificationChannelHelperProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.apptimizeEventSenderProvider = apptimizeEventSenderProvider;
        this.resettableStateProvider = resettableStateProvider;
        this.trackingRepositoryProvider = trackingRepositoryProvider;
    }

    /**
     * Calls get() on each provider once per call, in field order, and passes the value to its
     * setter. A second call overwrites every field with whatever the providers return at that
     * time. If a provider throws, injection stops there: fields set earlier keep their new values
     * and later fields stay untouched.
     */
    @Override
    public void injectMembers(App instance) {
        injectAppDatabase(instance, appDatabaseProvider.get());
        // The TodayTilesCache ends up in the App field named clearTodayRepositoryUseCase.
        injectClearTodayRepositoryUseCase(instance, todayTilesCacheProvider.get());
        injectConnectivityStateRepository(instance, connectivityStateRepositoryProvider.get());
        injectEnableTrackingUseCase(instance, enableTrackingUseCaseProvider.get());
        injectEnvironmentRepository(instance, environmentRepositoryProvider.get());
        injectExercisesRepository(instance, exercisesRepositoryProvider.get());
        injectGdprABTestingUseCase(instance, gdprABTestingUseCaseProvider.get());
        injectGdprCRMUseCase(instance, gdprCRMUseCaseProvider.get());
        injectGdprCrashlogUseCase(instance, gdprCrashlogUseCaseProvider.get());
        // The DatabaseCacheStore ends up in the App field named gdprHelpCenterViewManager.
        injectGdprHelpCenterViewManager(instance, databaseCacheStoreProvider.get());
        injectGdprLinkAttributionUseCase(instance, gdprLinkAttributionUseCaseProvider.get());
        injectCardOffersUseCase(instance, cardOffersUseCaseProvider.get());
        injectInitApptimizeUseCase(instance, gdprEnvironmentUpdaterProvider.get());
        injectKaiaApiRepository(instance, kaiaApiServiceProvider.get());
        injectNotificationRepository(instance, notificationChannelHelperProvider.get());
        injectOkHttpClient(instance, okHttpClientProvider.get());
        injectSetApptimizeContext(instance, apptimizeEventSenderProvider.get());
        injectSetUpSnowplowUseCase(instance, resettableStateProvider.get());
        injectTrackingRepository(instance, trackingRepositoryProvider.get());
    }

    /**
     * Each static setter writes its argument into one App field with no check, so that field must
     * stay visible to this package, and a null argument is stored as is.
     */
    public static void injectAppDatabase(App instance, AppDatabase appDatabase) {
        instance.appDatabase = appDatabase;
    }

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
     * The parameter type and the field name differ here; passing a DatabaseCacheStore sets
     * gdprHelpCenterViewManager.
     */
    public static void injectGdprHelpCenterViewManager(App instance, DatabaseCacheStore databaseCacheStore) {
        instance.gdprHelpCenterViewManager = databaseCacheStore;
    }

    public static void injectGdprLinkAttributionUseCase(App instance, AdjustAnalytics gdprLinkAttributionUseCase) {
        instance.gdprLinkAttributionUseCase = gdprLinkAttributionUseCase;
    }

    public static void injectCardOffersUseCase(App instance, CardOffersUseCase cardOffersUseCase) {
        instance.cardOffersUseCase = cardOffersUseCase;
    }

    public static void injectInitApptimizeUseCase(App instance,
            GdprEnvironmentUpdater gdprEnvironmentUpdater) {
        instance.initApptimizeUseCase = gdprEnvironmentUpdater;
    }

    public static void injectKaiaApiRepository(App instance, KaiaApiService kaiaApiService) {
        instance.kaiaApiRepository = kaiaApiService;
    }

    public static void injectNotificationRepository(App instance,
            NotificationChannelHelper notificationChannelHelper) {
        instance.notificationRepository = notificationChannelHelper;
    }

    /**
     * Stores the very client object it receives; this setter neither copies nor configures it.
     */
    public static void injectOkHttpClient(App instance, okhttp3.OkHttpClient okHttpClient) {
        instance.okHttpClient = okHttpClient;
    }

    public static void injectSetApptimizeContext(App instance,
            ApptimizeEventSender apptimizeEventSender) {
        instance.setApptimizeContext = apptimizeEventSender;
    }

    public static void injectSetUpSnowplowUseCase(App instance, ResettableState resettableState) {
        instance.setUpSnowplowUseCase = resettableState;
    }

    public static void injectTrackingRepository(App instance, TrackingRepository trackingRepository) {
        // Last field written by injectMembers, so it is set there only if every earlier provider
        // returned without throwing.
        instance.trackingRepository = trackingRepository;
    }
}
