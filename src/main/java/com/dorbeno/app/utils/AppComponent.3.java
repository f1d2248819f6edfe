package com.dorbeno.app.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import app.tracking2.CardTrackingReporter;
import coach.CoachConfiguration;
import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.DownloadRepository;
import com.dorbeno.app.data.repository.ExerciseHistoryRepository;
import com.dorbeno.app.data.repository.ExercisesRepository;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;
import com.dorbeno.app.di.AccountUseCaseFactory;
import com.dorbeno.app.di.AppModule;
import app.system2.CoroutineModule;
import com.dorbeno.app.di.CorporateModule2;
import com.dorbeno.app.di.DatabaseModule;
import com.dorbeno.app.di.ExerciseMediaUseCaseFactory;
import com.dorbeno.app.di.FitStepsConfigFactory;
import com.dorbeno.app.di.FitStepsGoalUseCaseFactory;
import com.dorbeno.app.di.FitStepsModule;
import com.dorbeno.app.di.FitStepsPresenterFactory;
import com.dorbeno.app.di.FitStepsSyncUseCaseFactory;
import com.dorbeno.app.di.GetTodayCardsUseCaseFactory;
import com.dorbeno.app.di.GoogleFitActivationModule;
import com.dorbeno.app.di.MetricUseCaseFactory;
import com.dorbeno.app.di.MotionCoachModule;
import com.dorbeno.app.di.ObserveTodayCardsUseCaseFactory;
import com.dorbeno.app.di.PreferencesFacadeFactory;
import com.dorbeno.app.di.PreferencesUseCaseFactory;
import com.dorbeno.app.di.ProgressConfigFactory;
import com.dorbeno.app.di.ProgressDataSourceFactory;
import com.dorbeno.app.di.ProgressModule;
import com.dorbeno.app.di.ScoreCalculatorFactory;
import com.dorbeno.app.di.SharedSingletonModule;
import com.dorbeno.app.di.SimpleProviderModule;
import com.dorbeno.app.di.StepTrackingGoalModule;
import com.dorbeno.app.di.SyncUseCaseFactory;
import com.dorbeno.app.di.ThirdPartyModule;
import com.dorbeno.app.di.TodayCompletionUseCaseFactory;
import com.dorbeno.app.di.TodayModule;
import com.dorbeno.app.di.TodayProgressUseCaseFactory;
import com.dorbeno.app.di.TrainingCallbacksFactory;
import com.dorbeno.app.di.TrainingModule;
import com.dorbeno.app.di.UpdateTodayCardUseCaseFactory;
import com.dorbeno.app.di.UriUseCaseModule;
import com.dorbeno.app.manager.AnalyticsTracker;
import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.manager.DefaultEnvironmentSource;
import com.dorbeno.app.manager.DeviceIdProvider;
import com.dorbeno.app.manager.LoginStateProvider;
import com.dorbeno.app.manager.MotionSensorManager;
import com.dorbeno.app.manager.MotionSensorSource;
import com.dorbeno.app.manager.Toggleable;
import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.UserProvider;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.AppSettingsRepository;
import com.dorbeno.app.manager.repository.DailyActivityRepository;
import com.dorbeno.app.manager.repository.KeyHandler;
import com.dorbeno.app.manager.repository.MetricRepository;
import com.dorbeno.app.manager.repository.ProgramRepository;
import com.dorbeno.app.manager.repository.StepsRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.AccountUseCase;
import com.dorbeno.app.usecase.ActivityStatsUseCase;
import com.dorbeno.app.usecase.ExerciseFlowUseCase;
import com.dorbeno.app.usecase.ExerciseMediaUseCase;
import com.dorbeno.app.usecase.MainScreenUseCaseImpl;
import com.dorbeno.app.usecase.MetricUseCase;
import com.dorbeno.app.usecase.PreferencesFacade;
import com.dorbeno.app.usecase.PreferencesUseCase;
import com.dorbeno.app.usecase.ReminderUseCase;
import com.dorbeno.app.usecase.ScoreCalculator;
import com.dorbeno.app.usecase.ScoreCalculatorImpl;
import com.dorbeno.app.usecase.SyncUseCase;
import com.dorbeno.app.usecase.UserStatusUseCase;
import com.dorbeno.app.usecase.fitsteps.FitStepsGoalUseCase;
import com.dorbeno.app.usecase.fitsteps.FitStepsPermissionUseCase;
import com.dorbeno.app.usecase.fitsteps.FitStepsStateUseCase;
import com.dorbeno.app.usecase.fitsteps.FitStepsSyncUseCase;
import com.dorbeno.app.usecase.fitsteps.FitStepsTodayUseCase;
import com.dorbeno.app.usecase.motioncoach.MotionCoachAvailabilityUseCase;
import com.dorbeno.app.usecase.motioncoach.MotionCoachUseCase;
import com.dorbeno.app.usecase.today.GetTodayCardsUseCase;
import com.dorbeno.app.usecase.today.ObserveTodayCardsUseCase;
import com.dorbeno.app.usecase.today.TodayCardsInteractor;
import com.dorbeno.app.usecase.today.TodayCompletionUseCase;
import com.dorbeno.app.usecase.today.TodayProgressUseCase;
import com.dorbeno.app.usecase.today.TodayRefreshUseCase;
import com.dorbeno.app.usecase.today.TodayStateUseCase;
import com.dorbeno.app.usecase.today.TodayTileOrderUseCase;
import com.dorbeno.app.usecase.today.TodayTileUseCase;
import com.dorbeno.app.usecase.today.UpdateTodayCardUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.fitsteps.FitStepsPresenter;
import com.dorbeno.app.view.main.MainNavigator;
import com.dorbeno.app.view.main.progress.ProgressDataSource;
import com.dorbeno.app.view.main.today.TodayViewStateMapper;
import com.dorbeno.app.view.trainings.TrainingCallbacks;
import com.dorbeno.kcc.data.repository.CalibrationRepository;
import com.dorbeno.kcc.data.repository.ExerciseHolder;
import com.dorbeno.kcc.data.repository.GameProgressRepository;
import com.dorbeno.kcc.data.repository.KccTrackingRepository;
import com.dorbeno.kcc.data.repository.SensorRepository;
import com.dorbeno.kcc.data.repository.WarmupGameRepository;
import com.dorbeno.kcc.domain.usecase.KccSessionStateUseCase;
import com.dorbeno.kcc.domain.usecase.KccSessionUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.ObservePhoneAngleUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.PhoneAngleStateUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleAlignmentUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleCalibrationUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleCheckUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleFilterUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleNotificationUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleRangeUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleResetUseCase;
import com.dorbeno.kcc.utils.AudioPlayer;
import com.dorbeno.shared.kcc.SharedKccApi;
import com.dorbeno.tracking.KaiaTracker;
import componentbuilders.ActivityBuilder;
import componentbuilders.ActivityRetainedBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import exercise.ExerciseSessionTracker;
import exercise.ExerciseStateHolder;
import hiltmodules.ApplicationContextHolder;
import holder.UseCaseHolder;
import javax.inject.Provider;
import kcctracking.KccEventTracker;
import performance.PerformanceMonitoringUseCase;
import sensors.SensorDataSource;
import session.SessionEventHandler;
import session.SessionMonitor;
import session.SessionRecorder;
import session.SessionResultMapper;
import trackingevents.CalibrationEventMapper;
import trackingevents.ExerciseEventMapper;
import trackingevents.FeedbackEventMapper;
import trackingevents.GameEventMapper;
import trackingevents.SessionEventMapper;

/**
 * Application-wide container. Retained and activity components built from it reach app-level
 * bindings through this class's static access methods. A cast is needed wherever such a method
 * returns a raw Provider.
 */
public final class AppComponent extends KccComponentBase {
    private final ApplicationContextHolder applicationContext;
    private final AppModule appModule;
    private final SharedSingletonModule sharedSingletonModule;
    private final UriUseCaseModule repositoryModule;
    private final ThirdPartyModule networkModule2;
    private final CorporateModule2 viewModelModule;
    private final UseCaseHolder useCaseModule;
    /**
     * A field initializer sets self before any constructor body runs, so it is never null once
     * construction proceeds.
     */
    private final AppComponent self = this;
    private final DatabaseModule databaseModule;
    private final SimpleProviderModule networkModule;
    private final CoroutineModule analyticsModule;
    private Provider<ConnectivityManager> connectivityManager;
    private Provider<ConnectivityStateRepository> connectivityStateRepository;
    private Provider<ExercisesRepositoryImpl> exercisesRepository;
    private Provider<ExercisesRepository> dataRepository;
    private Provider<PerformanceMonitoringUseCase> analyticsTracker;
    private Provider<ProgramRepository> programRepository;
    private Provider<LoginStateProvider> appManagerProvider;
    private Provider<Toggleable> toggleableProvider;
    private Provider<CardTrackingReporter> analyticsProvider;
    private Provider<CardTrackingUseCase> cardTrackingUseCaseProvider;
    private Provider<DownloadRepository> bodyRepository;
    private Provider<MediaUriProvider> dataStore;
    private Provider<DailyActivityRepository> dailyActivityRepository;
    private Provider<AudioPlayer> audioPlayer;
    private Provider<SharedPreferences> sharedPreferences;
    private Provider<ExerciseHolder> kccRepositoryProvider;
    private Provider<SharedKccApi> sharedKccApi;
    private Provider<DefaultEnvironmentSource> managerProvider;
    private Provider<DeviceIdProvider> deviceIdProvider;
    private Provider<okhttp3.x_2> okHttpClientProvider;
    private Provider<retrofit2.s_2> retrofit;
    private Provider<KaiaApiService> apiService;
    private Provider<AppDatabase> appDatabase;
    private Provider<TodayRepository> todayRepository;
    private Provider<AnalyticsTracker> analyticsManager;
    private Provider<AppSettingsRepository> activityRepository;
    private Provider<KeyHandler> feedbackRepository;
    private Provider<UserProvider> authManager;
    private Provider<UserPreferences> dataManager;
    private Provider<KaiaTracker> kaiaTracker;
    private Provider<ExerciseHistoryRepository> exerciseHistoryRepository;

    /**
     * This builder collects the one required Activity and then creates an activity component tied
     * to this AppComponent and to a single retained component.
     */
    private static final class ActivityComponentBuilder implements ActivityBuilder {

        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private Activity activity;

        private ActivityComponentBuilder(
                AppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {

            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // checkNotNull rejects a null Activity with a NullPointerException at this call, so
            // the failure never reaches the activity component.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // This throws IllegalStateException if activity(...) was never called. The builder
            // keeps its Activity after build(), so a second build() gives another component bound
            // to the same Activity, each with its own new GoogleFitActivationModule.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // The new component receives both this AppComponent and the retained component, so
            // activity-level objects can use app-wide and retained bindings alongside their own.
            return new ActivityComponentImpl(
                    appComponent,
                    activityRetainedComponent,
                    new GoogleFitActivationModule(),
                    activity
            );
        }
    }

    /**
     * This builder needs no input. Each build() yields an independent retained component over the
     * shared AppComponent.
     */
    private static final class ActivityRetainedComponentBuilder implements ActivityRetainedBuilder {

        private final AppComponent appComponent;

        private ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceComponentBase build() {
            // Every build() creates fresh module instances. Two retained components therefore
            // share no module state; the only thing they share is the AppComponent.
            return new ActivityRetainedComponentImpl(
                    appComponent,
                    new FitStepsModule(),
                    new TodayModule(),
                    new MotionCoachModule(),
                    new ProgressModule(),
                    new StepTrackingGoalModule(),
                    new TrainingModule()
            );
        }
    }

    /**
     * This scope sits between AppComponent and each activity. Bindings held in the Provider fields
     * are cached per instance. Bindings produced by the private methods are rebuilt on every call,
     * because no field keeps their result.
     */
    private static final class ActivityRetainedComponentImpl extends ServiceComponentBase {

        private Provider<ExerciseStateHolder> exerciseStateHolderProvider;
        private Provider<WarmupGameRepository> warmupGameRepositoryProvider;
        private Provider<CoachConfiguration> coachConfigurationProvider;
        private Provider<MotionCoachUseCase> motionCoachUseCaseProvider;
        private Provider<TiltAngleCalibrationUseCase> tiltAngleCalibrationUseCaseProvider;
        private Provider<TiltAngleFilterUseCase> tiltAngleFilterUseCaseProvider;
        private Provider<TiltAngleCheckUseCase> tiltAngleCheckUseCaseProvider;
        private Provider<TiltAngleRangeUseCase> tiltAngleRangeUseCaseProvider;
        private Provider<TiltAngleAlignmentUseCase> tiltAngleAlignmentUseCaseProvider;
        private Provider<TiltAngleNotificationUseCase> tiltAngleNotificationUseCaseProvider;
        private Provider<TiltAngleResetUseCase> tiltAngleResetUseCaseProvider;
        private Provider<ExerciseFlowUseCase> exerciseFlowUseCaseProvider;
        private Provider<SessionRecorder> sessionRecorderProvider;
        private Provider<SessionEventHandler> sessionEventHandlerProvider;
        private Provider<SessionResultMapper> sessionResultMapperProvider;
        private Provider<SessionMonitor> sessionMonitorProvider;
        /**
         * This Provider is raw and bound to case 0, so a reader has to cast what get() returns,
         * and the compiler does not check that cast.
         */
        private Provider untypedProvider;
        private Provider<ActivityStatsUseCase> activityStatsUseCaseProvider;
        private Provider<MotionSensorManager> motionSensorManagerProvider;
        private Provider<MotionSensorSource> motionSensorSourceProvider;
        private Provider<GetPhoneAngleUpdatesUseCase> getPhoneAngleUpdatesUseCaseProvider;
        private Provider<ObservePhoneAngleUseCase> observePhoneAngleUseCaseProvider;
        private Provider<PhoneAngleStateUseCase> phoneAngleStateUseCaseProvider;
        private Provider<CalibrationRepository> calibrationRepositoryProvider;
        private Provider<MotionCoachAvailabilityUseCase> motionCoachAvailabilityUseCaseProvider;
        private Provider<KccSessionUseCase> kccSessionUseCaseProvider;
        private Provider<KccSessionStateUseCase> kccSessionStateUseCaseProvider;
        private Provider<SensorDataSource> sensorDataSourceProvider;
        private Provider<SensorRepository> sensorRepositoryProvider;
        private Provider<ExerciseSessionTracker> exerciseSessionTrackerProvider;
        private Provider<FitStepsStateUseCase> fitStepsStateUseCaseProvider;
        private Provider<TodayStateUseCase> todayStateUseCaseProvider;
        private Provider<TodayRefreshUseCase> todayRefreshUseCaseProvider;
        private Provider<GameProgressRepository> gameProgressRepositoryProvider;
        private final TodayModule todayModule;
        private final ProgressModule progressModule;
        private final MotionCoachModule motionCoachModule;
        private final AppComponent applicationComponent;
        /**
         * A field initializer sets self, and Java runs it before the constructor body. So self is
         * already non-null when initializeProviders hands it to each SwitchingProvider.
         */
        private final ActivityRetainedComponentImpl self = this;
        private final TrainingModule trainingModule;
        private final FitStepsModule fitStepsModule;
        private final StepTrackingGoalModule stepTrackingGoalModule;

        private ActivityRetainedComponentImpl(
                AppComponent applicationComponent,
                FitStepsModule fitStepsModule,
                TodayModule todayModule,
                MotionCoachModule motionCoachModule,
                ProgressModule progressModule,
                StepTrackingGoalModule stepTrackingGoalModule,
                TrainingModule trainingModule) {

            this.applicationComponent = applicationComponent;
            this.fitStepsModule = fitStepsModule;
            this.trainingModule = trainingModule;
            this.todayModule = todayModule;
            this.motionCoachModule = motionCoachModule;
            this.progressModule = progressModule;
            this.stepTrackingGoalModule = stepTrackingGoalModule;
            // initializeProviders is the last constructor step and runs after every module field
            // is set. No Provider field is left null once the constructor returns.
            initializeProviders(
                    fitStepsModule,
                    todayModule,
                    motionCoachModule,
                    progressModule,
                    stepTrackingGoalModule,
                    trainingModule
            );
        }

        /**
         * The accessors here come in two kinds. Those returning a Provider field hand out the
         * cached DoubleCheck wrapper, so get() on it yields the shared instance. Those calling a
         * private method build a new object each time.
         */
        static Provider accessTiltAngleRangeUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.tiltAngleRangeUseCaseProvider;
        }

        // Each scoped provider delegates to the switching provider case with the given index.
        private void initializeProviders(
                FitStepsModule fitStepsModule,
                TodayModule todayModule,
                MotionCoachModule motionCoachModule,
                ProgressModule progressModule,
                StepTrackingGoalModule stepTrackingGoalModule,
                TrainingModule trainingModule) {
            // DoubleCheck caches the first object its case returns and hands that same object to
            // every later get() on this component. Each binding below is therefore created at most
            // once per ActivityRetainedComponentImpl, and it lives as long as that component.
            // Assigning these fields builds nothing yet. No get() may be called on any of them
            // until the last assignment here has run.
            untypedProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 0));
            activityStatsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 1));
            // The index, not the position in this list, picks the case. Here 3 is assigned before
            // 2, 13 and 12 come before 11, and 21 comes before 20. The compiler cannot tie an
            // index to a field's type, so swapping two numbers still compiles and only fails once
            // the object is used.
            motionSensorManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 3));
            motionSensorSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 2));
            getPhoneAngleUpdatesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 4));
            observePhoneAngleUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 5));
            phoneAngleStateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 6));
            calibrationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 7));
            motionCoachAvailabilityUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 8));
            kccSessionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 9));
            kccSessionStateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 10));
            sensorDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 13));
            sensorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 12));
            exerciseSessionTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 11));
            this.fitStepsStateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 14));
            todayStateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 15));
            todayRefreshUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 16));
            gameProgressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 17));
            exerciseStateHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 18));
            warmupGameRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 19));
            coachConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 21));
            motionCoachUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 20));
            tiltAngleCalibrationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 22));
            tiltAngleFilterUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 23));
            tiltAngleCheckUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 24));
            tiltAngleRangeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 25));
            tiltAngleAlignmentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 26));
            tiltAngleNotificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 27));
            tiltAngleResetUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 28));
            exerciseFlowUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 29));
            sessionRecorderProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 30));
            sessionEventHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 31));
            sessionResultMapperProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 32));
            sessionMonitorProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 33));
        }

        static Provider accessTiltAngleResetUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.tiltAngleResetUseCaseProvider;
        }

        /**
         * This builds a new MainScreenUseCaseImpl, and with it a new SyncUseCase, on every call.
         * Nothing here is cached.
         */
        private SyncUseCase syncUseCase() {
            return SyncUseCaseFactory.provide(mainScreenUseCaseImpl());
        }

        static Provider accessExerciseSessionTrackerProvider(ActivityRetainedComponentImpl component) {
            return component.exerciseSessionTrackerProvider;
        }

        private MainScreenUseCaseImpl mainScreenUseCaseImpl() {
            // The three arguments are passed by position: user repository, UserPreferences,
            // KaiaApiService. The casts are needed because the AppComponent accessors return a raw
            // Provider.
            return new MainScreenUseCaseImpl(AppComponent.accessUserRepository(applicationComponent),
                    (UserPreferences) AppComponent.accessUserPreferencesProvider(applicationComponent).get(),
                    (KaiaApiService) AppComponent.accessApiServiceProvider(applicationComponent).get());
        }

        static Provider accessSessionEventHandlerProvider(ActivityRetainedComponentImpl component) {
            return component.sessionEventHandlerProvider;
        }

        /**
         * Both progressDataSource() and fitStepsGoalUseCase() call this, so each of them gets its
         * own MetricUseCase rather than a shared one.
         */
        private MetricUseCase metricUseCase() {
            return MetricUseCaseFactory.provide(progressModule,
                    (MetricRepository) AppComponent.accessMetricRepositoryProvider(applicationComponent).get());
        }

        static Provider accessSessionRecorderProvider(ActivityRetainedComponentImpl component) {
            return component.sessionRecorderProvider;
        }

        private AccountUseCase accountUseCase() {
            return AccountUseCaseFactory.provide(
                    (KaiaApiService) AppComponent.accessApiServiceProvider(applicationComponent).get(),
                    (UserProvider) AppComponent.accessAuthManagerProvider(applicationComponent).get());
        }

        static Provider accessSessionMonitorProvider(ActivityRetainedComponentImpl component) {
            return component.sessionMonitorProvider;
        }

        private PreferencesUseCase preferencesUseCase() {
            return PreferencesUseCaseFactory.provide(AppComponent.accessPreferencesRepository(applicationComponent));
        }

        static Provider accessSessionResultMapperProvider(ActivityRetainedComponentImpl component) {
            return component.sessionResultMapperProvider;
        }

        private ProgressDataSource progressDataSource() {
            // The same module instance feeds both ProgressConfigFactory and
            // ProgressDataSourceFactory, so the config and the data source are built from one
            // module.
            ProgressModule progressModule = this.progressModule;
            // activityStatsUseCaseProvider is scoped, so every data source built here shares one
            // ActivityStatsUseCase. The MetricUseCase, by contrast, is new for each data source.
            return ProgressDataSourceFactory.provide(progressModule, ProgressConfigFactory.provide(progressModule),
                    AppComponent.accessUserRepository(applicationComponent),
                    AppComponent.accessGoalRepository(applicationComponent),
                    (DailyActivityRepository) AppComponent.accessDailyActivityRepositoryProvider(applicationComponent).get(),
                    activityStatsUseCaseProvider.get(), metricUseCase(), FitStepsConfigFactory.provide(fitStepsModule));
        }

        /**
         * The module accessors return the instance this component holds, so callers see the same
         * module its own factory calls use.
         */
        static TrainingModule accessTrainingModule(ActivityRetainedComponentImpl component) {
            return component.trainingModule;
        }

        private GetTodayCardsUseCase getTodayCardsUseCase() {
            return GetTodayCardsUseCaseFactory.provide(todayModule,
                    (ExerciseHistoryRepository) AppComponent.accessExerciseHistoryRepositoryProvider(applicationComponent).get());
        }

        static Provider accessSensorDataSourceProvider(ActivityRetainedComponentImpl component) {
            return component.sensorDataSourceProvider;
        }

        private ObserveTodayCardsUseCase observeTodayCardsUseCase() {
            return ObserveTodayCardsUseCaseFactory.provide(todayModule,
                    (ExerciseHistoryRepository) AppComponent.accessExerciseHistoryRepositoryProvider(applicationComponent).get());
        }

        static Provider accessSensorRepositoryProvider(ActivityRetainedComponentImpl component) {
            return component.sensorRepositoryProvider;
        }

        /**
         * todayCompletionUseCase() and todayProgressUseCase() each call todayCardsInteractor()
         * themselves, so the two use cases never share an interactor. accessTodayCardsInteractor
         * returns yet another one.
         */
        private TodayCompletionUseCase todayCompletionUseCase() {
            return TodayCompletionUseCaseFactory.provide(todayModule, todayCardsInteractor());
        }

        static Provider accessWarmupGameRepositoryProvider(ActivityRetainedComponentImpl component) {
            return component.warmupGameRepositoryProvider;
        }

        private TodayProgressUseCase todayProgressUseCase() {
            return TodayProgressUseCaseFactory.provide(todayModule, todayCardsInteractor());
        }

        static ExerciseMediaUseCase accessExerciseMediaUseCase(ActivityRetainedComponentImpl component) {
            return component.exerciseMediaUseCase();
        }

        private UpdateTodayCardUseCase updateTodayCardUseCase() {
            return UpdateTodayCardUseCaseFactory.provide(todayModule,
                    (ExerciseHistoryRepository) AppComponent.accessExerciseHistoryRepositoryProvider(applicationComponent).get());
        }

        static FitStepsGoalUseCase accessFitStepsGoalUseCase(ActivityRetainedComponentImpl component) {
            return component.fitStepsGoalUseCase();
        }

        private FitStepsSyncUseCase fitStepsSyncUseCase() {
            // fitStepsStateUseCaseProvider is scoped, so every FitStepsSyncUseCase built here sees
            // the same FitStepsStateUseCase for the life of this component.
            return FitStepsSyncUseCaseFactory.provide(fitStepsModule, fitStepsStateUseCaseProvider.get(),
                    AppComponent.accessUserRepository(applicationComponent), stepsRepository(),
                    (UserPreferences) AppComponent.accessUserPreferencesProvider(applicationComponent).get());
        }

        static PreferencesFacade accessPreferencesFacade(ActivityRetainedComponentImpl component) {
            return component.preferencesFacade();
        }

        private ScoreCalculator scoreCalculator() {
            // A new ScoreCalculatorImpl is made on every call and passed to the factory as its
            // argument.
            return ScoreCalculatorFactory.provide(new ScoreCalculatorImpl());
        }

        static UserStatusUseCase accessUserStatusUseCase(ActivityRetainedComponentImpl component) {
            return component.userStatusUseCase();
        }

        private FitStepsPresenter fitStepsPresenter() {
            return FitStepsPresenterFactory.provide(fitStepsModule, stepsRepository());
        }

        static ReminderUseCase accessReminderUseCase(ActivityRetainedComponentImpl component) {
            return component.reminderUseCase();
        }

        private TodayCardsInteractor todayCardsInteractor() {
            return new TodayCardsInteractor(
                    (ExerciseHistoryRepository) AppComponent.accessExerciseHistoryRepositoryProvider(applicationComponent).get());
        }

        static MainNavigator accessMainNavigator(ActivityRetainedComponentImpl component) {
            return component.mainNavigator();
        }

        /**
         * Each call creates a new KccEventTracker with new instances of all five mappers. Only the
         * KaiaTracker comes from AppComponent.
         */
        private KccEventTracker kccEventTracker() {
            return new KccEventTracker((KaiaTracker) AppComponent.accessKaiaTrackerProvider(applicationComponent).get(),
                    new SessionEventMapper(), new ExerciseEventMapper(), new GameEventMapper(),
                    new CalibrationEventMapper(), new FeedbackEventMapper());
        }

        static FitStepsPermissionUseCase accessFitStepsPermissionUseCase(ActivityRetainedComponentImpl component) {
            return component.fitStepsPermissionUseCase();
        }

        /**
         * Because kccEventTracker() builds a fresh tracker per call, two repositories obtained
         * here never share a tracker.
         */
        private KccTrackingRepository kccTrackingRepository() {
            return new KccTrackingRepository(kccEventTracker());
        }

        static FitStepsTodayUseCase accessFitStepsTodayUseCase(ActivityRetainedComponentImpl component) {
            return component.fitStepsTodayUseCase();
        }

        private TrainingCallbacks trainingCallbacks() {
            // CardTrackingUseCase is taken from AppComponent rather than from this component's own
            // fields.
            return TrainingCallbacksFactory.provide(
                    (CardTrackingUseCase) AppComponent.accessCardTrackingUseCaseProvider(applicationComponent).get());
        }

        static StepsRepository accessStepsRepository(ActivityRetainedComponentImpl component) {
            return component.stepsRepository();
        }

        static TodayTileUseCase accessTodayTileUseCase(ActivityRetainedComponentImpl component) {
            return component.todayTileUseCase();
        }

        static TodayTileOrderUseCase accessTodayTileOrderUseCase(ActivityRetainedComponentImpl component) {
            return component.todayTileOrderUseCase();
        }

        static TodayViewStateMapper accessTodayViewStateMapper(ActivityRetainedComponentImpl component) {
            return component.todayViewStateMapper();
        }

        static SyncUseCase accessSyncUseCase(ActivityRetainedComponentImpl component) {
            return component.syncUseCase();
        }

        static MetricUseCase accessMetricUseCase(ActivityRetainedComponentImpl component) {
            return component.metricUseCase();
        }

        static AccountUseCase accessAccountUseCase(ActivityRetainedComponentImpl component) {
            return component.accountUseCase();
        }

        static PreferencesUseCase accessPreferencesUseCase(ActivityRetainedComponentImpl component) {
            return component.preferencesUseCase();
        }

        static ProgressDataSource accessProgressDataSource(ActivityRetainedComponentImpl component) {
            return component.progressDataSource();
        }

        static Provider accessTiltAngleAlignmentUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.tiltAngleAlignmentUseCaseProvider;
        }

        static GetTodayCardsUseCase accessGetTodayCardsUseCase(ActivityRetainedComponentImpl component) {
            return component.getTodayCardsUseCase();
        }

        static Provider accessCalibrationRepositoryProvider(ActivityRetainedComponentImpl component) {
            return component.calibrationRepositoryProvider;
        }

        static ObserveTodayCardsUseCase accessObserveTodayCardsUseCase(ActivityRetainedComponentImpl component) {
            return component.observeTodayCardsUseCase();
        }

        static Provider accessMotionSensorManagerProvider(ActivityRetainedComponentImpl component) {
            return component.motionSensorManagerProvider;
        }

        static TodayCompletionUseCase accessTodayCompletionUseCase(ActivityRetainedComponentImpl component) {
            return component.todayCompletionUseCase();
        }

        static FitStepsModule accessFitStepsModule(ActivityRetainedComponentImpl component) {
            return component.fitStepsModule;
        }

        static TodayProgressUseCase accessTodayProgressUseCase(ActivityRetainedComponentImpl component) {
            return component.todayProgressUseCase();
        }

        static Provider accessExerciseStateHolderProvider(ActivityRetainedComponentImpl component) {
            return component.exerciseStateHolderProvider;
        }

        static UpdateTodayCardUseCase accessUpdateTodayCardUseCase(ActivityRetainedComponentImpl component) {
            return component.updateTodayCardUseCase();
        }

        static Provider accessGetPhoneAngleUpdatesUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.getPhoneAngleUpdatesUseCaseProvider;
        }

        static FitStepsSyncUseCase accessFitStepsSyncUseCase(ActivityRetainedComponentImpl component) {
            return component.fitStepsSyncUseCase();
        }

        static Provider accessTiltAngleCheckUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.tiltAngleCheckUseCaseProvider;
        }

        static ScoreCalculator accessScoreCalculator(ActivityRetainedComponentImpl component) {
            return component.scoreCalculator();
        }

        static Provider accessTiltAngleFilterUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.tiltAngleFilterUseCaseProvider;
        }

        static FitStepsPresenter accessFitStepsPresenter(ActivityRetainedComponentImpl component) {
            return component.fitStepsPresenter();
        }

        static TodayModule accessTodayModule(ActivityRetainedComponentImpl component) {
            return component.todayModule;
        }

        static TodayCardsInteractor accessTodayCardsInteractor(ActivityRetainedComponentImpl component) {
            return component.todayCardsInteractor();
        }

        static Provider accessObservePhoneAngleUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.observePhoneAngleUseCaseProvider;
        }

        static KccTrackingRepository accessKccTrackingRepository(ActivityRetainedComponentImpl component) {
            return component.kccTrackingRepository();
        }

        static Provider accessPhoneAngleStateUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.phoneAngleStateUseCaseProvider;
        }

        static TrainingCallbacks accessTrainingCallbacks(ActivityRetainedComponentImpl component) {
            return component.trainingCallbacks();
        }

        static Provider accessTiltAngleCalibrationUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.tiltAngleCalibrationUseCaseProvider;
        }

        private ExerciseMediaUseCase exerciseMediaUseCase() {
            // The DownloadRepository and MediaUriProvider come from AppComponent, and
            // trainingModule comes from this component. A new use case is built per call.
            return ExerciseMediaUseCaseFactory.provide(trainingModule,
                    (DownloadRepository) AppComponent.accessDownloadRepositoryProvider(applicationComponent).get(),
                    (MediaUriProvider) AppComponent.accessDataStoreProvider(applicationComponent).get());
        }

        static Provider accessKccSessionUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.kccSessionUseCaseProvider;
        }

        private FitStepsGoalUseCase fitStepsGoalUseCase() {
            // This method takes stepTrackingGoalModule, while FitStepsConfigFactory takes
            // fitStepsModule. The two are separate objects, both created in
            // ActivityRetainedComponentBuilder.build().
            return FitStepsGoalUseCaseFactory.provide(stepTrackingGoalModule,
                    AppComponent.accessUserRepository(applicationComponent), metricUseCase(),
                    FitStepsConfigFactory.provide(fitStepsModule), stepsRepository());
        }

        static Provider accessKccSessionStateUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.kccSessionStateUseCaseProvider;
        }

        private PreferencesFacade preferencesFacade() {
            // This builds a new PreferencesUseCase, and a facade around it, on each call.
            return PreferencesFacadeFactory.provide(preferencesUseCase());
        }
    }
}
