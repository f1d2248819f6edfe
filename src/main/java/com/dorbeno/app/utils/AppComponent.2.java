package com.dorbeno.app.utils;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.WindowManager;
import com.google.common.collect.ImmutableSet;
import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;
import com.dorbeno.app.di.AnalyticsManagerFactory;
import com.dorbeno.app.di.ApiServiceFactory;
import com.dorbeno.app.di.CacheRepositoryFactory;
import com.dorbeno.app.di.ConnectivityStateRepositoryFactory;
import com.dorbeno.app.di.ContentManagerFactory;
import com.dorbeno.app.di.DailyActivityRepositoryFactory;
import com.dorbeno.app.di.DownloadRepositoryFactory;
import com.dorbeno.app.di.ExercisesRepositoryFactory;
import com.dorbeno.app.di.LocalStoreFactory;
import com.dorbeno.app.di.ManagerModule;
import com.dorbeno.app.di.MediaUriHelperFactory;
import com.dorbeno.app.di.MetricRepositoryFactory;
import com.dorbeno.app.di.MotionCoachModule;
import com.dorbeno.app.di.NetworkManagerFactory;
import com.dorbeno.app.di.OkHttpClientFactory;
import com.dorbeno.app.di.PreferencesRepositoryFactory;
import com.dorbeno.app.di.ProgramRepositoryFactory;
import com.dorbeno.app.di.ProgressModule;
import com.dorbeno.app.di.RefreshUseCaseFactory;
import com.dorbeno.app.di.RetrofitFactory;
import com.dorbeno.app.di.SchedulerFactory;
import com.dorbeno.app.di.SchedulerModule;
import com.dorbeno.app.di.SettingsRepositoryFactory;
import com.dorbeno.app.di.SharedSingletonModule;
import com.dorbeno.app.di.StepTrackingGoalModule;
import com.dorbeno.app.di.StorageModule;
import com.dorbeno.app.di.TodayRepositoryFactory;
import com.dorbeno.app.di.TrainingModule;
import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.manager.DeviceIdProvider;
import com.dorbeno.app.manager.NetworkManager;
import com.dorbeno.app.manager.PermissionManager;
import com.dorbeno.app.manager.jobs.ResourceDownloaderJobService;
import com.dorbeno.app.manager.repository.DailyActivityRepository;
import com.dorbeno.app.manager.repository.MetricRepository;
import com.dorbeno.app.manager.repository.ProgramRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.model.CorporateDao;
import com.dorbeno.app.usecase.GetPhysExercisesUseCase;
import com.dorbeno.app.usecase.ImageLoaderUseCase;
import com.dorbeno.app.usecase.Refresher;
import com.dorbeno.app.usecase.VideoDownloadUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.general.splash.InstallReferrerBroadcastReceiver;
import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.data.repository.WarmupGameRepository;
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase;
import com.dorbeno.kcc.utils.AudioPlayer;
import com.dorbeno.kcc.utils.DeviceBenchmarkService;
import com.dorbeno.shared.kcc.SharedKccApi;
import com.dorbeno.tracking.KaiaTracker;
import java.util.Set;

/**
 * Holds the application-wide bindings. Nested builders receive this instance so that activity,
 * view-model and service components resolve shared bindings from it instead of building their own
 * copies.
 */
public final class AppComponent extends SplashComponentBase {
  private inject.Factory<ConnectivityManager> connectivityManagerProvider;

  private inject.Factory<ConnectivityStateRepository> connectivityStateRepositoryProvider;

  private inject.Factory<ExercisesRepositoryImpl> exercisesRepositoryImplProvider;

  private inject.Factory<com.dorbeno.app.data.repository.ExercisesRepository> exercisesRepositoryProvider;

  private inject.Factory<store.LocalStore> localStoreProvider;

  private inject.Factory<ProgramRepository> programRepositoryProvider;

  private inject.Factory<com.dorbeno.app.manager.SyncScheduler> syncSchedulerProvider;

  private inject.Factory<com.dorbeno.app.manager.SyncManager> syncManagerProvider;

  private inject.Factory<tracker.CardEventTracker> cardEventTrackerProvider;

  private inject.Factory<CardTrackingUseCase> cardTrackingUseCaseProvider;

  private inject.Factory<com.dorbeno.app.data.repository.DownloadRepository> downloadRepositoryProvider;

  private inject.Factory<MediaUriHelper> mediaUriHelperProvider;

  private inject.Factory<DailyActivityRepository> dailyActivityRepositoryProvider;

  private inject.Factory<AudioPlayer> audioPlayerProvider;

  private inject.Factory<SharedPreferences> sharedPreferencesProvider;

  private inject.Factory<com.dorbeno.kcc.data.repository.CoachRepository> coachRepositoryProvider;

  private inject.Factory<com.dorbeno.kcc.utils.SensorHelper> sensorHelperProvider;

  private inject.Factory<GetPhysExercisesUseCase> getPhysExercisesUseCaseProvider;

  private inject.Factory<ExerciseRepository> exerciseRepositoryProvider;

  private inject.Factory<tracker.EventTracker> eventTrackerProvider;

  private inject.Factory<com.dorbeno.app.manager.repository.CacheRepository> cacheRepositoryProvider;

  private inject.Factory<MetricRepository> metricRepositoryProvider;

  private inject.Factory<PermissionManager> permissionManagerProvider;

  private inject.Factory<com.dorbeno.app.manager.LocalStorageImpl> localStorageProvider;

  private inject.Factory<com.dorbeno.app.manager.repository.LocalRepository> localRepositoryProvider;

  private inject.Factory<DeviceIdProvider> deviceIdProviderProvider;

  private inject.Factory<okhttp3.OkHttpClient> okHttpClientProvider;

  private inject.Factory<retrofit2.Retrofit> retrofitProvider;

  private inject.Factory<com.dorbeno.app.manager.api.ApiService> apiServiceProvider;

  private inject.Factory<AppDatabase> appDatabaseProvider;

  private inject.Factory<TodayRepository> todayRepositoryProvider;

  private inject.Factory<com.dorbeno.app.manager.ContentManager> contentManagerProvider;

  private inject.Factory<com.dorbeno.app.manager.repository.PreferencesRepository> preferencesRepositoryProvider;

  private inject.Factory<com.dorbeno.app.manager.repository.SettingsRepository> settingsRepositoryProvider;

  private inject.Factory<NetworkManager> networkManagerProvider;

  private inject.Factory<com.dorbeno.app.manager.AnalyticsManager> analyticsManagerProvider;

  private inject.Factory<KaiaTracker> kaiaTrackerProvider;

  private inject.Factory<com.dorbeno.app.data.repository.UserRepository> userRepositoryProvider;

  /**
   * Handed to every nested builder. All child components created through one AppComponent
   * therefore read the same provider fields.
   */
  private final AppComponent self = this;

  private final com.dorbeno.app.di.AppModule appModule;

  private final SharedSingletonModule sharedSingletonModule;

  private final appcontext.AppContextModule appContextModule;

  private final com.dorbeno.app.di.DatabaseModule databaseModule;

  private final ManagerModule managerModule;

  private final StorageModule storageModule;

  private final kccdi.KccModule kccModule;

  private final SchedulerModule schedulerModule;

  private final com.dorbeno.app.di.FeatureModule featureModule;

  private final com.dorbeno.app.di.CorporateModule corporateModule;

  /**
   * Creates a service-scoped child component. The Service is required; build() throws if service()
   * was never called.
   */
  private static final class ServiceComponentBuilder implements component.ServiceBuilder {
    private Service service;

    private final AppComponent appComponent;

    private ServiceComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JobComponentBase build() {
      // Fails at build time, not when the builder is created. The builder can be obtained before
      // the Service is known.
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      // Each build() makes a new AudioDownloadModule, so two built components never share module
      // state.
      return new ServiceComponentImpl(appComponent, new com.dorbeno.app.di.AudioDownloadModule(), service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // A null Service is rejected at this call rather than later in build().
      this.service = dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }
  }

  private static final class ViewModelComponentBuilder implements component.ViewModelBuilder {
    private androidx.lifecycle.c0_2 lifecycleOwner;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ViewModelComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewComponentBase build() {
      // The lifecycle owner is required, and build() throws if lifecycleOwner() was not called
      // first.
      dagger.internal.Preconditions.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.c0_2.class);
      // Passes the retained component so the view-model component sees the same retained bindings
      // as the activity that created it.
      return new ViewModelComponentImpl(appComponent, activityRetainedComponentImpl, lifecycleOwner);
    }

    @Override
    public ViewModelComponentBuilder lifecycleOwner(
        androidx.lifecycle.c0_2 lifecycleOwner) {
      // Null is rejected here, at the setter.
      this.lifecycleOwner = dagger.internal.Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }
  }

  private static final class ActivityComponentBuilder implements component.ActivityBuilder {
    private Activity activity;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ActivityComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      // The Activity is required, and build() throws if activity() was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A new GoogleFitActivationModule is created on every build(), one per activity component.
      return new ActivityComponentImpl(appComponent, activityRetainedComponentImpl, new com.dorbeno.app.di.GoogleFitActivationModule(), activity);
    }
  }

  private static final class ActivityRetainedComponentBuilder implements component.RetainedBuilder {
    private final AppComponent appComponent;

    private ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBase build() {
      // Takes no input, so build() cannot fail a requirement check. Every call creates new module
      // instances and a new retained component.
      return new ActivityRetainedComponentImpl(appComponent, new com.dorbeno.app.di.FitStepsModule(), new com.dorbeno.app.di.TodayModule(), new MotionCoachModule(), new ProgressModule(), new StepTrackingGoalModule(), new TrainingModule());
    }
  }

  /**
   * These static accessors let the static nested classes read private state and create* results
   * without holding a reference to a field. The Factory getters return raw types, so callers must
   * cast the result of get().
   */
  static Refresher getRefresher(AppComponent component) {
    return component.createRefresher();
  }

  static kccdi.KccModule getKccModule(AppComponent component) {
    return component.kccModule;
  }

  static datastore.UserDataStore getUserDataStore(AppComponent component) {
    return component.createUserDataStore();
  }

  static inject.Factory getLocalRepositoryProvider(AppComponent component) {
    return component.localRepositoryProvider;
  }

  static datastore.SessionDataStore getSessionDataStore(AppComponent component) {
    return component.createSessionDataStore();
  }

  static inject.Factory getExerciseRepositoryProvider(AppComponent component) {
    return component.exerciseRepositoryProvider;
  }

  static trackingconfig.TrackerConfig getTrackerConfig(AppComponent component) {
    return component.createTrackerConfig();
  }

  static inject.Factory getExercisesRepositoryImplProvider(AppComponent component) {
    return component.exercisesRepositoryImplProvider;
  }

  static com.dorbeno.app.manager.AppStateManager getAppStateManager(AppComponent component) {
    return component.createAppStateManager();
  }

  static inject.Factory getPhysExercisesUseCaseProvider(AppComponent component) {
    return component.getPhysExercisesUseCaseProvider;
  }

  static com.dorbeno.app.manager.AppStateObserver getAppStateObserver(AppComponent component) {
    return component.createAppStateObserver();
  }

  static inject.Factory getPermissionManagerProvider(AppComponent component) {
    return component.permissionManagerProvider;
  }

  static WindowManager getWindowManager(AppComponent component) {
    return component.createWindowManager();
  }

  static com.dorbeno.app.di.FeatureModule getFeatureModule(AppComponent component) {
    return component.featureModule;
  }

  /**
   * Creates a new AccountRepository on every call. Only the LocalRepository inside it comes from a
   * shared provider.
   */
  private com.dorbeno.app.manager.repository.AccountRepository createAccountRepository() {
    return new com.dorbeno.app.manager.repository.AccountRepository(localRepositoryProvider.get(), appcontext.ContextUtils.contextOf(appContextModule));
  }

  static StorageModule getStorageModule(AppComponent component) {
    return component.storageModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  static inject.Factory getCoachRepositoryProvider(AppComponent component) {
    return component.coachRepositoryProvider;
  }

  private com.dorbeno.app.usecase.today.GetTodayUseCase createGetTodayUseCase() {
    // A new use case on each call, built on whatever todayRepositoryProvider returns.
    return com.dorbeno.app.di.GetTodayUseCaseFactory.provideGetTodayUseCase(appModule, todayRepositoryProvider.get());
  }

  static inject.Factory getLocalStorageProvider(AppComponent component) {
    return component.localStorageProvider;
  }

  private com.dorbeno.app.manager.ApiManager createApiManager() {
    return com.dorbeno.app.di.ApiManagerFactory.provideApiManager(appModule, apiServiceProvider.get(), appcontext.ContextUtils.contextOf(appContextModule));
  }

  static inject.Factory getApiServiceProvider(AppComponent component) {
    return component.apiServiceProvider;
  }

  private CorporateDao createCorporateDao() {
    // Not cached: each call asks appDatabaseProvider for the database and builds a new DAO from
    // it.
    return com.dorbeno.app.di.CorporateDaoFactory.provideCorporateDao(databaseModule, appDatabaseProvider.get());
  }

  static inject.Factory getConnectivityStateRepositoryProvider(AppComponent component) {
    return component.connectivityStateRepositoryProvider;
  }

  private com.dorbeno.app.data.repository.CorporateRepository createCorporateRepository() {
    // Also builds a fresh CorporateDao through createCorporateDao, so repositories from separate
    // calls hold separate DAO objects.
    return com.dorbeno.app.di.CorporateRepositoryFactory.provideCorporateRepository(corporateModule, createCorporateDao());
  }

  static inject.Factory getOkHttpClientProvider(AppComponent component) {
    return component.okHttpClientProvider;
  }

  private com.dorbeno.app.usecase.RefreshUseCase createRefreshUseCase() {
    // Builds a new Refresher and status use case on each call. Two RefreshUseCase instances never
    // share them.
    return RefreshUseCaseFactory.provideRefreshUseCase(appModule, createRefresher(), createRefreshStatusUseCase());
  }

  @Override
  public void injectApp(App app) {
    injectAppMembers(app);
  }

  @Override
  public component.ServiceBuilder serviceComponentBuilder() {
    // A new builder on each call. Builders hold no state that is shared between callers.
    return new ServiceComponentBuilder(self);
  }

  @Override
  public void injectInstallReferrerBroadcastReceiver(InstallReferrerBroadcastReceiver receiver) {
    injectReceiverMembers(receiver);
  }

  @Override
  public Set<Boolean> getFlags() {
    // Always empty and immutable; Guava's ImmutableSet throws UnsupportedOperationException on
    // add.
    return ImmutableSet.of();
  }

  @Override
  public component.RetainedBuilder retainedComponentBuilder() {
    // A new builder on each call. Each build() from it creates a separate retained component.
    return new ActivityRetainedComponentBuilder(self);
  }

  // Creates the singleton binding selected by id on demand.
  private static final class SwitchingProvider<T> implements inject.Factory<T> {
    private final AppComponent appComponent;

    private final int id;

    SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each id must match the one passed when the matching provider field was created. If two ids
      // are swapped, the unchecked (T) cast still succeeds here, because T is erased. The
      // ClassCastException then appears later, at the caller that reads the field with its
      // declared type.
      switch (id) {
        case 0:
        // Needs Retrofit (id 1). Retrofit in turn needs LocalRepository (2, which needs 3) and
        // OkHttpClient (4, which needs 5). The first ApiService request therefore builds that
        // whole chain. These cases must not depend on each other in a loop, or get() would recurse
        // until the stack overflows.
        return (T) ApiServiceFactory.provideApiService(AppComponent.getSharedSingletonModule(appComponent), (retrofit2.Retrofit) AppComponent.getRetrofitProvider(appComponent).get());

        case 1:
        // The static getters return a raw Factory, so get() yields Object. Each argument is cast
        // to the parameter type here, and a mismatch throws at this line.
        return (T) RetrofitFactory.provideRetrofit(AppComponent.getSharedSingletonModule(appComponent), (com.dorbeno.app.manager.repository.LocalRepository) AppComponent.getLocalRepositoryProvider(appComponent).get(),
            (okhttp3.OkHttpClient) AppComponent.getOkHttpClientProvider(appComponent).get());

        case 2:
        // LocalRepository is built on the LocalStorage binding (id 3), not on a new
        // LocalStorageImpl. Every path through this provider therefore shares the storage that
        // localStorageProvider hands out.
        return (T) new com.dorbeno.app.manager.repository.LocalRepository((com.dorbeno.app.manager.LocalStorage) AppComponent.getLocalStorageProvider(appComponent)
            .get());

        case 3:
        return (T) new com.dorbeno.app.manager.LocalStorageImpl();

        case 4:
        return (T) OkHttpClientFactory.provideOkHttpClient(AppComponent.getSharedSingletonModule(appComponent), (DeviceIdProvider) AppComponent.getDeviceIdProviderProvider(appComponent).get());

        case 5:
        return (T) new DeviceIdProvider(appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));

        case 6:
        return (T) com.dorbeno.app.di.AppDatabaseFactory.provideAppDatabase(AppComponent.getDatabaseModule(appComponent), appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));

        case 7:
        // Like ids 18 and 20, this asks for ApiService, so the first repository created triggers
        // the full network stack described for id 0.
        return (T) TodayRepositoryFactory.provideTodayRepository(AppComponent.getSharedSingletonModule(appComponent), (com.dorbeno.app.manager.api.ApiService) AppComponent.getApiServiceProvider(appComponent).get());

        case 8:
        return (T) ContentManagerFactory.provideContentManager(AppComponent.getManagerModule(appComponent));

        case 9:
        return (T) PreferencesRepositoryFactory.providePreferencesRepository(AppComponent.getManagerModule(appComponent), appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));

        case 10:
        return (T) SettingsRepositoryFactory.provideSettingsRepository(AppComponent.getManagerModule(appComponent));

        case 11:
        return (T) NetworkManagerFactory.provideNetworkManager(AppComponent.getSharedSingletonModule(appComponent));

        case 12:
        return (T) AnalyticsManagerFactory.provideAnalyticsManager(AppComponent.getSharedSingletonModule(appComponent));

        case 13:
        // getTrackerConfig calls createTrackerConfig, which is not cached here. Each time this
        // case runs, a new config is created.
        return (T) com.dorbeno.app.di.TrackerFactory.provideTracker(AppComponent.getAppModule(appComponent), AppComponent.getTrackerConfig(appComponent));

        case 14:
        return (T) com.dorbeno.app.di.UserRepositoryFactory.provideUserRepository(AppComponent.getAppModule(appComponent),
            (com.dorbeno.app.manager.repository.LocalRepository) AppComponent.getLocalRepositoryProvider(appComponent).get());

        case 15:
        return (T) ConnectivityStateRepositoryFactory.provideConnectivityStateRepository(AppComponent.getSharedSingletonModule(appComponent), (ConnectivityManager) AppComponent.getConnectivityManagerProvider(appComponent).get());

        case 16:
        return (T) com.dorbeno.app.di.ConnectivityManagerFactory.provideConnectivityManager(AppComponent.getAppModule(appComponent), appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));

        case 17:
        return (T) ExercisesRepositoryFactory.provideExercisesRepository(AppComponent.getSharedSingletonModule(appComponent), (ExercisesRepositoryImpl) AppComponent.getExercisesRepositoryImplProvider(appComponent).get());

        case 18:
        return (T) new ExercisesRepositoryImpl((com.dorbeno.app.manager.api.ApiService) AppComponent.getApiServiceProvider(appComponent).get());

        case 19:
        return (T) LocalStoreFactory.provideLocalStore(AppComponent.getStorageModule(appComponent));

        case 20:
        return (T) ProgramRepositoryFactory.provideProgramRepository(AppComponent.getSharedSingletonModule(appComponent), (com.dorbeno.app.manager.api.ApiService) AppComponent.getApiServiceProvider(appComponent).get());

        case 21:
        // Resolves SyncScheduler through its provider (id 22). Whether the manager shares a
        // scheduler with other users depends on how that provider is wrapped, not on this case.
        return (T) com.dorbeno.app.di.SyncManagerFactory.provideSyncManager(AppComponent.getAppModule(appComponent), (com.dorbeno.app.manager.SyncScheduler) AppComponent.getSyncSchedulerProvider(appComponent).get());

        case 22:
        return (T) new com.dorbeno.app.manager.SyncScheduler(appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));

        case 23:
        // Card state and tracking helper come from other AppComponent getters. Only the
        // CardEventTracker (id 24) comes from a provider field.
        return (T) new CardTrackingUseCase(AppComponent.getCardStateProvider(appComponent), AppComponent.getTrackingHelper(appComponent), (tracker.CardEventTracker) AppComponent.getCardEventTrackerProvider(appComponent).get());

        case 24:
        // Builds a new EventMapper on every call. Ids 24 and 35 never share a mapper, but they do
        // share the KaiaTracker from id 13.
        return (T) new tracker.CardEventTracker(new trackingdata.EventMapper(), (KaiaTracker) AppComponent.getKaiaTrackerProvider(appComponent).get());

        case 25:
        return (T) DownloadRepositoryFactory.provideDownloadRepository(AppComponent.getSharedSingletonModule(appComponent));

        case 26:
        return (T) MediaUriHelperFactory.provideMediaUriHelper(AppComponent.getSharedSingletonModule(appComponent));

        case 27:
        return (T) DailyActivityRepositoryFactory.provideDailyActivityRepository(AppComponent.getSharedSingletonModule(appComponent));

        case 28:
        return (T) new AudioPlayer(appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));

        case 29:
        return (T) kccdi.SharedPreferencesFactory.provideSharedPreferences(appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));

        case 30:
        return (T) new com.dorbeno.kcc.data.repository.CoachRepository();

        case 31:
        return (T) new com.dorbeno.kcc.utils.SensorHelper();

        case 32:
        return (T) kccdi.SharedKccApiFactory.provideSharedKccApi();

        case 33:
        // Depends on the ExercisesRepository binding (id 17), which wraps ExercisesRepositoryImpl
        // (id 18). Requesting this use case therefore also builds ApiService.
        return (T) new GetPhysExercisesUseCase((com.dorbeno.app.data.repository.ExercisesRepository) AppComponent.getExercisesRepositoryProvider(appComponent).get());

        case 34:
        // SharedKccApi is read through getSharedKccApiProvider. Id 32 builds that API and takes no
        // inputs.
        return (T) new ExerciseRepository((SharedKccApi) AppComponent.getSharedKccApiProvider(appComponent).get());

        case 35:
        return (T) new tracker.EventTracker(new trackingdata.EventMapper(), new trackingdata.PropertyMapper(), (KaiaTracker) AppComponent.getKaiaTrackerProvider(appComponent).get());

        case 36:
        return (T) CacheRepositoryFactory.provideCacheRepository(AppComponent.getSharedSingletonModule(appComponent), appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));

        case 37:
        return (T) MetricRepositoryFactory.provideMetricRepository(AppComponent.getSharedSingletonModule(appComponent));

        case 38:
        return (T) new PermissionManager(appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));

        case 39:
        return (T) SchedulerFactory.provideScheduler(AppComponent.getSchedulerModule(appComponent));

        case 40:
        return (T) com.dorbeno.app.di.FeatureFactory.provideFeature(AppComponent.getFeatureModule(appComponent));

        // An id outside 0 to 40 fails only when get() is first called, not when the provider is
        // constructed.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Child component for services. It reads shared bindings from the parent AppComponent and adds
   * the download use case and the PoseDetector binding.
   */
  private static final class ServiceComponentImpl extends JobComponentBase {

    private inject.Factory<com.dorbeno.app.usecase.DownloadUseCase> jobUseCaseProvider;

    private inject.Factory<com.dorbeno.kcc.utils.PoseDetector> benchmarkHelperProvider;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private final AppComponent appComponent;

    private final com.dorbeno.app.di.AudioDownloadModule serviceModule;

    private ServiceComponentImpl(AppComponent appComponent,
        com.dorbeno.app.di.AudioDownloadModule serviceModuleParam, Service serviceParam) {
      this.appComponent = appComponent;
      this.serviceModule = serviceModuleParam;

      // serviceModule is assigned first. SwitchingProvider id 0 reads it through getServiceModule
      // when get() runs, so it has to be set before jobUseCaseProvider is first used.
      initialize(serviceModuleParam, serviceParam);

    }

    static com.dorbeno.app.di.AudioDownloadModule getServiceModule(ServiceComponentImpl serviceComponentImpl) {
      return serviceComponentImpl.serviceModule;
    }

    private com.dorbeno.app.data.repository.MediaImageLoader createRepository() {
      return new com.dorbeno.app.data.repository.MediaImageLoader(appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));
    }

    private ImageLoaderUseCase createImageLoader() {
      return new ImageLoaderUseCase(createRepository());
    }

    private void initialize(final com.dorbeno.app.di.AudioDownloadModule serviceModuleParam,
        final Service serviceParam) {
      // The ids given here (1 for the pose detector, 0 for the download use case) must match the
      // cases in the nested SwitchingProvider.
      this.benchmarkHelperProvider = dagger.internal.a_2.a(new ServiceComponentImpl.SwitchingProvider<com.dorbeno.kcc.utils.PoseDetector>(appComponent, serviceComponentImpl, 1));
      this.jobUseCaseProvider = dagger.internal.a_2.a(new ServiceComponentImpl.SwitchingProvider<>(appComponent, serviceComponentImpl, 0));
    }

    private DeviceBenchmarkService injectDeviceBenchmarkService(DeviceBenchmarkService instance) {
      // benchmarkHelperProvider supplies the PoseDetector built by id 1.
      com.dorbeno.kcc.utils.DeviceBenchmarkServiceMembersInjector.injectDependency(instance, benchmarkHelperProvider.get());
      return instance;
    }

    private ResourceDownloaderJobService injectResourceDownloaderJobService(ResourceDownloaderJobService instance) {
      // The video, image-loader and flag use cases are created new for each injected service. Only
      // the download use case comes through a provider field.
      com.dorbeno.app.manager.jobs.ResourceDownloaderJobMembersInjector.injectVideoDownloadUseCase(instance, createVideoDownloadUseCase());
      com.dorbeno.app.manager.jobs.ResourceDownloaderJobMembersInjector.injectBaseUseCase(instance, jobUseCaseProvider.get());
      com.dorbeno.app.manager.jobs.ResourceDownloaderJobMembersInjector.injectImageLoaderUseCase(instance, createImageLoader());
      com.dorbeno.app.manager.jobs.ResourceDownloaderJobMembersInjector.injectSyncUseCase(instance, createPrefetchUseCase());
      return instance;
    }

    private com.dorbeno.app.usecase.EnvironmentFlagUseCase createPrefetchUseCase() {
      // Built on the shared LocalRepository binding. A new use case is created per injection, not
      // per component.
      return new com.dorbeno.app.usecase.EnvironmentFlagUseCase((com.dorbeno.app.manager.repository.LocalRepository) AppComponent.getLocalRepositoryProvider(appComponent).get());
    }

    private VideoDownloadUseCase createVideoDownloadUseCase() {
      // The download repository comes from the parent component, so every service injection shares
      // that binding.
      return new VideoDownloadUseCase((com.dorbeno.app.data.repository.DownloadRepository) AppComponent.getDownloadRepositoryProvider(appComponent).get());
    }

    @Override
    public void injectMembers(
        DeviceBenchmarkService instance) {
      injectDeviceBenchmarkService(instance);
    }

    @Override
    public void injectService(ResourceDownloaderJobService instance) {
      injectResourceDownloaderJobService(instance);
    }

    private static final class SwitchingProvider<T> implements inject.Factory<T> {
      private final AppComponent appComponent;

      private final ServiceComponentImpl serviceComponentImpl;

      private final int id;

      SwitchingProvider(AppComponent appComponent, ServiceComponentImpl serviceComponentImpl,
          int id) {
        this.appComponent = appComponent;
        this.serviceComponentImpl = serviceComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids here are local to this component and separate from AppComponent's ids. An unknown
        // value throws AssertionError on get().
        switch (id) {
          case 0:
          // Combines this component's AudioDownloadModule with two parent bindings: the download
          // repository and the media URI helper.
          return (T) com.dorbeno.app.di.DownloadUseCaseFactory.provideDownloadUseCase(ServiceComponentImpl.getServiceModule(serviceComponentImpl),
              (com.dorbeno.app.data.repository.DownloadRepository) AppComponent.getDownloadRepositoryProvider(appComponent).get(), (MediaUriHelper) AppComponent.getMediaUriHelperProvider(appComponent).get());

          case 1:
          return (T) new com.dorbeno.kcc.utils.PoseDetector(appcontext.ContextUtils.contextOf(AppComponent.getAppContextModule(appComponent)));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Declares the providers for one retained component instance. Each builder call creates a
   * separate instance, so these providers are not shared between retained components.
   */
  private static final class ActivityRetainedComponentImpl extends ServiceComponentBase {
    private inject.Factory<motion.MotionAnalyzer> motionAnalyzerProvider;

    private inject.Factory<WarmupGameRepository> warmupGameRepositoryProvider;

    private inject.Factory<game.WarmupGameController> warmupGameControllerProvider;

    private inject.Factory<com.dorbeno.app.usecase.motioncoach.MotionCoachUseCase> motionCoachUseCaseProvider;

    private inject.Factory<com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleReader> tiltAngleReaderProvider;

    private inject.Factory<com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleFilter> tiltAngleFilterProvider;

    private inject.Factory<com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleCalculator> tiltAngleCalculatorProvider;

    private inject.Factory<com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleValidator> tiltAngleValidatorProvider;

    private inject.Factory<com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleCalibrator> tiltAngleCalibratorProvider;

    private inject.Factory<com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleRangeChecker> tiltAngleRangeCheckerProvider;

    private inject.Factory<com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleNotifier> tiltAngleNotifierProvider;

    private inject.Factory<com.dorbeno.app.usecase.ExerciseSessionUseCase> exerciseSessionUseCaseProvider;

    private inject.Factory<sessionflow.SessionStepHandler> sessionStepHandlerProvider;

    private inject.Factory<sessionflow.SessionFlowController> sessionFlowControllerProvider;

    private inject.Factory<sessionflow.SessionStateHolder> sessionStateHolderProvider;

    private inject.Factory<sessionflow.SessionNavigator> sessionNavigatorProvider;

    private inject.Factory untypedProvider;

    private inject.Factory<com.dorbeno.app.usecase.SyncUseCase> syncUseCaseProvider;

    private inject.Factory<com.dorbeno.app.manager.FitnessManager> fitnessManagerProvider;

    private inject.Factory<com.dorbeno.app.manager.FitnessDataManager> fitnessDataManagerProvider;

    private inject.Factory<GetPhoneAngleUpdatesUseCase> getPhoneAngleUpdatesUseCaseProvider;
  }
}
