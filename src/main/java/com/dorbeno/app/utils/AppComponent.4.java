package com.dorbeno.app.utils;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import androidx.lifecycle.SavedStateHandle;
import builders.ActivityBuilder;
import builders.ActivityRetainedBuilder;
import builders.ServiceBuilder;
import builders.ViewModelBuilder;
import coach.CoachConfig;
import com.dorbeno.app.data.repository.CardsRepository;
import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.ExerciseHistoryRepository;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;
import com.dorbeno.app.data.repository.LottieFilesRepository;
import com.dorbeno.app.data.repository.MotionCoachRepository;
import com.dorbeno.app.di.ActivityModule;
import com.dorbeno.app.di.ApiUseCaseFactory;
import com.dorbeno.app.di.AppModule;
import com.dorbeno.app.di.ConnectivityUseCaseFactory;
import com.dorbeno.app.di.DatabaseModule;
import com.dorbeno.app.di.FitStepsClientFactory;
import com.dorbeno.app.di.FitStepsGoalUseCaseFactory;
import com.dorbeno.app.di.FitStepsModule;
import com.dorbeno.app.di.FitStepsPermissionFactory;
import com.dorbeno.app.di.FitStepsStatusFactory;
import com.dorbeno.app.di.FitStepsSyncFactory;
import com.dorbeno.app.di.MainStateProviderFactory;
import com.dorbeno.app.di.MotionCoachConfigFactory;
import com.dorbeno.app.di.MotionCoachExercisesFactory;
import com.dorbeno.app.di.MotionCoachModule;
import com.dorbeno.app.di.MotionCoachTechniquesFactory;
import com.dorbeno.app.di.ProgressModule;
import com.dorbeno.app.di.ServiceModule;
import com.dorbeno.app.di.SimpleProviderModule;
import com.dorbeno.app.di.StepTrackingGoalModule;
import com.dorbeno.app.di.StepTrackingUseCaseFactory;
import com.dorbeno.app.di.TodayCardsUseCaseFactory;
import com.dorbeno.app.di.TodayClockFactory;
import com.dorbeno.app.di.TodayDispatcherFactory;
import com.dorbeno.app.di.TodayFeedUseCaseFactory;
import com.dorbeno.app.di.TodayHeaderFactory;
import com.dorbeno.app.di.TodayItemsFactory;
import com.dorbeno.app.di.TodayModule;
import com.dorbeno.app.di.TodayStateHolderFactory;
import com.dorbeno.app.di.TrainingManagerFactory;
import com.dorbeno.app.di.UseCaseModule;
import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.manager.AppManager;
import com.dorbeno.app.manager.ContentManager;
import com.dorbeno.app.manager.NavigationManager;
import com.dorbeno.app.manager.SessionManager;
import com.dorbeno.app.manager.SyncManager;
import com.dorbeno.app.manager.TrainingManager;
import com.dorbeno.app.manager.TrainingManagerImpl;
import com.dorbeno.app.manager.UserProvider;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.DeviceInfoRepository;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.manager.repository.ProgressRepository;
import com.dorbeno.app.manager.repository.StepsRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.manager.repository.TrainingRepository;
import com.dorbeno.app.usecase.ApiUseCase;
import com.dorbeno.app.usecase.ConnectivityUseCase;
import com.dorbeno.app.usecase.GetLottieFilesUseCase;
import com.dorbeno.app.usecase.TrainingSessionUseCase;
import com.dorbeno.app.usecase.fitsteps.FitStepsGoalUseCase;
import com.dorbeno.app.usecase.fitsteps.FitStepsSyncUseCase;
import com.dorbeno.app.usecase.fitsteps.StepTrackingUseCase;
import com.dorbeno.app.usecase.motioncoach.MotionCoachExercisesUseCase;
import com.dorbeno.app.usecase.motioncoach.MotionCoachTechniquesUseCase;
import com.dorbeno.app.usecase.today.TodayCardsUseCase;
import com.dorbeno.app.usecase.today.TodayFeedUseCase;
import com.dorbeno.app.usecase.today.TodayHeaderUseCase;
import com.dorbeno.app.usecase.today.TodayItemsUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.fitsteps.CalculateStepsGoalViewModel;
import com.dorbeno.app.view.fitsteps.SetStepTrackingGoalViewModel;
import com.dorbeno.app.view.main.MainStateProvider;
import com.dorbeno.app.view.main.MainViewModel;
import com.dorbeno.app.view.main.checkups.CheckupExpandedViewModel;
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireViewModel;
import com.dorbeno.app.view.main.library.LibraryViewModel;
import com.dorbeno.app.view.main.library.MotionCoachLibraryViewModel;
import com.dorbeno.app.view.main.progress.BrowseViewModel;
import com.dorbeno.app.view.main.progress.ProgressViewModel;
import com.dorbeno.app.view.main.progress.SettingsViewModel;
import com.dorbeno.app.view.main.today.TodayStateHolder;
import com.dorbeno.app.view.main.training.ExpandedStateViewModel;
import com.dorbeno.app.view.main.training.audiocard.AudioCardViewModel;
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentViewModel;
import com.dorbeno.app.view.main.training.courseenrollment.CourseListViewModel;
import com.dorbeno.app.view.main.training.educard.EduCardViewModel;
import com.dorbeno.app.view.main.training.physcard.PhysCardViewModel;
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachHowToViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListViewModel;
import com.dorbeno.app.view.onboarding.BestExerciseTimeViewModel;
import com.dorbeno.app.view.onboarding.CongratulationsViewModel;
import com.dorbeno.app.view.onboarding.NotificationPrimerViewModel;
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionViewModel;
import com.dorbeno.app.view.trainings.EduLinearAudioTrainingViewModel;
import com.dorbeno.app.view.trainings.EduLinearTrainingViewModel;
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackViewModel;
import com.dorbeno.app.view.trainings.universalcard.VideoComponentViewModel;
import com.dorbeno.kcc.data.repository.CameraStateRepository;
import com.dorbeno.kcc.data.repository.ExerciseStateRepository;
import com.dorbeno.kcc.data.repository.KccSettingsRepository;
import com.dorbeno.kcc.data.repository.WarmupGameRepository;
import com.dorbeno.kcc.domain.usecase.ExerciseProgressUseCase;
import com.dorbeno.kcc.domain.usecase.ExerciseTimerUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.CalculateTiltAngleUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.CheckTiltAngleUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.OrientationMonitor;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleAudioUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleAverageUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleFeedbackUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleRangeUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleStateUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleValidationUseCase;
import com.dorbeno.kcc.utils.AudioPlayer;
import com.dorbeno.kcc.viewmodel.BodyPositioningViewModel;
import com.dorbeno.kcc.viewmodel.CameraPermissionViewModel;
import com.dorbeno.kcc.viewmodel.ExerciseViewModel;
import com.dorbeno.kcc.viewmodel.IntroductionViewModel;
import com.dorbeno.kcc.viewmodel.LoadExerciseViewModel;
import com.dorbeno.kcc.viewmodel.LoadWarmupViewModel;
import com.dorbeno.kcc.viewmodel.PhonePositionViewModel;
import com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModel;
import com.dorbeno.kcc.viewmodel.PhoneTiltVideoViewModel;
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModel;
import com.dorbeno.kcc.viewmodel.StepBackViewModel;
import com.dorbeno.kcc.viewmodel.TrackingViewModel;
import com.dorbeno.kcc.viewmodel.VolumeCheckViewModel;
import com.dorbeno.kcc.viewmodel.WarmUpGameViewModel;
import com.dorbeno.shared.kcc.SharedKccApi;
import com.dorbeno.tracking.KaiaTracker;
import app.system2.CoroutineModule;
import dagger.internal.Preconditions;
import feedback.DistanceFeedback;
import feedback.PositionFeedback;
import feedback.TiltFeedback;
import feedback.VolumeFeedback;
import modules.ApplicationContextHolder;
import modules.ProvideContextFactory;
import prefs.KccPreferences;
import provider.Factory;
import retained.RetainedLifecycle;
import settings.GetKccSettingsUseCase;
import settings.SaveKccSettingsUseCase;

/**
 * Root of the dependency graph. It owns the app-wide providers and modules, and its nested
 * builders create the service, activity-retained, activity and view-model components that read
 * from it.
 */
public final class AppComponent extends SplashComponentBase {
    private Factory<ExercisesRepositoryImpl> exercisesRepository;
    private Factory<ExerciseHistoryRepository> exerciseHistoryRepositoryProvider;
    private Factory<SyncManager> syncManagerProvider;
    private Factory<CardTrackingUseCase> cardTrackingUseCaseProvider;
    private Factory<ReminderScheduler> reminderSchedulerProvider;
    private Factory<AudioPlayer> audioPlayerProvider;
    private Factory<ContentManager> contentManagerProvider;
    private Factory<KaiaApiService> provideRemoteRepositoryProvider;
    private Factory<AppDatabase> provideAppDatabaseProvider;
    private Factory<TodayRepository> providesDailyFeedUseCaseProvider;
    private Factory<AppManager> provideAppManagerProvider;
    private Factory<EnvironmentRepository> provideEnvironmentRepositoryProvider;
    private Factory<ProgressRepository> progressRepositoryProvider;
    private Factory<UserProvider> UserProviderProvider;
    private Factory<SessionManager> sessionManagerProvider;
    private Factory<KaiaTracker> kaiaTrackerProvider;
    private Factory<CardsRepository> cardsRepositoryProvider;
    /**
     * The modules are final and fixed for the life of the component; only the provider fields can
     * be reassigned.
     */
    private final AppModule appModule;
    private final ApplicationContextHolder applicationContextModule;
    private final DatabaseModule databaseModule;
    private final SimpleProviderModule simpleProviderModule;
    private final CoroutineModule coroutineModule;

    /**
     * Creates one service component per Service, and a Service must be supplied before build.
     */
    private static final class ServiceComponentBuilder implements ServiceBuilder {
        private Service service;
        private final AppComponent appComponent;

        private ServiceComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceComponentBase build() {
            // Throws IllegalStateException if service(...) was never called, so no component is
            // built without its Service.
            Preconditions.checkBuilderRequirement(service, Service.class);
            // A new ServiceModule is made for each build, so no module state is shared between two
            // services.
            return new ServiceComponentImpl(appComponent, new ServiceModule(), service);
        }

        /**
         * Rejects null right away with NullPointerException instead of leaving the failure to
         * build().
         */
        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }
    }

    /**
     * Builds one view-model component per SavedStateHandle. It keeps the retained component it
     * came from, so view models resolve retained bindings from the same parent as their activity.
     */
    private static final class ViewModelComponentBuilder implements ViewModelBuilder {
        private SavedStateHandle lifecycleOwner;
        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ViewModelComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewComponentBase build() {
            // Throws IllegalStateException when no SavedStateHandle was set, since the handle is
            // the only required input.
            Preconditions.checkBuilderRequirement(lifecycleOwner, SavedStateHandle.class);
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent, lifecycleOwner);
        }

        /**
         * Stores the SavedStateHandle, and null is rejected at once with NullPointerException.
         */
        @Override
        public ViewModelComponentBuilder lifecycleOwner(SavedStateHandle lifecycleOwner) {
            this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
            return this;
        }
    }

    /**
     * Builds one activity component per Activity, tied to the retained component so both see the
     * same retained bindings.
     */
    private static final class ActivityComponentBuilder implements ActivityBuilder {
        private Activity activity;
        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Null is rejected here with NullPointerException rather than at build time.
         */
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // Throws IllegalStateException when activity(...) was not called first.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Each activity component gets its own ActivityModule.
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, new ActivityModule(), activity);
        }
    }

    /**
     * Needs no input, and every build starts a new retained scope.
     */
    private static final class ActivityRetainedComponentBuilder implements ActivityRetainedBuilder {
        private final AppComponent appComponent;

        private ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            // All six modules are created fresh here, so whatever they hold belongs to this one
            // retained component and goes away with it.
            return new ActivityRetainedComponentImpl(appComponent, new FitStepsModule(), new TodayModule(), new MotionCoachModule(),
                    new ProgressModule(), new StepTrackingGoalModule(), new UseCaseModule());
        }
    }

    /**
     * Holds bindings that live as long as the retained scope, above activities and view models.
     * App-wide objects are read through appComponent, and feature objects come from the modules
     * passed in at build.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        private Factory<CoachConfig> coachConfigProvider;
        private Factory<MotionCoachTechniquesUseCase> motionCoachTechniquesUseCaseProvider;
        private Factory<TiltAngleStateUseCase> tiltAngleStateUseCaseProvider;
        private Factory<TrainingSessionUseCase> trainingSessionUseCaseProvider;
        private Factory<DistanceFeedback> distanceFeedbackProvider;
        private Factory retainedLifecycleProvider;
        private Factory<TrainingManager> trainingManagerProvider;
        private Factory<GetPhoneAngleUpdatesUseCase> getPhoneAngleUpdatesUseCaseProvider;
        private Factory<MotionCoachExercisesUseCase> motionCoachExercisesUseCaseProvider;
        private Factory<ExerciseTimerUseCase> exerciseTimerUseCaseProvider;
        private Factory<ExerciseProgressUseCase> exerciseProgressUseCaseProvider;
        private Factory<KccPreferences> kccPreferencesProvider;
        private Factory<KccSettingsRepository> kccSettingsRepositoryProvider;
        private Factory<SaveKccSettingsUseCase> saveKccSettingsUseCaseProvider;
        private Factory<FitStepsSyncUseCase> fitStepsSyncUseCaseProvider;
        private Factory<TodayItemsUseCase> todayItemsUseCaseProvider;
        private Factory<TodayHeaderUseCase> todayHeaderUseCaseProvider;
        private Factory<ExerciseStateRepository> exerciseStateRepositoryProvider;
        private final AppComponent appComponent;
        private final FitStepsModule fitStepsModule;
        private final TodayModule todayModule;
        private final MotionCoachModule motionCoachModule;
        private final StepTrackingGoalModule stepTrackingGoalModule;

        /**
         * Returns the provider itself, not an instance, so callers call get() each time they need
         * the value.
         */
        static Factory exerciseStateRepositoryProvider(ActivityRetainedComponentImpl component) {
            return component.exerciseStateRepositoryProvider;
        }

        private ApiUseCase createApiUseCase() {
            // The API service is fetched from the app component on every call, so each ApiUseCase
            // wraps the app-level service rather than holding its own.
            return ApiUseCaseFactory.provide((KaiaApiService) AppComponent.kaiaApiServiceProvider(appComponent).get());
        }

        static MotionCoachModule motionCoachModule(ActivityRetainedComponentImpl component) {
            return component.motionCoachModule;
        }

        private ConnectivityUseCase createConnectivityUseCase() {
            return ConnectivityUseCaseFactory.provide(
                    (ConnectivityStateRepository) AppComponent.connectivityStateRepositoryProvider(appComponent).get());
        }

        static Factory motionCoachExercisesUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.motionCoachExercisesUseCaseProvider;
        }

        /**
         * Builds a new MainStateProvider on every call, with navigation and session taken from the
         * app component.
         */
        private MainStateProvider createMainStateProvider() {
            return MainStateProviderFactory.provide(todayModule, (NavigationManager) AppComponent.navigationManagerProvider(appComponent).get(),
                    (SessionManager) AppComponent.sessionManagerProvider(appComponent).get());
        }

        static Factory motionCoachTechniquesUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.motionCoachTechniquesUseCaseProvider;
        }

        /**
         * One module instance feeds both the use case and its client, and the client and the
         * settings use case are created anew on each call.
         */
        private FitStepsGoalUseCase createFitStepsGoalUseCase() {
            FitStepsModule module = fitStepsModule;
            return FitStepsGoalUseCaseFactory.provide(module, FitStepsClientFactory.provide(module), createFitStepsSettingsUseCase());
        }

        static Factory coachConfigProvider(ActivityRetainedComponentImpl component) {
            return component.coachConfigProvider;
        }

        private GetLottieFilesUseCase createGetLottieFilesUseCase() {
            return new GetLottieFilesUseCase((LottieFilesRepository) AppComponent.lottieFilesRepositoryProvider(appComponent).get());
        }

        static Factory trainingManagerProvider(ActivityRetainedComponentImpl component) {
            return component.trainingManagerProvider;
        }

        private StepTrackingUseCase createStepTrackingUseCase() {
            return StepTrackingUseCaseFactory.provide(fitStepsModule, (StepsRepository) AppComponent.stepsRepositoryProvider(appComponent).get());
        }

        static Factory trainingSessionUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.trainingSessionUseCaseProvider;
        }

        /**
         * The context comes from the app component's context holder rather than from an activity.
         */
        private DeviceInfoRepository createDeviceInfoRepository() {
            return new DeviceInfoRepository(ProvideContextFactory.provideContext(AppComponent.contextModule(appComponent)));
        }

        static Factory fitStepsSyncUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.fitStepsSyncUseCaseProvider;
        }

        /**
         * A progress use case is created per call and passed in alongside the app-level cards
         * repository.
         */
        private TodayCardsUseCase createTodayCardsUseCase() {
            return TodayCardsUseCaseFactory.provide(todayModule, (CardsRepository) AppComponent.cardsRepositoryProvider(appComponent).get(),
                    createTodayProgressUseCase());
        }

        static Factory providesMetricUseCaseProvider(ActivityRetainedComponentImpl component) {
            return component.providesMetricUseCaseProvider;
        }

        /**
         * Items and header are taken from their providers at call time, while the clock and
         * dispatcher are made from todayModule. Each feed use case also gets its own new
         * GetLottieFilesUseCase.
         */
        private TodayFeedUseCase createTodayFeedUseCase() {
            TodayModule module = todayModule;
            return TodayFeedUseCaseFactory.provide(module, TodayClockFactory.provide(module), TodayDispatcherFactory.provide(todayModule),
                    todayItemsUseCaseProvider.get(), (TodayRepository) AppComponent.todayRepositoryProvider(appComponent).get(),
                    createGetLottieFilesUseCase(), AppComponent.todayFeedSource(appComponent), todayHeaderUseCaseProvider.get());
        }

        static Factory provideOrientationMonitorProvider(ActivityRetainedComponentImpl component) {
            return component.provideOrientationMonitorProvider;
        }

        /**
         * Returns a new holder on every call, and it shares only the app-level TodayRepository.
         */
        private TodayStateHolder createTodayStateHolder() {
            return TodayStateHolderFactory.provide(todayModule, (TodayRepository) AppComponent.todayRepositoryProvider(appComponent).get());
        }

        /**
         * The provider field is raw, so this cast is checked only at run time, and a binding of
         * another type here would throw ClassCastException.
         */
        @Override
        public RetainedLifecycle retainedLifecycle() {
            return (RetainedLifecycle) retainedLifecycleProvider.get();
        }

        /**
         * The new builder carries this retained component, so the activity component resolves
         * retained bindings from it.
         */
        @Override
        public ActivityBuilder activityComponentBuilder() {
            return new AppComponent.ActivityComponentBuilder(appComponent, activityRetainedComponent);
        }

        // Builds the binding selected by its id.
        private static final class SwitchingProvider<T> implements Factory<T> {
            private final AppComponent appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final int id;

            SwitchingProvider(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            /**
             * Each call builds its binding from scratch, and nothing here keeps a result. The ids
             * run from 0 to 33, which covers 34 bindings, and any other id falls through to the
             * default branch. The unchecked cast to T holds only if each provider is created with
             * the id whose case returns its declared type.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        return (T) dagger.hilt.android.internal.managers.c_2.a();
                    // Mixes retained inputs (module and device info) with app-wide ones (health
                    // data client, session and training repository).
                    case 1:
                        return (T) FitStepsStatusFactory.provide(ActivityRetainedComponentImpl.fitStepsModule(activityRetainedComponent),
                                AppComponent.healthDataClient(appComponent),
                                ActivityRetainedComponentImpl.deviceInfoRepository(activityRetainedComponent),
                                (SessionManager) AppComponent.sessionManagerProvider(appComponent).get(),
                                (TrainingRepository) AppComponent.trainingRepositoryProvider(appComponent).get());
                    // The TrainingManager comes from the TrainingManagerImpl provider, so it wraps
                    // whatever instance that provider returns rather than one built here.
                    case 2:
                        return (T) TrainingManagerFactory.provide(
                                (TrainingManagerImpl) ActivityRetainedComponentImpl.trainingManagerImplProvider(activityRetainedComponent).get());
                    // Builds a new TrainingManagerImpl on each call around the app-wide
                    // TrainingRepository.
                    case 3:
                        return (T) new TrainingManagerImpl((TrainingRepository) AppComponent.trainingRepositoryProvider(appComponent)
                                .get());
                    // The sensor source and angle mapper are passed as values taken from the app
                    // component, not through providers.
                    case 4:
                        return (T) new GetPhoneAngleUpdatesUseCase(AppComponent.phoneSensorSource(appComponent),
                                AppComponent.phoneAngleMapper(appComponent));
                    case 5:
                        return (T) new CalculateTiltAngleUseCase();
                    case 6:
                        return (T) new CheckTiltAngleUseCase();
                    case 7:
                        return (T) new CameraStateRepository();
                    case 8:
                        return (T) MotionCoachConfigFactory.provide(ActivityRetainedComponentImpl.motionCoachModule(activityRetainedComponent));
                    case 9:
                        return (T) new ExerciseTimerUseCase();
                    case 10:
                        return (T) new ExerciseProgressUseCase();
                    // Here the settings use case pulls the repository through its provider, the
                    // repository pulls the preferences through theirs, and the preferences wrap
                    // the app-wide SharedPreferences.
                    case 11:
                        return (T) new SaveKccSettingsUseCase(
                                (KccSettingsRepository) ActivityRetainedComponentImpl.kccSettingsRepositoryProvider(activityRetainedComponent).get());
                    case 12:
                        return (T) new KccSettingsRepository(
                                (KccPreferences) ActivityRetainedComponentImpl.kccPreferencesProvider(activityRetainedComponent).get());
                    case 13:
                        return (T) new KccPreferences((SharedPreferences) AppComponent.sharedPreferencesProvider(appComponent).get());
                    // Combines the retained FitSteps module with the app-wide steps source, API
                    // service and session.
                    case 14:
                        return (T) FitStepsSyncFactory.provide(ActivityRetainedComponentImpl.fitStepsModule(activityRetainedComponent),
                                AppComponent.stepsDataSource(appComponent),
                                (KaiaApiService) AppComponent.kaiaApiServiceProvider(appComponent).get(),
                                (SessionManager) AppComponent.sessionManagerProvider(appComponent).get());
                    case 15:
                        return (T) TodayItemsFactory.provide(ActivityRetainedComponentImpl.todayModule(activityRetainedComponent));
                    case 16:
                        return (T) TodayHeaderFactory.provide(ActivityRetainedComponentImpl.todayModule(activityRetainedComponent));
                    case 17:
                        return (T) new ExerciseStateRepository();
                    // This case reads the same settings repository provider as case 11, so saving
                    // and loading reach one repository only when that provider returns one
                    // instance.
                    case 18:
                        return (T) new GetKccSettingsUseCase(
                                (KccSettingsRepository) ActivityRetainedComponentImpl.kccSettingsRepositoryProvider(activityRetainedComponent).get());
                    // Rebuilt on each call around the app-wide shared KCC API.
                    case 19:
                        return (T) new WarmupGameRepository((SharedKccApi) AppComponent.sharedKccApiProvider(appComponent).get());
                    // Needs the coach config through its provider, together with the app-wide
                    // motion coach repository.
                    case 20:
                        return (T) MotionCoachTechniquesFactory.provide(ActivityRetainedComponentImpl.motionCoachModule(activityRetainedComponent),
                                (MotionCoachRepository) AppComponent.motionCoachRepositoryProvider(appComponent).get(),
                                (CoachConfig) ActivityRetainedComponentImpl.coachConfigProvider(activityRetainedComponent).get());
                    case 21:
                        return (T) MotionCoachExercisesFactory.provide(ActivityRetainedComponentImpl.motionCoachModule(activityRetainedComponent));
                    case 22:
                        return (T) new TiltAngleRangeUseCase();
                    case 23:
                        return (T) new TiltAngleFeedbackUseCase();
                    case 24:
                        return (T) new TiltAngleAudioUseCase();
                    case 25:
                        return (T) new TiltAngleStateUseCase();
                    case 26:
                        return (T) new TiltAngleAverageUseCase();
                    case 27:
                        return (T) new OrientationMonitor();
                    case 28:
                        return (T) new TiltAngleValidationUseCase();
                    case 29:
                        return (T) FitStepsPermissionFactory.provide(ActivityRetainedComponentImpl.fitStepsModule(activityRetainedComponent));
                    // Cases 30 to 33 take the same three inputs: the pose repository and the
                    // exercise-state and camera-state providers. All four feedback types therefore
                    // see the same state whenever those providers hand out shared instances.
                    case 30:
                        return (T) new PositionFeedback(ActivityRetainedComponentImpl.poseRepository(activityRetainedComponent),
                                (ExerciseStateRepository) ActivityRetainedComponentImpl.exerciseStateRepositoryProvider(activityRetainedComponent).get(),
                                (CameraStateRepository) ActivityRetainedComponentImpl.cameraStateRepositoryProvider(activityRetainedComponent).get());
                    case 31:
                        return (T) new DistanceFeedback(ActivityRetainedComponentImpl.poseRepository(activityRetainedComponent),
                                (ExerciseStateRepository) ActivityRetainedComponentImpl.exerciseStateRepositoryProvider(activityRetainedComponent).get(),
                                (CameraStateRepository) ActivityRetainedComponentImpl.cameraStateRepositoryProvider(activityRetainedComponent).get());
                    case 32:
                        return (T) new TiltFeedback(ActivityRetainedComponentImpl.poseRepository(activityRetainedComponent),
                                (ExerciseStateRepository) ActivityRetainedComponentImpl.exerciseStateRepositoryProvider(activityRetainedComponent).get(),
                                (CameraStateRepository) ActivityRetainedComponentImpl.cameraStateRepositoryProvider(activityRetainedComponent).get());
                    case 33:
                        return (T) new VolumeFeedback(ActivityRetainedComponentImpl.poseRepository(activityRetainedComponent),
                                (ExerciseStateRepository) ActivityRetainedComponentImpl.exerciseStateRepositoryProvider(activityRetainedComponent).get(),
                                (CameraStateRepository) ActivityRetainedComponentImpl.cameraStateRepositoryProvider(activityRetainedComponent).get());
                    // This branch is reached for any id outside 0 to 33, and the AssertionError
                    // carries the offending id.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Holds one provider for each view model type available to this view-model component.
     */
    private static final class ViewModelComponentImpl extends ViewComponentBase {
        private Factory<IntroductionViewModel> introductionViewModelProvider;
        private Factory<LibraryViewModel> libraryViewModelProvider;
        private Factory<LoadExerciseViewModel> loadExerciseViewModelProvider;
        private Factory<LoadWarmupViewModel> loadWarmupViewModelProvider;
        private Factory<MainViewModel> mainViewModelProvider;
        private Factory<MotionCoachExerciseDetailViewModel>
                motionCoachExerciseDetailViewModelProvider;
        private Factory<MotionCoachHowToViewModel> motionCoachHowToViewModelProvider;
        private Factory<MotionCoachLibraryViewModel> motionCoachLibraryViewModelProvider;
        private Factory<MotionCoachTechniqueListViewModel>
                motionCoachTechniqueListViewModelProvider;
        private Factory<NotificationPrimerViewModel> notificationPrimerViewModelProvider;
        private Factory<PhonePositionViewModel> phonePositionViewModelProvider;
        private Factory<PhoneTiltAngleViewModel> phoneTiltAngleViewModelProvider;
        private Factory<PhoneTiltVideoViewModel> phoneTiltVideoViewModelProvider;
        private Factory<PhysCardViewModel> physCardViewModelProvider;
        private Factory<ProgressViewModel> progressViewModelProvider;
        private Factory<RecommendedFirstSessionViewModel> recommendedFirstSessionViewModelProvider;
        private Factory<SetStepTrackingGoalViewModel> setStepTrackingGoalViewModelProvider;
        private Factory<SettingsViewModel> settingsViewModelProvider;
        private Factory<SharedExerciseViewModel> sharedExerciseViewModelProvider;
        private Factory<StepBackViewModel> stepBackViewModel;
        private Factory<TrackingViewModel> trackingViewModel;
        private Factory<TrainingFeedbackViewModel> trainingFeedbackViewModel;
        private Factory<VideoComponentViewModel> videoComponentViewModel;
        private Factory<VolumeCheckViewModel> volumeCheckViewModel;
        private Factory<WarmUpGameViewModel> warmUpGameViewModelProvider;
        private Factory<WarmupCardViewModel> warmupCardViewModel;
        private Factory<AudioCardViewModel> audioCardViewModelProvider;
        private Factory<BestExerciseTimeViewModel> bestExerciseTimeViewModelProvider;
        private Factory<BodyPositioningViewModel> bodyPositioningViewModelProvider;
        private Factory<BrowseViewModel> browseViewModelProvider;
        private Factory<CalculateStepsGoalViewModel> calculateStepsGoalViewModelProvider;
        private Factory<CameraPermissionViewModel>
                cameraPermissionViewModelProvider;
        private Factory<CheckupExpandedViewModel> checkupExpandedViewModelProvider;
        private Factory<CheckupWebQuestionnaireViewModel>
                checkupWebQuestionnaireViewModelProvider;
        private Factory<CongratulationsViewModel> congratulationsViewModelProvider;
        private Factory<CourseEnrollmentViewModel> courseEnrollmentViewModelProvider;
        private Factory<CourseListViewModel> courseListViewModelProvider;
        private Factory<EduCardViewModel> eduCardViewModelProvider;
        private Factory<EduLinearAudioTrainingViewModel>
                eduLinearAudioTrainingViewModelProvider;
        private Factory<EduLinearTrainingViewModel> eduLinearTrainingViewModelProvider;
        private Factory<ExerciseViewModel> exerciseViewModelProvider;
        private Factory<ExpandedStateViewModel> expandedStateViewModelProvider;
    }
}
