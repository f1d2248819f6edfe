/*
 * Application class that receives its collaborators by field injection and, in onCreate, copies
 * them into static holders (GlobalContext, UserController, the activity and metric repositories)
 * before starting logging, Firebase, the correction library, consent-driven use cases and
 * connectivity monitoring. It also keeps a per-class registry of ViewModelProvider factories that
 * screens fill through registerViewModelFactory and read through getViewModelFactory. Step order
 * in onCreate matters: initGlobalApi must set GlobalContext.kaiaApi before initRepositories reads
 * it, and injected fields are first read only after super.onCreate().
 */
package com.dorbeno.app.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.dorbeno.app.data.repository.ConnectivityStateRepository
import com.dorbeno.app.data.repository.DownloadTaskExecutor
import com.dorbeno.app.data.repository.ExercisesRepository
import com.dorbeno.app.data.repository.NotificationChannelHelper
import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.manager.AppDatabase
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.KaiaApi
import com.dorbeno.app.manager.UserController
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.manager.repository.DailyActivityRepository
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.manager.repository.MetricRepository
import com.dorbeno.app.usecase.CardOffersUseCase
import com.dorbeno.app.usecase.GdprEnvironmentUpdater
import com.dorbeno.app.usecase.RefresherWithStatus
import com.dorbeno.app.usecase.today.TodayTilesCache
import com.dorbeno.app.utils.logging.LookerTree
import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.KaiaCoreCorrectionInit
import com.dorbeno.shared.kcc.remote.api.ApiEnvironment
import com.dorbeno.tracking.KaiaTracker
import app.tracking5.ApptimizeEventSender
import app.tracking5.EnableTrackingUseCase
import database.DatabaseCacheStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import gdpr.AdjustAnalytics
import gdpr.GdprAbTestingUseCase
import gdpr.GdprCrashlogUseCase
import gdpr.GdprCrmUseCase
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

open class App : HiltApplicationBase() {

    @Inject
    lateinit var cardOffersUseCase: CardOffersUseCase

    @Inject
    lateinit var clearTodayRepositoryUseCase: TodayTilesCache

    @Inject
    lateinit var gdprCRMUseCase: GdprCrmUseCase

    @Inject
    lateinit var gdprLinkAttributionUseCase: AdjustAnalytics

    @Inject
    lateinit var gdprABTestingUseCase: GdprAbTestingUseCase

    @Inject
    lateinit var gdprCrashlogUseCase: GdprCrashlogUseCase

    @Inject
    lateinit var gdprHelpCenterViewManager: DatabaseCacheStore

    @Inject
    lateinit var setUpSnowplowUseCase: ResettableState

    @Inject
    lateinit var enableTrackingUseCase: EnableTrackingUseCase

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var trackingRepository: TrackingRepository

    @Inject
    lateinit var setApptimizeContext: ApptimizeEventSender

    @Inject
    lateinit var notificationRepository: NotificationChannelHelper

    @Inject
    lateinit var initApptimizeUseCase: GdprEnvironmentUpdater

    @Inject
    lateinit var environmentRepository: EnvironmentRepository

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var kaiaApiRepository: KaiaApiService

    @Inject
    lateinit var connectivityStateRepository: ConnectivityStateRepository

    @Inject
    lateinit var exercisesRepository: ExercisesRepository

    /**
     * Looks up the exact class, so a subclass of a registered view model does not match. After
     * registerViewModelFactory(Foo::class.java, f), asking for Foo returns f, while asking for Bar
     * returns the caller's defaultFactory, which may be null.
     */
    open fun getViewModelFactory(
        javaClass: Class<out ViewModel>,
        defaultFactory: ViewModelProvider.Factory?
    ): ViewModelProvider.Factory? = viewModelFactories[javaClass] ?: defaultFactory

    /**
     * A second registration for the same class replaces the first.
     */
    private val viewModelFactories = HashMap<Class<out ViewModel>, ViewModelProvider.Factory>()

    /** A screen's factory for its view model, which getViewModelFactory hands out from then on. */
    fun registerViewModelFactory(javaClass: Class<out ViewModel>, factory: ViewModelProvider.Factory) {
        viewModelFactories[javaClass] = factory
    }

    /**
     * Both hooks return null here and exist only to be overridden.
     */
    open fun <VM : ViewModel> createViewModelFactory(viewModelClass: Class<VM>): ViewModelProvider.Factory? = null
    open fun createUseCase(): RefresherWithStatus? = null

    /**
     * Both repositories get the same GlobalContext.kaiaApi, so this must run after initGlobalApi.
     */
    private fun initRepositories() {
        DailyActivityRepository.setApiRepository(GlobalContext.kaiaApi)
        MetricRepository.setApiRepository(GlobalContext.kaiaApi)
    }

    private fun runInitApptimize() {
        initApptimizeUseCase.updateGdprAbTest()
    }

    /**
     * init() runs before the language and environment setters. Environment: EU and prod gives
     * TELEKOM, prod elsewhere gives PRODUCTION, and any non-prod build gives STAGING whatever the
     * region. For example, isEuRegion true and isProdRelease false gives STAGING. This runs before
     * applyLocale, so a saved language preference is applied only after the language here is set.
     */
    private fun configureKcc() {
        KaiaCoreCorrection.init()
        KaiaCoreCorrection.setLanguage(
            KaiaCoreCorrection.KCCLanguage.fromLocale(
                Utils.getLocale()
            )
        )
        KaiaCoreCorrection.setEnvironment(
            when {
                environmentRepository.isEuRegion && environmentRepository.isProdRelease -> ApiEnvironment.TELEKOM
                environmentRepository.isProdRelease -> ApiEnvironment.PRODUCTION
                else -> ApiEnvironment.STAGING
            }
        )
    }

    /**
     * Publishes the injected instances to anything that reads them from GlobalContext. It runs
     * after configureKcc and before initRepositories in onCreate.
     */
    private fun configureGlobalContext() {
        GlobalContext.enableTrackingUseCase = enableTrackingUseCase
        GlobalContext.gdprCRMUseCase = gdprCRMUseCase
        GlobalContext.gdprABTestingUseCase = gdprABTestingUseCase
        GlobalContext.gdprCrashlogUseCase = gdprCrashlogUseCase
        GlobalContext.kaiaDb = appDatabase
        GlobalContext.getCardOffersUseCase = cardOffersUseCase
        GlobalContext.clearTodayRepositoryUseCase = clearTodayRepositoryUseCase
        GlobalContext.exercisesRepository = exercisesRepository
    }

    /**
     * Called once from onCreate; a second call would register a second tracker for every activity.
     */
    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(
            ActivityLifecycleTracker(
                gdprHelpCenterViewManager
            )
        )
    }

    /**
     * AppPreferences must be initialized before getLanguage, and that initialization also serves
     * consumeFirstRun later in onCreate. With no saved language (null), the device locale set
     * earlier in onCreate stays in effect.
     */
    protected open fun applyLocale() {
        AppPreferences.initialize(this)
        val lang = AppPreferences.getLanguage()
        if (lang != null) {
            Utils.setAppLocale(Locale.forLanguageTag(lang))
        }
    }

    override fun onCreate() {
        AppLogger.info("Application initial start")
        // Builds KaiaCoreCorrectionInit for this context and invokes it with the tracker from
        // KaiaTracker.initTracking(), before super.onCreate().
        KaiaCoreCorrectionInit(this)(KaiaTracker.initTracking())
        super.onCreate()
        // Must precede initRepositories and anything else that reads GlobalContext.kaiaApi or
        // okHttpClient.
        initGlobalApi()

        UserController.environmentRepository = environmentRepository
        UserController.trackingRepository = trackingRepository
        UserController.setApptimizeContext = setApptimizeContext

        // The device default comes first; applyLocale replaces it only when a language is saved.
        Utils.setAppLocale(Locale.getDefault())

        FirebaseApp.initializeApp(this)
        configureKcc()
        AppLogger.init(gdprCrashlogUseCase)
        Timber.plant(LookerTree())
        applyLocale()
        configureGlobalContext()
        initRepositories()
        gdprCRMUseCase.init(this)
        setUpSnowplowUseCase.reset()
        gdprLinkAttributionUseCase.start()
        registerLifecycleCallbacks()
        runInitApptimize()

        DownloadTaskExecutor.setCacheDir(cacheDir)

        notificationRepository.createNotificationChannel()

        // The install event is tracked only when consumeFirstRun() returns true.
        if (AppPreferences.consumeFirstRun()) Events.trackInstall()
        // The scope is tied to no lifecycle and has no dispatcher, so launches use
        // Dispatchers.Default. SupervisorJob keeps one failing child from cancelling the others.
        connectivityStateRepository.init(CoroutineScope(SupervisorJob()))
    }

    /**
     * The cast throws ClassCastException if the injected service does not implement KaiaApi.
     */
    protected open fun initGlobalApi() {
        GlobalContext.kaiaApi = kaiaApiRepository as KaiaApi
        GlobalContext.okHttpClient = okHttpClient
    }
}
