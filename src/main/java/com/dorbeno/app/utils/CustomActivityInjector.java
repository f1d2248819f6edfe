/*
 * Fills the dependency fields of a CustomActivity from thirteen providers stored at construction.
 * injectMembers takes one value from each provider, in field order, and passes it to a public
 * static setter that assigns it directly to an activity field. Many fields are named differently
 * from the type they receive: a RefresherWithStatus becomes customUseCase, a Refresher becomes
 * signOutUseCase, a TrackingRepository becomes localDataRepository and a UserManager becomes
 * userUseCase. Nothing is null-checked, and a repeat call replaces every field.
 */
package com.dorbeno.app.utils;

import javax.inject.Provider;

import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.manager.UserManager;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.usecase.CopdStepDataUseCase;
import com.dorbeno.app.usecase.Refresher;
import com.dorbeno.app.usecase.RefresherWithStatus;
import com.dorbeno.app.view.ScreenViewLifeCycleObserver;
import database.DatabaseCacheStore;
import gdpr.GdprAbTestingUseCase;
import gdpr.GdprCrashlogUseCase;
import gdpr.GdprCrmUseCase;
import performance.PerformanceMonitoringUseCase;

import java.util.Set;

/**
 * This class injects dependencies to the [CustomActivity].
 */
public final class CustomActivityInjector implements dagger.MembersInjector<CustomActivity> {
    private final Provider<RefresherWithStatus> refresherWithStatusProvider;

    private final Provider<EnvironmentRepository> environmentRepositoryProvider;

    private final Provider<GdprAbTestingUseCase> gdprABTestingUseCaseProvider;

    private final Provider<GdprCrmUseCase> gdprCRMUseCaseProvider;

    private final Provider<GdprCrashlogUseCase> gdprCrashlogUseCaseProvider;

    private final Provider<DatabaseCacheStore> databaseCacheStoreProvider;

    private final Provider<PerformanceMonitoringUseCase> performanceMonitoringUseCaseProvider;

    private final Provider<ScreenViewLifeCycleObserver> screenViewLifeCycleObserverProvider;

    /**
     * Supplies the Set<Object> that is stored as the activity's activityTags; the setter keeps
     * that exact set, not a copy.
     */
    private final Provider<Set<Object>> setProvider;

    private final Provider<CopdStepDataUseCase> copdStepDataUseCaseProvider;

    private final Provider<Refresher> refresherProvider;

    private final Provider<TrackingRepository> trackingRepositoryProvider;

    private final Provider<UserManager> userManagerProvider;

    /**
     * Only stores the providers; no get() happens until injectMembers, so building the injector
     * obtains no dependencies.
     */
    public CustomActivityInjector(Provider<RefresherWithStatus> refresherWithStatusProvider, Provider<EnvironmentRepository> environmentRepositoryProvider, Provider<GdprAbTestingUseCase> gdprABTestingUseCaseProvider, Provider<GdprCrmUseCase> gdprCRMUseCaseProvider, Provider<GdprCrashlogUseCase> gdprCrashlogUseCaseProvider, Provider<DatabaseCacheStore> databaseCacheStoreProvider, Provider<PerformanceMonitoringUseCase> performanceMonitoringUseCaseProvider, Provider<ScreenViewLifeCycleObserver> screenViewLifeCycleObserverProvider, Provider<Set<Object>> setProvider, Provider<CopdStepDataUseCase> copdStepDataUseCaseProvider, Provider<Refresher> refresherProvider, Provider<TrackingRepository> trackingRepositoryProvider, Provider<UserManager> userManagerProvider) {
        this.refresherWithStatusProvider = refresherWithStatusProvider;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
        this.gdprABTestingUseCaseProvider = gdprABTestingUseCaseProvider;
        this.gdprCRMUseCaseProvider = gdprCRMUseCaseProvider;
        this.gdprCrashlogUseCaseProvider = gdprCrashlogUseCaseProvider;
        this.databaseCacheStoreProvider = databaseCacheStoreProvider;
        this.performanceMonitoringUseCaseProvider = performanceMonitoringUseCaseProvider;
        this.screenViewLifeCycleObserverProvider = screenViewLifeCycleObserverProvider;
        this.setProvider = setProvider;
        this.copdStepDataUseCaseProvider = copdStepDataUseCaseProvider;
        this.refresherProvider = refresherProvider;
        this.trackingRepositoryProvider = trackingRepositoryProvider;
        this.userManagerProvider = userManagerProvider;
    }

    /**
     * Setters run in a fixed order; an exception from any provider leaves the remaining fields
     * unset while earlier ones are already written.
     */
    @Override
    public void injectMembers(CustomActivity instance) {
        injectCustomUseCase(instance, refresherWithStatusProvider.get());
        injectEnvironmentRepository(instance, environmentRepositoryProvider.get());
        injectGdprAbTestingUseCase(instance, gdprABTestingUseCaseProvider.get());
        injectGdprCrmUseCase(instance, gdprCRMUseCaseProvider.get());
        // The GdprCrashlogUseCase is stored in the field named gdprConsentUseCase.
        injectGdprConsentUseCase(instance, gdprCrashlogUseCaseProvider.get());
        injectDatabaseCacheStore(instance, databaseCacheStoreProvider.get());
        injectPerformanceMonitoringUseCase(instance, performanceMonitoringUseCaseProvider.get());
        injectScreenTrackingLifeCycleObserver(instance, screenViewLifeCycleObserverProvider.get());
        injectActivityTags(instance, setProvider.get());
        // The CopdStepDataUseCase is stored in showSetStepTrackingGoalDialogUseCase.
        injectShowSetStepTrackingGoalDialogUseCase(instance, copdStepDataUseCaseProvider.get());
        injectSignOutUseCase(instance, refresherProvider.get());
        injectLocalDataRepository(instance, trackingRepositoryProvider.get());
        injectUserManager(instance, userManagerProvider.get());
    }

    /**
     * Each static setter assigns without checks, so the target CustomActivity field must stay
     * accessible from this package, and null is stored as given.
     */
    public static void injectCustomUseCase(CustomActivity instance,
            RefresherWithStatus refresherWithStatus) {
        instance.customUseCase = refresherWithStatus;
    }

    public static void injectEnvironmentRepository(CustomActivity instance,
            EnvironmentRepository environmentRepository) {
        instance.environmentRepository = environmentRepository;
    }

    public static void injectGdprAbTestingUseCase(CustomActivity instance,
            GdprAbTestingUseCase gdprABTestingUseCase) {
        instance.gdprABTestingUseCase = gdprABTestingUseCase;
    }

    public static void injectGdprCrmUseCase(CustomActivity instance,
            GdprCrmUseCase gdprCRMUseCase) {
        instance.gdprCRMUseCase = gdprCRMUseCase;
    }

    public static void injectGdprConsentUseCase(CustomActivity instance,
            GdprCrashlogUseCase gdprCrashlogUseCase) {
        instance.gdprConsentUseCase = gdprCrashlogUseCase;
    }

    public static void injectDatabaseCacheStore(CustomActivity instance,
            DatabaseCacheStore databaseCacheStore) {
        instance.databaseCacheStore = databaseCacheStore;
    }

    public static void injectPerformanceMonitoringUseCase(CustomActivity instance,
            PerformanceMonitoringUseCase performanceMonitoringUseCase) {
        instance.performanceMonitoringUseCase = performanceMonitoringUseCase;
    }

    public static void injectScreenTrackingLifeCycleObserver(CustomActivity instance,
            ScreenViewLifeCycleObserver screenViewLifeCycleObserver) {
        instance.screenTrackingLifeCycleObserver = screenViewLifeCycleObserver;
    }

    public static void injectActivityTags(CustomActivity instance, Set<Object> set) {
        instance.activityTags = set;
    }

    public static void injectShowSetStepTrackingGoalDialogUseCase(CustomActivity instance,
            CopdStepDataUseCase copdStepDataUseCase) {
        instance.showSetStepTrackingGoalDialogUseCase = copdStepDataUseCase;
    }

    public static void injectSignOutUseCase(CustomActivity instance, Refresher refresher) {
        instance.signOutUseCase = refresher;
    }

    public static void injectLocalDataRepository(CustomActivity instance,
            TrackingRepository trackingRepository) {
        instance.localDataRepository = trackingRepository;
    }

    /**
     * The UserManager is written to the field userUseCase, not to a field named after the manager.
     */
    public static void injectUserManager(CustomActivity instance, UserManager userManager) {
        instance.userUseCase = userManager;
    }
}
