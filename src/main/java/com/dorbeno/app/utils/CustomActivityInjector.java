package com.dorbeno.app.utils;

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
    /**
     * Each setter writes its argument straight into one CustomActivity field with no null check,
     * so a null is stored as is. This field is named as a custom use case but holds a
     * RefresherWithStatus.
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
        instance.gdprAbTestingUseCase = gdprABTestingUseCase;
    }

    public static void injectGdprCrmUseCase(CustomActivity instance,
            GdprCrmUseCase gdprCRMUseCase) {
        instance.gdprCrmUseCase = gdprCRMUseCase;
    }

    /**
     * The field is named as a consent use case but holds a GdprCrashlogUseCase.
     */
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

    /**
     * The set is stored by reference, so later changes to it are seen by the activity.
     */
    public static void injectActivityTags(CustomActivity instance, Set<Object> set) {
        instance.activityTags = set;
    }

    /**
     * The field is named as a dialog use case but holds a CopdStepDataUseCase.
     */
    public static void injectShowSetStepTrackingGoalDialogUseCase(CustomActivity instance,
            CopdStepDataUseCase copdStepDataUseCase) {
        instance.showSetStepTrackingGoalDialogUseCase = copdStepDataUseCase;
    }

    /**
     * The field is named as a sign-out use case but holds a Refresher.
     */
    public static void injectSignOutUseCase(CustomActivity instance, Refresher refresher) {
        instance.signOutUseCase = refresher;
    }

    /**
     * The field is named as a local data repository but holds a TrackingRepository.
     */
    public static void injectLocalDataRepository(CustomActivity instance,
            TrackingRepository trackingRepository) {
        instance.localDataRepository = trackingRepository;
    }

    public static void injectUserManager(CustomActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
