package com.dorbeno.app.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.DeviceSettingsRepository;
import com.dorbeno.app.data.repository.DownloadRepository;
import com.dorbeno.app.data.repository.EducationDialogsRepository;
import com.dorbeno.app.data.repository.ExerciseCache;
import com.dorbeno.app.data.repository.ExercisesRepository;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;
import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.di.AppModule;
import com.dorbeno.app.di.AppModule_ProvideAppInitializerFactory;
import com.dorbeno.app.di.AppModule_ProvideConsentManagerFactory;
import com.dorbeno.app.di.AppModule_ProvideDeviceSettingsRepositoryFactory;
import com.dorbeno.app.di.AppModule_ProvideDeviceSettingsUseCaseFactory;
import com.dorbeno.app.di.AppModule_ProvideEducationDialogsUseCaseFactory;
import com.dorbeno.app.di.AppModule_ProvideExperimentManagerFactory;
import com.dorbeno.app.di.AppModule_ProvideGetCardOffersUseCaseFactory;
import com.dorbeno.app.di.AppModule_ProvideGetUserUseCaseFactory;
import com.dorbeno.app.di.AppModule_ProvideSessionManagerFactory;
import com.dorbeno.app.di.AppModule_ProvideSignOutUseCaseFactory;
import com.dorbeno.app.di.AppModule_ProvideTrackingStateUseCaseFactory;
import com.dorbeno.app.di.AppModule_ProvideTrackingToggleUseCaseFactory;
import com.dorbeno.app.di.AppModule_ProvideUserApiUseCaseFactory;
import com.dorbeno.app.di.AppModule_ProvideUserUseCaseFactory;
import com.dorbeno.app.di.DatabaseModule;
import com.dorbeno.app.di.DatabaseModule_ProvideEduChoiceDaoFactory;
import com.dorbeno.app.di.DatabaseModule_ProvideEduDialogDaoFactory;
import com.dorbeno.app.di.DatabaseModule_ProvideEduMessageDaoFactory;
import com.dorbeno.app.di.FitStepsModule;
import com.dorbeno.app.di.GdprModule;
import com.dorbeno.app.di.GdprModule_ProvideAbTestingUseCaseFactory;
import com.dorbeno.app.di.GdprModule_ProvideAdjustUseCaseFactory;
import com.dorbeno.app.di.GdprModule_ProvideCrashlogUseCaseFactory;
import com.dorbeno.app.di.GdprModule_ProvideCrmUseCaseFactory;
import com.dorbeno.app.di.GdprModule_ProvideDatabaseCacheStoreFactory;
import com.dorbeno.app.di.GoogleFitActivationModule;
import com.dorbeno.app.di.MotionCoachModule;
import com.dorbeno.app.di.ProgressModule;
import com.dorbeno.app.di.RepositoryModule;
import com.dorbeno.app.di.SharedSingletonModule;
import com.dorbeno.app.di.SimpleProviderModule;
import com.dorbeno.app.di.StepTrackingGoalModule;
import com.dorbeno.app.di.TodayModule;
import com.dorbeno.app.di.TrainingModule;
import com.dorbeno.app.di.UseCaseModule;
import com.dorbeno.app.di.ViewModelModule;
import com.dorbeno.app.di.ViewModelModule_ProvideExerciseDataUseCaseFactory;
import com.dorbeno.app.manager.AnalyticsTracker;
import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.manager.AppManager;
import com.dorbeno.app.manager.DeviceIdProvider;
import com.dorbeno.app.manager.LoginStateProvider;
import com.dorbeno.app.manager.ResourceDownloadScheduler;
import com.dorbeno.app.manager.SessionManager;
import com.dorbeno.app.manager.Toggleable;
import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.UserProvider;
import com.dorbeno.app.manager.UserUseCase;
import com.dorbeno.app.manager.UserUseCaseImpl;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.AppSettingsRepository;
import com.dorbeno.app.manager.repository.DailyActivityRepository;
import com.dorbeno.app.manager.repository.DatabaseCacheRepository;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.manager.repository.KeyHandler;
import com.dorbeno.app.manager.repository.MetricRepository;
import com.dorbeno.app.manager.repository.PackageChecker;
import com.dorbeno.app.manager.repository.ProgramRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.model.EduChoiceDao;
import com.dorbeno.app.model.EduDialogDao;
import com.dorbeno.app.model.EduMessageDao;
import com.dorbeno.app.usecase.EducationDialogsUseCase;
import com.dorbeno.app.usecase.EnvironmentUseCase;
import com.dorbeno.app.usecase.ExerciseDataUseCase;
import com.dorbeno.app.usecase.GetCardOffersUseCase;
import com.dorbeno.app.usecase.GetCardOffersUseCaseImpl;
import com.dorbeno.app.usecase.GetPhysExercisesUseCase;
import com.dorbeno.app.usecase.GetUserUseCase;
import com.dorbeno.app.usecase.MediaUriProvider;
import com.dorbeno.app.usecase.SignOutUseCase;
import com.dorbeno.app.usecase.SignOutUseCaseImpl;
import com.dorbeno.app.usecase.UserApiUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.general.splash.InstallReferrerBroadcastReceiver;
import com.dorbeno.app.view.general.splash.InstallReferrerReceiver_MembersInjector;
import com.dorbeno.kcc.data.repository.ExerciseHolder;
import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.utils.AudioPlayer;
import com.dorbeno.kcc.utils.BenchmarkTimer;
import com.dorbeno.shared.kcc.SharedKccApi;
import com.dorbeno.tracking.KaiaTracker;

import consent.ConsentManager;
import consent.ConsentSynchronizer;
import com.dorbeno.app.utils.ActivityComponentBuilder;
import com.dorbeno.app.utils.ActivityRetainedComponentBuilder;
import com.dorbeno.app.utils.FragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import database.DatabaseCacheStore;
import eventmappers.AppEventMapper;
import eventmappers.CardEventMapper;
import eventmappers.ExerciseEventMapper;
import eventmappers.ProgramEventMapper;
import eventmappers.ScreenEventMapper;
import eventmappers.SessionEventMapper;
import eventmappers.SettingsEventMapper;
import eventmappers.UserEventMapper;
import eventtracking.EventTracker;
import gdpr.GdprAbTestingUseCase;
import gdpr.GdprAdjustUseCase;
import gdpr.GdprCrashlogUseCase;
import gdpr.GdprCrmUseCase;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import performance.PerformanceMonitoringUseCase;
import app.tracking2.CardTrackingReporter;
import app.tracking2.VideoTrackingReporter;
import retrofit2.Retrofit;
import systemservices.SystemServiceModule;
import systemservices.SystemServiceModule_ProvideSensorManagerFactory;
import systemservices.SystemServiceModule_ProvideWindowManagerFactory;
import usecases.DeviceSettingsUseCase;
import usecases.TrackingStateUseCase;
import usecases.TrackingToggleUseCase;

/**
 * Application-wide dependency graph. Bindings held in Provider fields are created once and reused;
 * the private methods build a new object on each call. The nested builders create the retained,
 * activity and fragment child components, each pointing back to this one.
 */
public final class AppComponent extends SplashComponentBase {

  /**
   * The parent components are fixed when the builder is created; only the fragment is supplied
   * afterwards.
   */
  private static final class FragmentBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponent applicationComponentRef;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private FragmentBuilder(AppComponent applicationComponentRef,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.applicationComponentRef = applicationComponentRef;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBase build() {
      // Throws IllegalStateException if fragment(...) was never called; fragment(null) already
      // fails with NullPointerException in the setter. The new component keeps all three parents
      // so it can reach app-, retained- and activity-level bindings.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(applicationComponentRef, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  private static final class ActivityBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ActivityBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      // Same contract as the fragment builder: activity(null) throws NullPointerException, and
      // build() without an activity throws IllegalStateException. Each activity component gets its
      // own new GoogleFitActivationModule instance.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, new GoogleFitActivationModule(), activity);
    }
  }

  private static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponent appComponent;

    private ActivityRetainedBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      // Needs no input, so build() can be called at once. Every call creates new module instances
      // and a component separate from any earlier one.
      return new ActivityRetainedComponentImpl(appComponent, new FitStepsModule(), new TodayModule(), new MotionCoachModule(),
          new ProgressModule(), new StepTrackingGoalModule(), new TrainingModule());
    }
  }

  /**
   * Look up a binding by its Provider type, not its field name, since several names do not follow
   * the type. For example, analyticsTracker holds PerformanceMonitoringUseCase and bodyRepository
   * holds DownloadRepository. These fields are assigned only in initialize(), each to a
   * DoubleCheck wrapper, so each yields a single instance for the life of this component.
   */
  private Provider<ConnectivityManager> connectivityManager;
  private Provider<ConnectivityStateRepository> connectivityStateRepository;
  private Provider<ExercisesRepositoryImpl> exercisesRepository;
  private Provider<ExercisesRepository> dataRepository;
  private Provider<PerformanceMonitoringUseCase> analyticsTracker;
  private Provider<ProgramRepository> programRepository;
  private Provider<AppManager> appManagerProvider;
  private Provider<Toggleable> toggleableProvider;
  private Provider<CardTrackingReporter> analyticsProvider;
  private Provider<CardTrackingUseCase> cardTrackingUseCaseProvider;
  private Provider<DownloadRepository> bodyRepository;
  private Provider<MediaUriStore> dataStore;
  private Provider<DailyActivityRepository> dailyActivityRepository;
  private Provider<AudioPlayer> audioPlayer;
  private Provider<SharedPreferences> sharedPreferences;
  private Provider<ExerciseHolder> kccRepositoryProvider;
  private Provider<BenchmarkTimer> kccUtilsProvider;
  private Provider<SharedKccApi> sharedKccApiProvider;
  private Provider<GetPhysExercisesUseCase> getPhysExercisesUseCaseProvider;
  private Provider<ExerciseRepository> exerciseRepository;
  private Provider<VideoTrackingReporter> analyticsClient;
  private Provider<PackageChecker> checkupRepository;
  private Provider<MetricRepository> metricRepository;
  private Provider<ResourceDownloadScheduler> appSettings;
  private Provider<MediaUriProvider> exerciseUseCase;
  private Provider<ExerciseCache> dataRepositoryProvider;
  private Provider<LoginStateProvider> managerProvider;
  private Provider<EnvironmentRepository> localRepositoryProvider;
  private Provider<DeviceIdProvider> deviceIdProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Retrofit> retrofit;
  private Provider<KaiaApiService> apiService;
  private Provider<AppDatabase> appDatabase;
  private Provider<TodayRepository> todayRepository;
  private Provider<AnalyticsTracker> analyticsManager;
  private Provider<AppSettingsRepository> activityRepository;
  private Provider<KeyHandler> feedbackRepository;
  private Provider<UserProvider> authManager;
  private Provider<UserPreferences> dataManager;
  private Provider<KaiaTracker> kaiaTracker;
  private Provider<TrackingRepository> exerciseHistoryRepository;
  /**
   * Handed to every SwitchingProvider so it can reach this component's fields when it builds. It
   * is only passed out inside initialize(), which runs at the end of the private constructor.
   */
  private final AppComponent self = this;
  private final AppModule appModule;
  private final SharedSingletonModule sharedSingletonModule;
  private final ApplicationContextModule applicationContext;
  private final DatabaseModule databaseModule;
  private final GdprModule gdprModule;
  private final SimpleProviderModule simpleProviderModule;
  private final SystemServiceModule systemServiceModule;
  private final UseCaseModule useCaseModule;
  private final RepositoryModule repositoryModule;
  private final ViewModelModule viewModelModule;

  /**
   * Module fields are set before initialize() because the per-call methods below pass these
   * modules to their factories. The modules are received rather than created here, so the caller
   * decides which module instances the whole graph uses.
   */
  private AppComponent(ApplicationContextModule applicationContextParam, AppModule appModuleParam,
      ViewModelModule viewModelModuleParam, DatabaseModule databaseModuleParam,
      SystemServiceModule systemServiceModuleParam, RepositoryModule repositoryModuleParam,
      SimpleProviderModule simpleProviderModuleParam, GdprModule gdprModuleParam,
      SharedSingletonModule sharedSingletonModuleParam, UseCaseModule useCaseModuleParam) {
    this.appModule = appModuleParam;
    this.sharedSingletonModule = sharedSingletonModuleParam;
    this.applicationContext = applicationContextParam;
    this.databaseModule = databaseModuleParam;
    this.gdprModule = gdprModuleParam;
    this.simpleProviderModule = simpleProviderModuleParam;
    this.systemServiceModule = systemServiceModuleParam;
    this.useCaseModule = useCaseModuleParam;
    this.repositoryModule = repositoryModuleParam;
    this.viewModelModule = viewModelModuleParam;
    initialize(applicationContextParam, appModuleParam, viewModelModuleParam, databaseModuleParam, systemServiceModuleParam,
        repositoryModuleParam, simpleProviderModuleParam, gdprModuleParam, sharedSingletonModuleParam, useCaseModuleParam);
  }

  /**
   * The DAO is requested from the module on every call. Only the AppDatabase behind it is cached,
   * and the first such call creates it through its provider.
   */
  private EduChoiceDao eduChoiceDao() {
    return DatabaseModule_ProvideEduChoiceDaoFactory.provideEduChoiceDao(databaseModule, appDatabase.get());
  }

  private EduDialogDao eduDialogDao() {
    return DatabaseModule_ProvideEduDialogDaoFactory.provideEduDialogDao(databaseModule, appDatabase.get());
  }

  private EduMessageDao eduMessageDao() {
    return DatabaseModule_ProvideEduMessageDaoFactory.provideEduMessageDao(databaseModule, appDatabase.get());
  }

  /**
   * A new repository, with freshly requested DAOs, is built on every call. Its arguments are
   * positional: dialog, message, choice.
   */
  private EducationDialogsRepository educationDialogsRepository() {
    return new EducationDialogsRepository(eduDialogDao(), eduMessageDao(), eduChoiceDao());
  }

  /**
   * Not wrapped in DoubleCheck, so each call goes back to the factory. It is reached from
   * injectApp2, appInitializer() and sessionManager(), so those callers do not share one
   * ConsentManager unless the module itself returns the same object.
   */
  private ConsentManager consentManager() {
    return AppModule_ProvideConsentManagerFactory.provideConsentManager(appModule, localRepositoryProvider.get(),
        getUserUseCase(), experimentManager(), exerciseHistoryRepository.get());
  }

  /**
   * Goes through the factory on every call, each time with a newly obtained GdprAbTestingUseCase.
   */
  private ExperimentManager experimentManager() {
    return AppModule_ProvideExperimentManagerFactory.provideExperimentManager(appModule, gdprAbTestingUseCase());
  }

  /**
   * Called from many methods. Only the AppSettingsRepository it wraps is cached; the use case
   * itself comes from a new factory call each time.
   */
  private GdprAbTestingUseCase gdprAbTestingUseCase() {
    return GdprModule_ProvideAbTestingUseCaseFactory.provideAbTestingUseCase(gdprModule, activityRepository.get());
  }

  private GdprCrmUseCase gdprCrmUseCase() {
    return GdprModule_ProvideCrmUseCaseFactory.provideCrmUseCase(gdprModule, analyticsManager.get());
  }

  private GdprCrashlogUseCase gdprCrashlogUseCase() {
    return GdprModule_ProvideCrashlogUseCaseFactory.provideCrashlogUseCase(gdprModule, feedbackRepository.get());
  }

  /**
   * A new store is produced on each call; injectApp2 calls this once per App injection.
   */
  private DatabaseCacheStore databaseCacheStore() {
    return GdprModule_ProvideDatabaseCacheStoreFactory.provideDatabaseCacheStore(gdprModule, databaseCacheRepository());
  }

  private GdprAdjustUseCase gdprAdjustUseCase() {
    return GdprModule_ProvideAdjustUseCaseFactory.provideAdjustUseCase(gdprModule, adjustManager());
  }

  private GetCardOffersUseCase getCardOffersUseCase() {
    return AppModule_ProvideGetCardOffersUseCaseFactory.provideGetCardOffersUseCase(appModule, getCardOffersUseCaseImpl());
  }

  private GetCardOffersUseCaseImpl getCardOffersUseCaseImpl() {
    // The API service is shared, while the education dialogs use case, together with its
    // repository and DAOs, is built fresh for each instance.
    return new GetCardOffersUseCaseImpl(apiService.get(), educationDialogsUseCase());
  }

  private ExerciseDataUseCase exerciseDataUseCase() {
    return ViewModelModule_ProvideExerciseDataUseCaseFactory.provideExerciseDataUseCase(viewModelModule, exerciseDataRepository());
  }

  private GetUserUseCase getUserUseCase() {
    return AppModule_ProvideGetUserUseCaseFactory.provideGetUserUseCase(appModule, authManager.get(), dataManager.get());
  }

  private EnvironmentUseCase environmentUseCase() {
    return new EnvironmentUseCase(localRepositoryProvider.get(), gdprAbTestingUseCase());
  }

  // Every singleton binding is created lazily; the index tells SwitchingProvider what to build.
  private void initialize(ApplicationContextModule applicationContextParam, AppModule appModuleParam,
      ViewModelModule viewModelModuleParam, DatabaseModule databaseModuleParam,
      SystemServiceModule systemServiceModuleParam, RepositoryModule repositoryModuleParam,
      SimpleProviderModule simpleProviderModuleParam, GdprModule gdprModuleParam,
      SharedSingletonModule sharedSingletonModuleParam, UseCaseModule useCaseModuleParam) {
    // Only provider wrappers are stored here and nothing calls get(), so no binding resolves while
    // this runs. DoubleCheck builds each value once on its first get() and returns that same
    // instance afterwards, even across threads. Indices 0 through 40 each appear exactly once but
    // not in field order, so read the index on each line rather than inferring it from the line's
    // position.
    this.managerProvider = DoubleCheck.provider(new SwitchingProvider<LoginStateProvider>(self, 3));
    this.localRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentRepository>(self, 2));
    this.deviceIdProvider = DoubleCheck.provider(new SwitchingProvider<DeviceIdProvider>(self, 5));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(self, 4));
    this.retrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(self, 1));
    this.apiService = DoubleCheck.provider(new SwitchingProvider<KaiaApiService>(self, 0));
    this.appDatabase = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(self, 6));
    this.todayRepository = DoubleCheck.provider(new SwitchingProvider<TodayRepository>(self, 7));
    this.analyticsManager = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(self, 8));
    this.activityRepository = DoubleCheck.provider(new SwitchingProvider<AppSettingsRepository>(self, 9));
    this.feedbackRepository = DoubleCheck.provider(new SwitchingProvider<KeyHandler>(self, 10));
    this.authManager = DoubleCheck.provider(new SwitchingProvider<UserProvider>(self, 11));
    this.dataManager = DoubleCheck.provider(new SwitchingProvider<UserPreferences>(self, 12));
    this.kaiaTracker = DoubleCheck.provider(new SwitchingProvider<KaiaTracker>(self, 14));
    this.exerciseHistoryRepository = DoubleCheck.provider(new SwitchingProvider<TrackingRepository>(self, 13));
    this.connectivityManager = DoubleCheck.provider(new SwitchingProvider<ConnectivityManager>(self, 16));
    this.connectivityStateRepository = DoubleCheck.provider(new SwitchingProvider<ConnectivityStateRepository>(self, 15));
    this.exercisesRepository = DoubleCheck.provider(new SwitchingProvider<ExercisesRepositoryImpl>(self, 18));
    this.dataRepository = DoubleCheck.provider(new SwitchingProvider<ExercisesRepository>(self, 17));
    this.analyticsTracker = DoubleCheck.provider(new SwitchingProvider<PerformanceMonitoringUseCase>(self, 19));
    this.programRepository = DoubleCheck.provider(new SwitchingProvider<ProgramRepository>(self, 20));
    this.appManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppManager>(self, 22));
    this.toggleableProvider = DoubleCheck.provider(new SwitchingProvider<Toggleable>(self, 21));
    this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider<CardTrackingReporter>(self, 24));
    this.cardTrackingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CardTrackingUseCase>(self, 23));
    this.bodyRepository = DoubleCheck.provider(new SwitchingProvider<DownloadRepository>(self, 25));
    this.dataStore = DoubleCheck.provider(new SwitchingProvider<MediaUriStore>(self, 26));
    this.dailyActivityRepository = DoubleCheck.provider(new SwitchingProvider<DailyActivityRepository>(self, 27));
    this.audioPlayer = DoubleCheck.provider(new SwitchingProvider<AudioPlayer>(self, 28));
    this.sharedPreferences = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(self, 29));
    this.kccRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExerciseHolder>(self, 30));
    this.kccUtilsProvider = DoubleCheck.provider(new SwitchingProvider<BenchmarkTimer>(self, 31));
    this.sharedKccApiProvider = DoubleCheck.provider(new SwitchingProvider<SharedKccApi>(self, 32));
    this.getPhysExercisesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetPhysExercisesUseCase>(self, 33));
    this.exerciseRepository = DoubleCheck.provider(new SwitchingProvider<ExerciseRepository>(self, 34));
    this.analyticsClient = DoubleCheck.provider(new SwitchingProvider<VideoTrackingReporter>(self, 35));
    this.checkupRepository = DoubleCheck.provider(new SwitchingProvider<PackageChecker>(self, 36));
    this.metricRepository = DoubleCheck.provider(new SwitchingProvider<MetricRepository>(self, 37));
    this.appSettings = DoubleCheck.provider(new SwitchingProvider<ResourceDownloadScheduler>(self, 38));
    this.exerciseUseCase = DoubleCheck.provider(new SwitchingProvider<MediaUriProvider>(self, 39));
    this.dataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExerciseCache>(self, 40));
  }

  /**
   * Each inject call resolves its argument at that moment, so injecting the App is what first
   * creates the cached singletons it touches, such as the database, HTTP client and API service.
   * Methods like consentManager() are not cached. consentManager() is reached here directly and
   * again through appInitializer(), and each path calls the factory anew, so the App's field and
   * the initializer's argument come from separate factory calls.
   */
  private App injectApp2(App instance) {
    BaseApp_MembersInjector.injectUseCase(instance, getCardOffersUseCase());
    BaseApp_MembersInjector.injectCache(instance, todayTilesCache());
    BaseApp_MembersInjector.injectGdprCrmUseCase(instance, gdprCrmUseCase());
    BaseApp_MembersInjector.injectGdprAdjustUseCase(instance, gdprAdjustUseCase());
    BaseApp_MembersInjector.injectGdprAbTestingUseCase(instance, gdprAbTestingUseCase());
    BaseApp_MembersInjector.injectGdprCrashlogUseCase(instance, gdprCrashlogUseCase());
    BaseApp_MembersInjector.injectDatabaseCacheStore(instance, databaseCacheStore());
    BaseApp_MembersInjector.injectAppInitializer(instance, appInitializer());
    BaseApp_MembersInjector.injectConsentManager(instance, consentManager());
    BaseApp_MembersInjector.injectAppDatabase(instance, appDatabase.get());
    BaseApp_MembersInjector.injectTrackingRepository(instance, exerciseHistoryRepository.get());
    BaseApp_MembersInjector.injectConsentSynchronizer(instance, consentSynchronizer());
    BaseApp_MembersInjector.injectDeviceSettingsRepository(instance, deviceSettingsRepository());
    BaseApp_MembersInjector.injectEnvironmentUseCase(instance, environmentUseCase());
    BaseApp_MembersInjector.injectEnvironmentRepository(instance, localRepositoryProvider.get());
    BaseApp_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    BaseApp_MembersInjector.injectApiService(instance, apiService.get());
    BaseApp_MembersInjector.injectConnectivityStateRepository(instance, connectivityStateRepository.get());
    BaseApp_MembersInjector.injectExercisesRepository(instance, dataRepository.get());
    return instance;
  }

  private InstallReferrerBroadcastReceiver injectInstallReferrerBroadcastReceiver(
      InstallReferrerBroadcastReceiver instance) {
    // The receiver gets its own GdprAdjustUseCase from a new factory call, not the instance
    // injected into the App.
    InstallReferrerReceiver_MembersInjector.injectReferrerHelper(instance, gdprAdjustUseCase());
    return instance;
  }

  /**
   * Uses the context from ApplicationContextModule rather than an activity, so the repository
   * never holds on to an activity.
   */
  private DeviceSettingsRepository deviceSettingsRepository() {
    return AppModule_ProvideDeviceSettingsRepositoryFactory.provideDeviceSettingsRepository(appModule,
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext));
  }

  private DeviceSettingsUseCase deviceSettingsUseCase() {
    return AppModule_ProvideDeviceSettingsUseCaseFactory.provideDeviceSettingsUseCase(appModule, deviceSettingsRepository());
  }

  private EducationDialogsUseCase educationDialogsUseCase() {
    return AppModule_ProvideEducationDialogsUseCaseFactory.provideEducationDialogsUseCase(appModule, educationDialogsRepository());
  }

  private SensorManager sensorManager() {
    return SystemServiceModule_ProvideSensorManagerFactory.provideSensorManager(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext));
  }

  private ConsentSynchronizer consentSynchronizer() {
    return new ConsentSynchronizer(gdprAbTestingUseCase(), exerciseHistoryRepository.get());
  }

  /**
   * Each call requests new experiment and consent managers; only the EnvironmentRepository is the
   * shared singleton.
   */
  private AppInitializer appInitializer() {
    return AppModule_ProvideAppInitializerFactory.provideAppInitializer(appModule,
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext), experimentManager(),
        consentManager(), localRepositoryProvider.get());
  }

  private SignOutUseCase signOutUseCase() {
    return AppModule_ProvideSignOutUseCaseFactory.provideSignOutUseCase(appModule, signOutUseCaseImpl());
  }

  private SignOutUseCaseImpl signOutUseCaseImpl() {
    return new SignOutUseCaseImpl(apiService.get(), userUseCase());
  }

  private UserApiUseCase userApiUseCase() {
    return AppModule_ProvideUserApiUseCaseFactory.provideUserApiUseCase(appModule, apiService.get());
  }

  private TrackingStateUseCase trackingStateUseCase() {
    return AppModule_ProvideTrackingStateUseCaseFactory.provideTrackingStateUseCase(appModule, exerciseHistoryRepository.get());
  }

  private TrackingToggleUseCase trackingToggleUseCase() {
    return AppModule_ProvideTrackingToggleUseCaseFactory.provideTrackingToggleUseCase(appModule, exerciseHistoryRepository.get());
  }

  /**
   * Each call creates a new EventTracker with eight new event mappers, passed in a fixed
   * positional order; only the KaiaTracker is shared.
   */
  private EventTracker eventTracker() {
    return new EventTracker(kaiaTracker.get(), new ProgramEventMapper(), new ExerciseEventMapper(), new UserEventMapper(),
        new CardEventMapper(), new AppEventMapper(), new ScreenEventMapper(), new SessionEventMapper(),
        new SettingsEventMapper());
  }

  /**
   * Each call builds a new SessionManager, together with new UserApiUseCase, UserUseCase and
   * ConsentManager objects. Only the API service and TrackingRepository beneath them are shared.
   */
  private SessionManager sessionManager() {
    return AppModule_ProvideSessionManagerFactory.provideSessionManager(appModule, userApiUseCase(), loginManager(),
        userUseCase(), consentManager(), exerciseHistoryRepository.get());
  }

  private UserUseCase userUseCase() {
    return AppModule_ProvideUserUseCaseFactory.provideUserUseCase(appModule, userUseCaseImpl());
  }

  /**
   * The three GDPR use cases are new per call. The four repositories are shared singletons,
   * created on first use if nothing has resolved them yet.
   */
  private UserUseCaseImpl userUseCaseImpl() {
    return new UserUseCaseImpl(gdprAbTestingUseCase(), gdprCrashlogUseCase(), gdprCrmUseCase(),
        exerciseHistoryRepository.get(), todayRepository.get(), programRepository.get(), dataRepository.get());
  }

  private WindowManager windowManager() {
    return SystemServiceModule_ProvideWindowManagerFactory.provideWindowManager(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext));
  }

  /**
   * New per call, combining the application context with the shared EnvironmentRepository.
   * databaseCacheStore() wraps one of these, so each store gets a different repository object.
   */
  private DatabaseCacheRepository databaseCacheRepository() {
    return new DatabaseCacheRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext),
        localRepositoryProvider.get());
  }
}
