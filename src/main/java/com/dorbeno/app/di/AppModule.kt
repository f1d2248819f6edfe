/*
 * Builds the application-scoped Hilt graph for tracking, user and session handling, content, the
 * today cache, notifications and connectivity. Every provider is @Singleton, so Hilt calls it at
 * most once per SingletonComponent and gives the same object to every consumer. Some providers
 * only return their parameter, which exposes a concrete class under an interface. Others construct
 * objects from dependencies that Hilt resolves from this module and the others. TrackingRepository
 * sits at the centre: it is built from AppTracker and then fed into OnboardingTracker,
 * NotificationTracker, UserUpdateUseCaseImpl and GdprTrackingSync.
 */
package com.dorbeno.app.di

import gdpr.GdprAbTestingUseCase
import app.analytics3.NotificationTracker
import app.analytics3.OnboardingNotificationScheduler
import app.analytics3.OnboardingTracker
import android.content.Context
import android.net.ConnectivityManager
import com.dorbeno.app.data.repository.EducationDialogsRepository
import com.dorbeno.app.data.repository.NotificationChannelHelper
import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.data.repository.TrackingRepositoryImpl
import com.dorbeno.app.manager.AppContextHolder
import com.dorbeno.app.manager.ContentControllerUseCaseImpl
import com.dorbeno.app.manager.ContentRepository
import com.dorbeno.app.manager.GlobalContextRepository
import com.dorbeno.app.manager.LoginStateProvider
import com.dorbeno.app.manager.Toggleable
import com.dorbeno.app.manager.UserManager
import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.manager.UserUpdateUseCaseImpl
import com.dorbeno.app.manager.UserUseCaseImpl
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.manager.repository.TodayRepository
import com.dorbeno.app.usecase.CardOfferPersister
import com.dorbeno.app.usecase.CardOffersUseCase
import com.dorbeno.app.usecase.GetCardOffersUseCaseImpl
import com.dorbeno.app.usecase.MessageSender
import com.dorbeno.app.usecase.Refresher
import com.dorbeno.app.usecase.RefresherWithStatus
import com.dorbeno.app.usecase.SaveEduEduCardOffersToDbUseCaseImpl
import com.dorbeno.app.usecase.SignOutUseCaseImpl
import com.dorbeno.app.usecase.SignOutUseCaseImpl2
import com.dorbeno.app.usecase.TimezoneSyncUseCase
import com.dorbeno.app.usecase.UserProvider
import com.dorbeno.app.usecase.UserResolver
import com.dorbeno.app.usecase.motioncoach.MotionCoachAvailabilityChecker
import com.dorbeno.app.usecase.motioncoach.MotionCoachSessionState
import com.dorbeno.app.usecase.today.TodayCacheImpl
import com.dorbeno.app.usecase.today.TodayTilesCache
import com.dorbeno.app.utils.AppTrackingInitializer
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CardTrackingLogger
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.ResettableState
import com.dorbeno.tracking.KaiaTracker
import com.dorbeno.tracking.domain.model.TrackingConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.tracking4.AppTracker
import app.tracking5.EnableTrackingUseCase
import app.tracking5.GdprTrackingSync
import javax.inject.Singleton

/**
 * Application-level singleton module.
 * Contains application-wide dependencies that must be available at the Application scope.
 * Uses @InstallIn(SingletonComponent::class) to register with application-level components.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * All tracking consumers below get this one TrackingRepositoryImpl, which wraps the AppTracker
     * that Hilt resolves. Replacing the implementation here changes it for every one of those
     * consumers at once.
     */
    @Provides
    @Singleton
    fun provideTrackingRemoteRepository(remoteSource: AppTracker): TrackingRepository {
        return TrackingRepositoryImpl(remoteSource)
    }

    @Provides
    @Singleton
    fun provideTrackingSyncUseCase(trackingRepository: TrackingRepository): OnboardingTracker {
        return OnboardingTracker(trackingRepository)
    }

    @Provides
    @Singleton
    fun provideTrackingEventsUseCase(trackingRepository: TrackingRepository): NotificationTracker {
        return NotificationTracker(trackingRepository)
    }

    /**
     * Exposes the injected UserUseCaseImpl as UserManager. Hilt must be able to build
     * UserUseCaseImpl through its own binding. Because of the singleton scope, every UserManager
     * consumer shares the first instance returned.
     */
    @Provides
    @Singleton
    fun provideUserBinding(userUseCaseImpl: UserUseCaseImpl): UserManager {
        return userUseCaseImpl
    }

    /**
     * Same pattern as above, here exposing LoginStateProvider as Toggleable.
     */
    @Provides
    @Singleton
    fun provideManagerBinding(loginStateProvider: LoginStateProvider): Toggleable {
        return loginStateProvider
    }

    /**
     * All five collaborators come from this module: MessageSender from provideTimeZoneUseCase,
     * ContentRepository from provideContentControllerUseCase, and UserManager,
     * EnableTrackingUseCase and TrackingRepository from their own providers. They are passed to
     * the constructor by position.
     */
    @Provides
    @Singleton
    fun provideUserUpdateUseCase(timeZoneUseCase: MessageSender,
                                 contentControllerUseCase: ContentRepository,
                                 userUseCase: UserManager,
                                 enableTrackingUseCase: EnableTrackingUseCase,
                                 trackingRepository: TrackingRepository
    ): UserSessionManager {
        return UserUpdateUseCaseImpl(timeZoneUseCase, contentControllerUseCase, userUseCase,
            enableTrackingUseCase, trackingRepository)
    }

    @Provides
    @Singleton
    fun provideKaiaTracker(
        environmentRepository: EnvironmentRepository,
    ): KaiaTracker {
        // The release flag drives two settings. When isProdRelease is true, isProd is true and
        // logLevel is OFF; when it is false, logLevel is DEBUG. The endpoint and namespace are
        // read once at this point, so this singleton tracker keeps those values.
        val config = TrackingConfig(
            endpoint = environmentRepository.snowplowCollectorUrl,
            isProd = environmentRepository.isProdRelease,
            logLevel = if (environmentRepository.isProdRelease) TrackingConfig.LogLevel.OFF else TrackingConfig.LogLevel.DEBUG,
            namespace = environmentRepository.appIdForTarget
        )
        return KaiaTracker(config)
    }

    /**
     * GdprTrackingSync needs CardTrackingLogger, which is the Events object set up in
     * provideEventsRepository. Building EnableTrackingUseCase therefore also assigns the GDPR A/B
     * use case on Events.
     */
    @Provides
    @Singleton
    fun provideEnableTrackingUseCase(
        environmentRepository: EnvironmentRepository,
        getUserUseCase: UserProvider,
        eventsRepository: CardTrackingLogger,
        trackingRepository: TrackingRepository
    ): EnableTrackingUseCase {
        return  GdprTrackingSync(environmentRepository, getUserUseCase, eventsRepository, trackingRepository)
    }

    @Provides
    @Singleton
    fun provideSignOutUseCase(impl: SignOutUseCaseImpl): Refresher {
        return impl
    }

    /**
     * Wraps the Refresher bound just above, so SignOutUseCaseImpl2 and every Refresher consumer
     * share one SignOutUseCaseImpl.
     */
    @Provides
    @Singleton
    fun provideUserSessionUseCase(signOutUseCase: Refresher, getUserUseCase: UserProvider): RefresherWithStatus {
        return SignOutUseCaseImpl2(signOutUseCase, getUserUseCase)
    }

    @Provides
    @Singleton
    fun provideTodayUseCase(todayRepository: TodayRepository): TodayTilesCache {
        return TodayCacheImpl(todayRepository)
    }

    @Provides
    @Singleton
    fun provideConnectivityManager(
        @ApplicationContext context: Context
    ): ConnectivityManager {
        // The non-null cast assumes getSystemService returns a ConnectivityManager; if the result
        // is null, the cast throws.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Singleton
    @Provides
    fun provideSaveEduCardOffersUseCase(
        educationDialogsRepository: EducationDialogsRepository
    ): CardOfferPersister {
        return SaveEduEduCardOffersToDbUseCaseImpl(educationDialogsRepository)
    }

    @Provides
    @Singleton
    fun provideTimeZoneUseCase(apiRepository: KaiaApiService): MessageSender {
        return TimezoneSyncUseCase(apiRepository)
    }

    @Provides
    @Singleton
    fun provideContentControllerUseCase(apiRepository: KaiaApiService, @ApplicationContext context: Context): ContentRepository {
        // The application context is cast to App. The cast throws ClassCastException unless the
        // running Application is an App.
        return ContentControllerUseCaseImpl(apiRepository, AppContextHolder(context as App))
    }

    @Provides
    @Singleton
    fun provideMotionCoachUseCase(): MotionCoachSessionState {
        // Returns the MotionCoachAvailabilityChecker object itself, not a new instance, so
        // injected users and direct users share the same object.
        return MotionCoachAvailabilityChecker
    }

    @Singleton
    @Provides
    fun provideGetUserUseCase(globalContextRepository: GlobalContextRepository,
                              sharedPreferencesRepository: UserPreferences
    ): UserProvider {
        // UserResolver reads from GlobalContextRepository and UserPreferences.
        // SharedSingletonModule binds these to the GlobalContext and AppPreferences objects.
        return UserResolver(globalContextRepository, sharedPreferencesRepository)
    }

    @Provides
    @Singleton
    fun provideEventsRepository(gdprABTestingUseCase: GdprAbTestingUseCase): CardTrackingLogger {
        // Events is process-wide; the GDPR A/B testing use case is set on it only when
        // this provider first runs.
        return Events.apply {
            this.gdprABTestingUseCase = gdprABTestingUseCase
        }
    }

    @Provides
    @Singleton
    fun provideNotificationUseCase(notificationRepository: NotificationChannelHelper): OnboardingNotificationScheduler {
        return OnboardingNotificationScheduler(notificationRepository)
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(
        @ApplicationContext context: Context
    ): NotificationChannelHelper {
        // The helper is built with the application context, not an activity context.
        return NotificationChannelHelper(context)
    }

    @Provides
    @Singleton
    fun provideGetCardOffersUseCase(impl: GetCardOffersUseCaseImpl): CardOffersUseCase {
        return impl
    }

    @Provides
    @Singleton
    fun provideAppTrackingHelper(
        @ApplicationContext context: Context,
        eventsRepository: CardTrackingLogger,
        enableTrackingUseCase: EnableTrackingUseCase,
        environmentRepository: EnvironmentRepository
    ): ResettableState {
        // The arguments are reordered to match AppTrackingInitializer's constructor. Hilt matches
        // provider parameters by type, so their order in this signature does not matter.
        return AppTrackingInitializer(environmentRepository, enableTrackingUseCase, context, eventsRepository)
    }
}
