package com.dorbeno.app.utils;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import appcontext.ApplicationContextHolder;
import com.google.common.collect.ImmutableSet;
import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.DownloadRepository;
import com.dorbeno.app.data.repository.ExerciseCache;
import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.di.ActivityProviders;
import com.dorbeno.app.di.AppModule;
import com.dorbeno.app.di.AudioDownloadModule;
import com.dorbeno.app.di.CorporateModule2;
import com.dorbeno.app.di.DatabaseModule;
import com.dorbeno.app.di.FitStepsModule;
import com.dorbeno.app.di.GoogleFitActivationModule;
import com.dorbeno.app.di.GoogleFitAuthorizerFactory;
import com.dorbeno.app.di.MotionCoachModule;
import com.dorbeno.app.di.ProgressModule;
import com.dorbeno.app.di.RepositoryImplModule;
import com.dorbeno.app.di.SharedSingletonModule;
import com.dorbeno.app.di.SimpleProviderModule;
import com.dorbeno.app.di.StepTrackingControllerFactory;
import com.dorbeno.app.di.StepTrackingGoalModule;
import com.dorbeno.app.di.ThirdPartyModule;
import com.dorbeno.app.di.TodayModule;
import com.dorbeno.app.di.TrainingModule;
import com.dorbeno.app.di.UriUseCaseModule;
import com.dorbeno.app.manager.DefaultEnvironmentSource;
import com.dorbeno.app.manager.LoginStateProvider;
import com.dorbeno.app.manager.ResourceDownloadScheduler;
import com.dorbeno.app.manager.Toggleable;
import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.UserProvider;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.DailyActivityRepository;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.manager.repository.GoogleFitAuthorizer;
import com.dorbeno.app.manager.repository.MetricRepository;
import com.dorbeno.app.manager.repository.PackageChecker;
import com.dorbeno.app.manager.repository.ProgramRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.CheckupExpandedUseCase;
import com.dorbeno.app.usecase.CompleteCardUseCase;
import com.dorbeno.app.usecase.CopdStepDataUseCase;
import com.dorbeno.app.usecase.GetPhysExercisesUseCase;
import com.dorbeno.app.usecase.MetricsUseCase;
import com.dorbeno.app.usecase.PreLoadDataUseCase;
import com.dorbeno.app.usecase.StepGoalUseCase;
import com.dorbeno.app.usecase.SyncUseCase;
import com.dorbeno.app.usecase.VideoDownloadUseCase;
import com.dorbeno.app.usecase.fitsteps.StepTrackingController;
import com.dorbeno.app.usecase.program.ProgramCacheUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.ScreenViewLifeCycleObserver;
import com.dorbeno.app.view.fitsteps.CalculateStepsGoalActivity;
import com.dorbeno.app.view.main.checkups.CheckupExpandedActivity;
import com.dorbeno.app.view.main.checkups.CheckupExpandedActivity_MembersInjector;
import com.dorbeno.app.view.main.coach.selection.CoachSelectionActivity;
import com.dorbeno.app.view.main.coach.selection.CoachSelectionActivity_MembersInjector;
import com.dorbeno.app.view.main.training.ExpandedStateMembersInjector;
import com.dorbeno.app.view.main.training.audiocard.AudioCardActivity;
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardActivity;
import com.dorbeno.app.view.onboarding.BestExerciseTimeActivity;
import com.dorbeno.app.view.onboarding.CongratulationsActivity;
import com.dorbeno.app.view.trainings.AudioTrainingActivity;
import com.dorbeno.app.view.trainings.AudioTrainingActivity_MembersInjector;
import com.dorbeno.app.view.trainings.CompletedPhysTrainingActivity;
import com.dorbeno.app.view.trainings.CompletedPhysTrainingActivity_MembersInjector;
import com.dorbeno.app.view.trainings.universalcard.VideoComponentActivity;
import com.dorbeno.kcc.data.repository.ExerciseHolder;
import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.utils.AudioPlayer;
import com.dorbeno.kcc.utils.BenchmarkTimer;
import com.dorbeno.kcc.view.WarmupGameActivity;
import com.dorbeno.kcc.view.WarmupGameActivity_MembersInjector;
import com.dorbeno.tracking.KaiaTracker;
import app.system2.CoroutineModule;
import dagger.internal.Preconditions;
import inject.Provider;
import java.util.Set;
import monitoring.PerformanceMonitoringUseCase;
import app.tracking2.VideoTrackingReporter;

/**
 * Root component. Each nested builder receives this instance and passes it on to the child it
 * builds. Every child therefore resolves app-level bindings through this one root and its provider
 * fields.
 */
public final class AppComponent extends SplashComponentBase {
  private Provider<ConnectivityStateRepository> connectivityStateRepository;

  private Provider<LoginStateProvider> loginStateProvider;

  private Provider<Toggleable> toggleable;

  private Provider<CardTrackingUseCase> cardTrackingUseCaseProvider;

  private Provider<AnalyticsClient> analyticsClient;

  private Provider<DailyActivityRepository> dailyActivityRepository;

  private Provider<AudioPlayer> audioPlayer;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<ExerciseHolder> exerciseHolder;

  private Provider<BenchmarkTimer> benchmarkTimer;

  private Provider<GetPhysExercisesUseCase> getPhysExercisesUseCaseProvider;

  private Provider<ExerciseRepository> exerciseRepository;

  private Provider<VideoTrackingReporter> videoTrackingReporter;

  private Provider<PackageChecker> packageChecker;

  private Provider<MetricRepository> metricRepository;

  private Provider<ResourceDownloadScheduler> resourceDownloadScheduler;

  private Provider<MetricsUseCase> metricsUseCase;

  private Provider<ExerciseCache> exerciseCache;

  private Provider<UserProvider> userProvider;

  private Provider<okhttp3.x_2> okHttpClientProvider;

  private Provider<DefaultEnvironmentSource> defaultEnvironmentSource;

  private Provider<KaiaTracker> kaiaTracker;

  private final AppComponent self = this;

  private final AppModule appModule;

  private final SharedSingletonModule sharedSingletonModule;

  private final ApplicationContextHolder applicationContext;

  private final DatabaseModule networkModule;

  private final ThirdPartyModule networkModule2;

  private final SimpleProviderModule databaseModule;

  private final CoroutineModule analyticsModule;

  private final UriUseCaseModule repositoryModule;

  private final RepositoryImplModule useCaseModule;

  private final CorporateModule2 viewModelModule;

  /**
   * Builder for service components. The root is fixed when the builder is created; service(...)
   * must be called before build().
   */
  private static final class ServiceComponentBuilder implements com.dorbeno.app.utils.ServiceComponentBuilder {
    private Service service;

    private final AppComponent appComponent;

    private ServiceComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JobComponentBase build() {
      // Throws IllegalStateException naming Service if service() was never called. A service
      // component therefore cannot be built without its service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // A new AudioDownloadModule is made for every build, so two service components never share
      // one module instance.
      return new ServiceComponentImpl(appComponent, new AudioDownloadModule(), service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // A null service is rejected here with NullPointerException, at the caller, rather than
      // later in build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Builder for view-model components. Besides the root, it carries the retained component it came
   * from. View-model components built from one retained component therefore share that parent.
   */
  private static final class ViewModelComponentBuilder implements com.dorbeno.app.utils.ViewModelComponentBuilder {
    private androidx.lifecycle.c0_2 lifecycleOwner;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ViewModelComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewComponentBase build() {
      // Throws IllegalStateException if lifecycleOwner(...) was never called.
      Preconditions.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.c0_2.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, lifecycleOwner);
    }

    @Override
    public ViewModelComponentBuilder lifecycleOwner(androidx.lifecycle.c0_2 lifecycleOwner) {
      // Null is rejected immediately with NullPointerException, before build() is reached.
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }
  }

  /**
   * Builder for activity components. Like the view-model builder, it ties each new component to
   * both the root and one retained component.
   */
  private static final class ActivityComponentBuilder implements com.dorbeno.app.utils.ActivityComponentBuilder {
    private Activity activity;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ActivityComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Every activity component gets its own GoogleFitActivationModule and keeps this activity.
      // createStepsRepository later hands both to the Google Fit authorizer factory.
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, new GoogleFitActivationModule(), activity);
    }
  }

  /**
   * Builder for retained components. Only the root is needed; every module is created inside
   * build().
   */
  private static final class ActivityRetainedComponentBuilder implements com.dorbeno.app.utils.ActivityRetainedComponentBuilder {
    private final AppComponent appComponent;

    private ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBase build() {
      // Takes no inputs, so this build() can never fail on a missing requirement. Each call makes
      // six new module instances, so two retained components never share a module.
      return new ActivityRetainedComponentImpl(appComponent, new FitStepsModule(), new TodayModule(), new MotionCoachModule(),
          new ProgressModule(), new StepTrackingGoalModule(), new TrainingModule());
    }
  }

  /**
   * Per-activity component. It keeps the root, the retained component it was built from and its
   * activity. Activity-level objects are created on demand in the helper methods below, while the
   * others are fetched from the two parent components.
   */
  private static final class ActivityComponentImpl extends ActivityComponentBase {

    // Supplies the activity's multibound object set; only id 0 is known.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      SwitchingProvider(AppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, int id) {
        // Only the id is kept. The component arguments are accepted but not stored, since case 0
        // needs nothing from them.
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id fixed at construction picks the binding on every get().
        switch (id) {
          case 0:
          return (T) ActivityProviders.provideBindings();

          // Any id other than 0 fails here with an AssertionError carrying the id. The constructor
          // does not check the id, so a wrong id only shows up on the first get(), not when the
          // provider is built.
          default: throw new AssertionError(id);
        }
      }
    }

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent = this;

    private final GoogleFitActivationModule activityModule;

    private final Activity activity;

    private Provider<Set<Object>> bindingProviders;

    private ActivityComponentImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        GoogleFitActivationModule activityModule, Activity activity) {

      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityModule = activityModule;
      this.activity = activity;
      initialize(activityModule, activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GoogleFitActivationModule activityModule,
        final Activity activity) {
      // Wraps the provider for id 0, the only id the switch handles. getInjectedClassSet reads the
      // set through this field every time it runs.
      this.bindingProviders = dagger.internal.a_2.a(new SwitchingProvider<>(appComponent, activityRetainedComponent, activityComponent, 0));
    }

    /**
     * Every injector below except the warmup game one follows the same pattern. First it sets the
     * same thirteen members through CustomActivityInjector, in the same order. Only then does it
     * set its class's own members, so class-specific members are always set last. A new shared
     * member has to be added to each of these blocks, or the activities that miss it are left
     * without it.
     */
    private VideoComponentActivity injectVideoComponentActivity2(
        VideoComponentActivity instance) {
      // The provider result is cast at run time. A provider bound to another type fails here with
      // ClassCastException, before any later member is set on the instance.
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      // Builds a new CopdStepDataUseCase for this activity. Only the step goal use case inside it
      // is requested from the retained component.
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      // A new observer for each activity. It still reads the tracking repository from the same
      // root provider that injectCacheStore used just above.
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      return instance;
    }

    private WarmupCardActivity injectWarmupCardActivity2(WarmupCardActivity instance) {
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      // After the shared block, the expanded-state use case is requested from the retained
      // component rather than from the root.
      ExpandedStateMembersInjector.injectUseCase(instance, ActivityRetainedComponentImpl.expandedStateUseCase(activityRetainedComponent));
      return instance;
    }

    private WarmupGameActivity injectWarmupGameActivity2(WarmupGameActivity instance) {
      // This activity receives only the audio player. None of the shared CustomActivityInjector
      // members are set on it, so it must not rely on them.
      WarmupGameActivity_MembersInjector.injectAudioPlayer(instance, (AudioPlayer) AppComponent.audioPlayerProvider(appComponent).get());
      return instance;
    }

    private ScreenViewLifeCycleObserver screenViewObserverOf() {
      return new ScreenViewLifeCycleObserver((TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
    }

    private Set<Object> getInjectedClassSet() {
      // Copies the provider's set into a new Guava ImmutableSet on every call, so each injected
      // activity holds its own unmodifiable snapshot. Later changes to the provided set never
      // reach an activity that is already injected. Duplicate elements collapse into one. A null
      // element makes copyOf throw NullPointerException, which fails the whole injection at the
      // event-set step.
      return ImmutableSet.copyOf(bindingProviders.get());
    }

    private CopdStepDataUseCase createTrainingUseCase() {
      // Not cached: each call constructs a new use case. The step goal use case is taken from the
      // retained component's provider, and copdStepDataSource from the root.
      return new CopdStepDataUseCase((StepGoalUseCase) ActivityRetainedComponentImpl.stepGoalUseCaseProvider(activityRetainedComponent).get(), AppComponent.copdStepDataSource(appComponent));
    }

    private PreLoadDataUseCase preLoadDataUseCase() {
      // Three repositories come from root providers and the fourth argument is the root's
      // appStateManager. CoachSelectionActivity and CompletedPhysTrainingActivity are injected
      // from the same accessor.
      return new PreLoadDataUseCase((DailyActivityRepository) AppComponent.dailyActivityRepositoryProvider(appComponent).get(),
          (TodayRepository) AppComponent.todayRepositoryProvider(appComponent).get(), (ProgramRepository) AppComponent.programRepositoryProvider(appComponent).get(), AppComponent.appStateManager(appComponent));
    }

    private VideoDownloadUseCase videoDownloadUseCase() {
      return new VideoDownloadUseCase((DownloadRepository) AppComponent.downloadRepositoryProvider(appComponent).get());
    }

    /**
     * Static, so code elsewhere in the root can get an observer for a given activity component.
     * Each call returns a new observer.
     */
    static ScreenViewLifeCycleObserver lifeCycleObserverOf(ActivityComponentImpl component) {
      return component.screenViewObserverOf();
    }

    private CheckupExpandedUseCase createCheckupExpandedUseCase() {
      return new CheckupExpandedUseCase(ActivityRetainedComponentImpl.checkupRepository(activityRetainedComponent), (UserPreferences) AppComponent.userPreferencesProvider(appComponent).get(),
          (KaiaApiService) AppComponent.apiServiceProvider(appComponent).get());
    }

    private ProgramCacheUseCase programCacheUseCase() {
      return new ProgramCacheUseCase((ProgramRepository) AppComponent.programRepositoryProvider(appComponent).get());
    }

    private CompleteCardUseCase completeCardUseCase() {
      // Each call also builds a new PreLoadDataUseCase. A complete-card use case therefore never
      // shares its preload use case with another one.
      return new CompleteCardUseCase((KaiaApiService) AppComponent.apiServiceProvider(appComponent).get(), preLoadDataUseCase());
    }

    private SyncUseCase syncUseCase() {
      return new SyncUseCase((Toggleable) AppComponent.toggleableProvider(appComponent).get(),
          (DefaultEnvironmentSource) AppComponent.environmentSourceProvider(appComponent).get());
    }

    private StepTrackingController createFitStepsUseCase() {
      // Combines this component's module, a fresh authorizer and the retained component's step
      // tracking settings into a new controller on every call.
      return StepTrackingControllerFactory.provideStepTrackingController(activityModule, createStepsRepository(), ActivityRetainedComponentImpl.stepTrackingSettings(activityRetainedComponent));
    }

    private GoogleFitAuthorizer createStepsRepository() {
      // A new authorizer on every call, built from the activity this component holds.
      return GoogleFitAuthorizerFactory.provideGoogleFitAuthorizer(activityModule, activity);
    }

    private AudioCardActivity injectAudioCardActivity2(AudioCardActivity instance) {
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      ExpandedStateMembersInjector.injectUseCase(instance, ActivityRetainedComponentImpl.expandedStateUseCase(activityRetainedComponent));
      return instance;
    }

    private AudioTrainingActivity injectAudioTrainingActivity2(AudioTrainingActivity instance) {
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      // Training callbacks and the audio training use case both come from the retained component.
      // This class gets no expanded-state use case.
      AudioTrainingActivity_MembersInjector.injectTrainingCallbacks(instance, ActivityRetainedComponentImpl.trainingCallbacks(activityRetainedComponent));
      AudioTrainingActivity_MembersInjector.injectAudioTrainingUseCase(instance, ActivityRetainedComponentImpl.audioTrainingUseCase(activityRetainedComponent));
      return instance;
    }

    private BestExerciseTimeActivity injectBestExerciseTimeActivity2(
        BestExerciseTimeActivity instance) {
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      return instance;
    }

    private CalculateStepsGoalActivity injectCalculateStepsGoalActivity2(
        CalculateStepsGoalActivity instance) {
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      return instance;
    }

    private CheckupExpandedActivity injectCheckupExpandedActivity2(
        CheckupExpandedActivity instance) {
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      // Gets the expanded-state use case first and then the root's today use case.
      ExpandedStateMembersInjector.injectUseCase(instance, ActivityRetainedComponentImpl.expandedStateUseCase(activityRetainedComponent));
      CheckupExpandedActivity_MembersInjector.injectTodayUseCase(instance, AppComponent.todayUseCase(appComponent));
      return instance;
    }

    private CoachSelectionActivity injectCoachSelectionActivity2(CoachSelectionActivity instance) {
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      // The session manager member receives the root's appStateManager.
      CoachSelectionActivity_MembersInjector.injectSessionManager(instance, AppComponent.appStateManager(appComponent));
      return instance;
    }

    private CompletedPhysTrainingActivity injectCompletedPhysTrainingActivity2(
        CompletedPhysTrainingActivity instance) {
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      // Four members follow the shared block. The complete-card use case is built fresh for this
      // activity, while today repository and card tracking come from root providers.
      CompletedPhysTrainingActivity_MembersInjector.injectTodayRepository(instance, (TodayRepository) AppComponent.todayRepositoryProvider(appComponent).get());
      CompletedPhysTrainingActivity_MembersInjector.injectAppStateManager(instance, AppComponent.appStateManager(appComponent));
      CompletedPhysTrainingActivity_MembersInjector.injectCompleteCardUseCase(instance, completeCardUseCase());
      CompletedPhysTrainingActivity_MembersInjector.injectCardTrackingUseCase(instance, (CardTrackingUseCase) AppComponent.cardTrackingProvider(appComponent).get());
      return instance;
    }

    private CongratulationsActivity injectCongratulationsActivity2(CongratulationsActivity instance) {
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      return instance;
    }

    /**
     * Only the shared block. The other injectors repeat exactly these thirteen steps before
     * setting their own members.
     */
    private CustomActivity injectCustomActivity2(CustomActivity instance) {
      com.dorbeno.app.utils.CustomActivityInjector.injectRepository(instance, (EnvironmentRepository) AppComponent.environmentRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      com.dorbeno.app.utils.CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      com.dorbeno.app.utils.CustomActivityInjector.injectAnalytics(instance, AppComponent.analytics(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectHeaderBinder(instance, AppComponent.headerBinder(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigation(instance, AppComponent.navigation(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLogger(instance, AppComponent.logger(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectSessionStore(instance, (PerformanceMonitoringUseCase) AppComponent.performanceMonitoringProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectCacheStore(instance, (TrackingRepository) AppComponent.trackingRepositoryProvider(appComponent).get());
      com.dorbeno.app.utils.CustomActivityInjector.injectManagerState(instance, AppComponent.managerState(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectNavigator(instance, AppComponent.navigator(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectUseCase(instance, AppComponent.activityUseCase(appComponent));
      com.dorbeno.app.utils.CustomActivityInjector.injectLifeCycleObserver(instance, screenViewObserverOf());
      return instance;
    }
  }
}
