package com.dorbeno.app.utils;

import android.app.Service;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import androidx.lifecycle.SavedStateHandle;
import appservice.ServiceConnector;
import appservice.ServiceStatusRepository;
import appstore.KeyValueStore;
import appusecase.ServiceStatusUseCase;
import appusecase.StepsQueryUseCase;
import appusecase.StepsUpdateUseCase;
import appusecase.SummaryUseCase;
import com.dorbeno.app.data.repository.ConfigRepository;
import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.ExercisesRepository;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;
import com.dorbeno.app.data.repository.StepsRepository;
import com.dorbeno.app.data.repository.VideoRepository;
import com.dorbeno.app.di.AppModule;
import com.dorbeno.app.di.CatalogProvidesFactory;
import com.dorbeno.app.di.CoreModule;
import com.dorbeno.app.di.DataModule;
import com.dorbeno.app.di.MotionCoachModule;
import com.dorbeno.app.di.NetworkModule;
import com.dorbeno.app.di.ProgressModule;
import com.dorbeno.app.di.SharedSingletonModule;
import com.dorbeno.app.di.SimpleProviderModule;
import com.dorbeno.app.di.StepTrackingGoalModule;
import com.dorbeno.app.di.ThirdPartyModule;
import com.dorbeno.app.di.TrainingModule;
import com.dorbeno.app.di.UriUseCaseModule;
import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.manager.AppManager;
import com.dorbeno.app.manager.CacheManager;
import com.dorbeno.app.manager.DeviceIdProvider;
import com.dorbeno.app.manager.ResourceDownloadScheduler;
import com.dorbeno.app.manager.SessionManager;
import com.dorbeno.app.manager.SyncManager;
import com.dorbeno.app.manager.SyncScheduler;
import com.dorbeno.app.manager.UserProvider;
import com.dorbeno.app.manager.api.ApiService;
import com.dorbeno.app.manager.repository.CardRepository;
import com.dorbeno.app.manager.repository.ContentRepository;
import com.dorbeno.app.manager.repository.CourseRepository;
import com.dorbeno.app.manager.repository.DailyActivityRepository;
import com.dorbeno.app.manager.repository.MetricRepository;
import com.dorbeno.app.manager.repository.ProgramRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.BookmarkUseCase;
import com.dorbeno.app.usecase.CardActionUseCase;
import com.dorbeno.app.usecase.CheckupExpandedUseCase;
import com.dorbeno.app.usecase.CompleteCardUseCase;
import com.dorbeno.app.usecase.DailyActivityUseCase;
import com.dorbeno.app.usecase.GetPhysExercisesUseCase;
import com.dorbeno.app.usecase.MetricUseCase;
import com.dorbeno.app.usecase.ProfileUseCase;
import com.dorbeno.app.usecase.ProgramCardsUseCase;
import com.dorbeno.app.usecase.VideoDownloadUseCase;
import com.dorbeno.app.usecase.motioncoach.BrowseMotionCoachExercisesUseCase;
import com.dorbeno.app.usecase.motioncoach.GetAvailableMotionCoachExercisesUseCase;
import com.dorbeno.app.usecase.motioncoach.GetMotionCoachExerciseUseCase;
import com.dorbeno.app.usecase.program.SubscriptionProgramUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.fitsteps.FitStepsEnableInfoViewModel;
import com.dorbeno.app.view.fitsteps.FitStepsSelectGoalViewModel;
import com.dorbeno.app.view.main.MainViewModel;
import com.dorbeno.app.view.main.library.LibraryViewModel;
import com.dorbeno.app.view.main.library.MotionCoachLibraryViewModel;
import com.dorbeno.app.view.main.progress.ProgressViewModel;
import com.dorbeno.app.view.main.progress.SettingsViewModel;
import com.dorbeno.app.view.main.today.GuidedTodayViewModel;
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedViewModel;
import com.dorbeno.app.view.main.training.physcard.PhysCardViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachHowToViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListViewModel;
import com.dorbeno.app.view.onboarding.GeneratingDayOneViewModel;
import com.dorbeno.app.view.onboarding.NotificationPrimerViewModel;
import com.dorbeno.kcc.data.repository.AssetRepository;
import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.data.repository.KccTrackingRepository;
import com.dorbeno.kcc.data.repository.PoseModelRepository;
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase;
import com.dorbeno.kcc.domain.usecase.KccSessionUseCase;
import com.dorbeno.kcc.domain.usecase.LoadExerciseUseCase;
import com.dorbeno.kcc.domain.usecase.LoadWarmupGameUseCase;
import com.dorbeno.kcc.domain.usecase.PoseModelUseCase;
import com.dorbeno.kcc.utils.AudioPlayer;
import com.dorbeno.kcc.utils.PoseModelLoader;
import com.dorbeno.kcc.viewmodel.BodyPositioningViewModel;
import com.dorbeno.kcc.viewmodel.CameraPermissionViewModel;
import com.dorbeno.kcc.viewmodel.ExplanationVideoViewModel;
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel;
import com.dorbeno.kcc.viewmodel.IntroductionViewModel;
import com.dorbeno.kcc.viewmodel.LoadExerciseViewModel;
import com.dorbeno.kcc.viewmodel.LoadWarmupViewModel;
import com.dorbeno.kcc.viewmodel.PhonePositionViewModel;
import com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModel;
import com.dorbeno.kcc.viewmodel.PhoneTiltVideoViewModel;
import com.dorbeno.shared.kcc.SharedKccApi;
import com.dorbeno.tracking.KaiaTracker;
import dagger.internal.Preconditions;
import kccdi.KccModule;
import kccdi.KccModuleProvidesFactory;
import kcctracker.KccEventTracker;
import kcctracking.TrackBodyPositioningUseCase;
import kcctracking.TrackCameraPermissionUseCase;
import kcctracking.TrackExplanationVideoUseCase;
import kcctracking.TrackFinishUseCase;
import kcctracking.TrackIntroductionUseCase;
import kcctracking.TrackLoadExerciseUseCase;
import kcctracking.TrackLoadWarmupUseCase;
import kcctracking.TrackPhonePositionUseCase;
import kcctracking.TrackPhoneTiltAngleUseCase;
import kcctracking.TrackPhoneTiltVideoUseCase;
import kccusecase.ReadKccSetupUseCase;
import kccusecase.WriteKccSetupUseCase;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import trackingmapper.ErrorEventMapper;
import trackingmapper.ExerciseEventMapper;
import trackingmapper.ScreenEventMapper;
import trackingmapper.SessionEventMapper;
import trackingmapper.SetupEventMapper;

/**
 * Root component for the singleton scope. It holds the app-wide module instances and the fields
 * that the nested builders and ViewModelComponentImpl read through AppComponent's static getters.
 * Child components keep a reference to this instance rather than copying its state.
 */
public final class AppComponent extends SingletonComponentBase {
    private ff.a_2<ConnectivityManager> provideConnectivityManagerProvider;
    private ff.a_2<ConnectivityStateRepository> connectivityStateRepositoryProvider;
    private ff.a_2<ExercisesRepositoryImpl> exercisesRepositoryImplProvider;
    private ff.a_2<ExercisesRepository> exercisesRepositoryProvider;
    private ff.a_2<KeyValueStore> keyValueStoreProvider;
    private ff.a_2<ProgramRepository> programRepositoryProvider;
    private ff.a_2<SyncManager> syncManagerProvider;
    private ff.a_2<SyncScheduler> syncSchedulerProvider;
    private ff.a_2<ServiceConnector> serviceConnectorProvider;
    private ff.a_2<CardTrackingUseCase> cardTrackingUseCaseProvider;
    private ff.a_2<VideoRepository> videoRepositoryProvider;
    private ff.a_2<AppStateHolder> appStateHolderProvider;
    private ff.a_2<DailyActivityRepository> bindDailyActivityRepositoryProvider;
    private ff.a_2<AudioPlayer> audioPlayerProvider;
    private ff.a_2<SharedPreferences> sharedPreferencesProvider;
    private ff.a_2<PoseModelRepository> poseModelRepositoryProvider;
    private ff.a_2<PoseModelLoader> poseModelLoaderProvider;
    private ff.a_2<SharedKccApi> sharedKccApiProvider;
    private ff.a_2<GetPhysExercisesUseCase> getPhysExercisesUseCaseProvider;
    private ff.a_2<ExerciseRepository> exerciseRepositoryProvider;
    private ff.a_2<ServiceStatusRepository> serviceStatusRepositoryProvider;
    private ff.a_2<ContentRepository> contentRepositoryProvider;
    private ff.a_2<MetricRepository> metricRepositoryProvider;
    private ff.a_2<ResourceDownloadScheduler> resourceDownloadSchedulerProvider;
    private ff.a_2<MetricUseCase> metricUseCaseProvider;
    private ff.a_2<ConfigRepository> configRepositoryProvider;
    private ff.a_2<SessionManager> sessionManagerProvider;
    private ff.a_2<DeviceIdProvider> deviceIdProviderProvider;
    private ff.a_2<OkHttpClient> okHttpClientProvider;
    private ff.a_2<Retrofit> retrofitProvider;
    private ff.a_2<ApiService> apiServiceProvider;
    private ff.a_2<AppDatabase> appDatabaseProvider;
    private ff.a_2<TodayRepository> todayRepositoryProvider;
    private ff.a_2<CacheManager> cacheManagerProvider;
    private ff.a_2<CardRepository> cardRepositoryProvider;
    private ff.a_2<CourseRepository> courseRepositoryProvider;
    private ff.a_2<UserProvider> userProviderProvider;
    private ff.a_2<AppManager> appManagerProvider;
    private ff.a_2<KaiaTracker> bindKaiaTrackerProvider;
    private ff.a_2<StepsRepository> stepsRepositoryProvider;
    /**
     * Passed to child builders so that every child component created from here points back to this
     * same root instance.
     */
    private final AppComponent self = this;
    private final AppModule appModule;
    private final SharedSingletonModule sharedSingletonModule;
    private final zd.a_2 applicationContext;
    private final CoreModule coreModule;
    private final ThirdPartyModule networkModule2;
    private final SimpleProviderModule databaseModule;
    private final KccModule kccModule;
    private final UriUseCaseModule repositoryModule;
    private final DataModule dataModule;
    private final NetworkModule networkModule;

    /**
     * Builder for a component bound to one Android Service. The service must be set with b()
     * before a() is called.
     */
    private static final class ServiceComponentBuilder implements xd.d_2 {
        private Service service;
        private final AppComponent appComponent;

        /**
         * Private, so only AppComponent can create it. That guarantees the root reference belongs
         * to this graph.
         */
        private ServiceComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Each call builds a new ServiceComponentImpl with its own new AudioDownloadModule, so two
         * calls never share module state. The only shared state comes through appComponent.
         */
        @Override
        public JobComponentBase a() {
            // Fails fast with an exception if b() was never called, instead of building a
            // component with a null service.
            Preconditions.checkBuilderRequirement(service, Service.class);
            // The argument order (root, module, service) must match the ServiceComponentImpl
            // constructor.
            return new ServiceComponentImpl(appComponent, new com.dorbeno.app.di.AudioDownloadModule(), service);
        }

        /**
         * Null is rejected here and throws, so a() can rely on the service being non-null once it
         * has been set. Returns this so the two calls can be chained.
         */
        @Override
        public ServiceComponentBuilder b(Service serviceParam) {
            service = Preconditions.checkNotNull(serviceParam);
            return this;
        }
    }

    /**
     * Builder for the activity-retained component. It takes no runtime input, so a() can be called
     * without any setup.
     */
    private static final class ActivityRetainedComponentBuilder implements xd.b_2 {
        private final AppComponent appComponent;

        private ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Six new module instances are created on every call. Each retained component therefore
         * gets its own modules, while singletons still come from appComponent.
         */
        @Override
        public ServiceComponentBase a() {
            // The modules are passed in a fixed order that the ActivityRetainedComponentImpl
            // constructor expects. Reordering them here must be matched there.
            return new ActivityRetainedComponentImpl(appComponent, new com.dorbeno.app.di.FitStepsModule(),
                    new com.dorbeno.app.di.TodayModule(), new MotionCoachModule(),
                    new ProgressModule(), new StepTrackingGoalModule(), new TrainingModule());
        }
    }

    // View model component: holds the view model providers and builds the use cases they depend on.
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {
        private ff.a_2<IntroductionViewModel> introductionViewModelProvider;
        private ff.a_2<LibraryViewModel> libraryViewModelProvider;
        private ff.a_2<LoadExerciseViewModel> loadExerciseViewModelProvider;
        private ff.a_2<LoadWarmupViewModel> loadWarmupViewModelProvider;
        private ff.a_2<MainViewModel> mainViewModelProvider;
        private ff.a_2<MotionCoachExerciseDetailViewModel> motionCoachExerciseDetailViewModelProvider;
        private ff.a_2<MotionCoachHowToViewModel> motionCoachHowToViewModelProvider;
        private ff.a_2<MotionCoachLibraryViewModel> motionCoachLibraryViewModelProvider;
        private ff.a_2<MotionCoachTechniqueListViewModel> motionCoachTechniqueListViewModelProvider;
        private ff.a_2<NotificationPrimerViewModel> notificationPrimerViewModelProvider;
        private ff.a_2<PhonePositionViewModel> phonePositionViewModelProvider;
        private ff.a_2<PhoneTiltAngleViewModel> phoneTiltAngleViewModelProvider;
        private ff.a_2<PhoneTiltVideoViewModel> phoneTiltVideoViewModelProvider;
        private ff.a_2<PhysCardViewModel> physCardViewModelProvider;
        private ff.a_2<ProgressViewModel> progressViewModelProvider;
        private ff.a_2<SettingsViewModel> settingsViewModelProvider;
        private ff.a_2<BodyPositioningViewModel> bodyPositioningViewModelProvider;
        private ff.a_2<CameraPermissionViewModel> cameraPermissionViewModelProvider;
        private ff.a_2<ExplanationVideoViewModel> explanationVideoViewModelProvider;
        private ff.a_2<ExtendPhysCardExpandedViewModel> extendPhysCardExpandedViewModelProvider;
        private ff.a_2<FinishKCCViewModel> finishKCCViewModelProvider;
        private ff.a_2<FitStepsEnableInfoViewModel> fitStepsEnableInfoViewModelProvider;
        private ff.a_2<FitStepsSelectGoalViewModel> fitStepsSelectGoalViewModelProvider;
        private ff.a_2<GeneratingDayOneViewModel> generatingDayOneViewModelProvider;
        private ff.a_2<GuidedTodayViewModel> guidedTodayViewModelProvider;
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Both parent references are stored before initialize() runs. Every provider built there
         * captures appComponent and activityRetainedComponentImpl. If initialize() ran first,
         * those providers would capture null parents.
         */
        private ViewModelComponentImpl(AppComponent appComponentParam,
                ActivityRetainedComponentImpl activityRetainedComponentImplParam,
                SavedStateHandle savedStateHandleParam) {
            appComponent = appComponentParam;
            activityRetainedComponentImpl = activityRetainedComponentImplParam;
            initialize(savedStateHandleParam);
        }

        /**
         * Each static provideX method simply calls the matching private builder on the given
         * component. Each call therefore returns a new instance, and this class caches nothing. A
         * caller that needs one shared instance must hold on to the result itself.
         */
        static GetMotionCoachExerciseUseCase provideGetMotionCoachExerciseUseCase(ViewModelComponentImpl component) {
            return component.getMotionCoachExerciseUseCase();
        }

        /**
         * A new InferPoseModelTFLiteUseCase is built on every call. The model loader and model
         * repository come from the app-wide getters, so all instances read the same pose model
         * sources. Only the use case object itself is new.
         */
        private InferPoseModelTFLiteUseCase inferPoseModelTFLiteUseCase() {
            return new InferPoseModelTFLiteUseCase(zd.c_2.a(AppComponent.getApplicationContextModule(appComponent)),
                    poseModelFileUseCase(),
                    AppComponent.getPoseModelLoaderProvider(appComponent).get(),
                    AppComponent.getPoseModelRepositoryProvider(appComponent).get());
        }

        static ProgramCardsUseCase provideProgramCardsUseCase(ViewModelComponentImpl component) {
            return component.programCardsUseCase();
        }

        // Each view model provider is bound to its index in the switching provider.
        private void initialize(SavedStateHandle savedStateHandleParam) {
            // The indexes run from 0 to 48 with no gaps or repeats, following the alphabetical
            // order of the field names. When adding a view model, give it a new unique index and
            // keep this list consistent with the index-based dispatch in SwitchingProvider. Every
            // provider gets the same three component references and differs only in its index.
            audioCardViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            bestExerciseTimeViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            bodyPositioningViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            browseViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            calculateStepsGoalViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            cameraPermissionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            checkupExpandedViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            checkupWebQuestionnaireViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            congratulationsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            courseEnrollmentViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            courseListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            eduCardViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            eduLinearAudioTrainingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            eduLinearTrainingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            exerciseViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            expandedStateViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            explanationVideoViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            extendPhysCardExpandedViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            finishKCCViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 18);
            fitStepsEnableInfoViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 19);
            fitStepsSelectGoalViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 20);
            generatingDayOneViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 21);
            guidedTodayViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 22);
            introductionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 23);
            libraryViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 24);
            loadExerciseViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 25);
            loadWarmupViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 26);
            mainViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 27);
            motionCoachExerciseDetailViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 28);
            motionCoachHowToViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 29);
            motionCoachLibraryViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 30);
            motionCoachTechniqueListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 31);
            notificationPrimerViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 32);
            phonePositionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 33);
            phoneTiltAngleViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 34);
            phoneTiltVideoViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 35);
            physCardViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 36);
            progressViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 37);
            recommendedFirstSessionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 38);
            setStepTrackingGoalViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 39);
            settingsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 40);
            sharedExerciseViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 41);
            stepBackViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 42);
            trackingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 43);
            trainingFeedbackViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 44);
            videoComponentViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 45);
            volumeCheckViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 46);
            warmUpGameViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 47);
            warmupCardViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 48);
        }

        static StepsQueryUseCase provideStepsQueryUseCase(ViewModelComponentImpl component) {
            return component.stepsQueryUseCase();
        }

        /**
         * The KCC module value is fetched again through KccModuleProvidesFactory on every call. It
         * is not stored on this component.
         */
        private LoadExerciseUseCase loadExerciseUseCase() {
            return new LoadExerciseUseCase(KccModuleProvidesFactory.provide(AppComponent.getKccModule(appComponent)),
                    AppComponent.getExerciseRepositoryProvider(appComponent).get());
        }

        static StepsUpdateUseCase provideStepsUpdateUseCase(ViewModelComponentImpl component) {
            return component.stepsUpdateUseCase();
        }

        /**
         * The warmup game repository comes from the activity-retained component, not the app
         * component. Its lifetime therefore follows the retained component and not the whole
         * process.
         */
        private LoadWarmupGameUseCase loadWarmupGameUseCase() {
            return new LoadWarmupGameUseCase(KccModuleProvidesFactory.provide(AppComponent.getKccModule(appComponent)),
                    ActivityRetainedComponentImpl.getWarmupGameRepositoryProvider(activityRetainedComponentImpl).get());
        }

        static CardActionUseCase provideCardActionUseCase(ViewModelComponentImpl component) {
            return component.cardActionUseCase();
        }

        /**
         * The exercise cache comes from the activity-retained component, so view models under the
         * same retained component read from the same cache provider. The program state comes from
         * the root.
         */
        private GetMotionCoachExerciseUseCase getMotionCoachExerciseUseCase() {
            return new GetMotionCoachExerciseUseCase(AppComponent.getProgramState(appComponent),
                    ActivityRetainedComponentImpl.getMotionCoachExerciseCacheProvider(activityRetainedComponentImpl).get());
        }

        static KccSessionUseCase provideKccSessionUseCase(ViewModelComponentImpl component) {
            return component.kccSessionUseCase();
        }

        /**
         * Both card sources come from the activity-retained component, while the program state
         * comes from the root. The argument order must match the ProgramCardsUseCase constructor:
         * today cards, program cards, program state.
         */
        private ProgramCardsUseCase programCardsUseCase() {
            return new ProgramCardsUseCase(ActivityRetainedComponentImpl.getTodayCardsSource(activityRetainedComponentImpl),
                    ActivityRetainedComponentImpl.getProgramCardsSource(activityRetainedComponentImpl),
                    AppComponent.getProgramState(appComponent));
        }

        static ReadKccSetupUseCase provideReadKccSetupUseCase(ViewModelComponentImpl component) {
            return component.readKccSetupUseCase();
        }

        /**
         * The query and update use cases both read from the same steps repository getter. Writes
         * made through stepsUpdateUseCase() go to the repository that stepsQueryUseCase() reads.
         */
        private StepsQueryUseCase stepsQueryUseCase() {
            return new StepsQueryUseCase(AppComponent.getStepsRepositoryProvider(appComponent).get());
        }

        static WriteKccSetupUseCase provideWriteKccSetupUseCase(ViewModelComponentImpl component) {
            return component.writeKccSetupUseCase();
        }

        private StepsUpdateUseCase stepsUpdateUseCase() {
            return new StepsUpdateUseCase(AppComponent.getStepsRepositoryProvider(appComponent).get());
        }

        static SubscriptionProgramUseCase provideSubscriptionProgramUseCase(ViewModelComponentImpl component) {
            return component.subscriptionProgramUseCase();
        }

        /**
         * cardContentUseCase() and cardManager() are called again for every CardActionUseCase.
         * Each card action use case gets its own instances of both.
         */
        private CardActionUseCase cardActionUseCase() {
            return new CardActionUseCase(AppComponent.getProgramState(appComponent), cardContentUseCase(), cardManager());
        }

        static TrackBodyPositioningUseCase provideTrackBodyPositioningUseCase(ViewModelComponentImpl component) {
            return component.trackBodyPositioningUseCase();
        }

        /**
         * The KCC session repository comes from the activity-retained component. The session use
         * case and the camera-permission and phone-position trackers all draw on it there.
         */
        private KccSessionUseCase kccSessionUseCase() {
            return new KccSessionUseCase(
                    ActivityRetainedComponentImpl.getKccSessionRepositoryProvider(activityRetainedComponentImpl).get());
        }

        static TrackCameraPermissionUseCase provideTrackCameraPermissionUseCase(ViewModelComponentImpl component) {
            return component.trackCameraPermissionUseCase();
        }

        /**
         * The read and write setup use cases take the same KCC setup repository getter, so a value
         * written through one can be read back through the other.
         */
        private ReadKccSetupUseCase readKccSetupUseCase() {
            return new ReadKccSetupUseCase(
                    ActivityRetainedComponentImpl.getKccSetupRepositoryProvider(activityRetainedComponentImpl).get());
        }

        static TrackExplanationVideoUseCase provideTrackExplanationVideoUseCase(ViewModelComponentImpl component) {
            return component.trackExplanationVideoUseCase();
        }

        private WriteKccSetupUseCase writeKccSetupUseCase() {
            return new WriteKccSetupUseCase(
                    ActivityRetainedComponentImpl.getKccSetupRepositoryProvider(activityRetainedComponentImpl).get());
        }

        static TrackFinishUseCase provideTrackFinishUseCase(ViewModelComponentImpl component) {
            return component.trackFinishUseCase();
        }

        /**
         * Only the API service and program repository go through .get(). The subscription source
         * comes from a direct AppComponent getter.
         */
        private SubscriptionProgramUseCase subscriptionProgramUseCase() {
            return new SubscriptionProgramUseCase(AppComponent.getSubscriptionSource(appComponent),
                    AppComponent.getApiServiceProvider(appComponent).get(),
                    AppComponent.getProgramRepositoryProvider(appComponent).get());
        }

        static TrackIntroductionUseCase provideTrackIntroductionUseCase(ViewModelComponentImpl component) {
            return component.trackIntroductionUseCase();
        }

        /**
         * Every tracking use case gets a new KccTrackingRepository from kccTrackingRepository().
         * For example, building TrackBodyPositioningUseCase creates one repository, one
         * KccEventTracker and five new mappers, and only the KaiaTracker comes from the root.
         */
        private TrackBodyPositioningUseCase trackBodyPositioningUseCase() {
            return new TrackBodyPositioningUseCase(kccTrackingRepository());
        }

        static TrackLoadExerciseUseCase provideTrackLoadExerciseUseCase(ViewModelComponentImpl component) {
            return component.trackLoadExerciseUseCase();
        }

        /**
         * This tracker and trackPhonePositionUseCase() are the only tracking use cases that also
         * take the session repository. The others get only the tracking repository.
         */
        private TrackCameraPermissionUseCase trackCameraPermissionUseCase() {
            return new TrackCameraPermissionUseCase(kccTrackingRepository(),
                    ActivityRetainedComponentImpl.getKccSessionRepositoryProvider(activityRetainedComponentImpl).get());
        }

        static TrackLoadWarmupUseCase provideTrackLoadWarmupUseCase(ViewModelComponentImpl component) {
            return component.trackLoadWarmupUseCase();
        }

        private TrackExplanationVideoUseCase trackExplanationVideoUseCase() {
            return new TrackExplanationVideoUseCase(kccTrackingRepository());
        }

        static TrackPhonePositionUseCase provideTrackPhonePositionUseCase(ViewModelComponentImpl component) {
            return component.trackPhonePositionUseCase();
        }

        private TrackFinishUseCase trackFinishUseCase() {
            return new TrackFinishUseCase(kccTrackingRepository());
        }

        static TrackPhoneTiltAngleUseCase provideTrackPhoneTiltAngleUseCase(ViewModelComponentImpl component) {
            return component.trackPhoneTiltAngleUseCase();
        }

        private TrackIntroductionUseCase trackIntroductionUseCase() {
            return new TrackIntroductionUseCase(kccTrackingRepository());
        }

        static TrackPhoneTiltVideoUseCase provideTrackPhoneTiltVideoUseCase(ViewModelComponentImpl component) {
            return component.trackPhoneTiltVideoUseCase();
        }

        private TrackLoadExerciseUseCase trackLoadExerciseUseCase() {
            return new TrackLoadExerciseUseCase(kccTrackingRepository());
        }

        static KccTrackingRepository provideKccTrackingRepository(ViewModelComponentImpl component) {
            return component.kccTrackingRepository();
        }

        private TrackLoadWarmupUseCase trackLoadWarmupUseCase() {
            return new TrackLoadWarmupUseCase(kccTrackingRepository());
        }

        static VideoDownloadUseCase provideVideoDownloadUseCase(ViewModelComponentImpl component) {
            return component.videoDownloadUseCase();
        }

        private TrackPhonePositionUseCase trackPhonePositionUseCase() {
            return new TrackPhonePositionUseCase(kccTrackingRepository(),
                    ActivityRetainedComponentImpl.getKccSessionRepositoryProvider(activityRetainedComponentImpl).get());
        }

        static ServiceStatusUseCase provideServiceStatusUseCase(ViewModelComponentImpl component) {
            return component.serviceStatusUseCase();
        }

        private TrackPhoneTiltAngleUseCase trackPhoneTiltAngleUseCase() {
            return new TrackPhoneTiltAngleUseCase(kccTrackingRepository());
        }

        static SummaryUseCase provideSummaryUseCase(ViewModelComponentImpl component) {
            return component.summaryUseCase();
        }

        private TrackPhoneTiltVideoUseCase trackPhoneTiltVideoUseCase() {
            return new TrackPhoneTiltVideoUseCase(kccTrackingRepository());
        }

        static ProfileUseCase provideProfileUseCase(ViewModelComponentImpl component) {
            return component.profileUseCase();
        }

        /**
         * Creates a new tracker with five new mapper instances on every call. The mappers are
         * passed positionally (exercise, screen, setup, error, session), so their order must match
         * the KccEventTracker constructor. Only the KaiaTracker is shared, through the root
         * getter.
         */
        private KccEventTracker kccEventTracker() {
            return new KccEventTracker(AppComponent.getKaiaTrackerProvider(appComponent).get(), new ExerciseEventMapper(),
                    new ScreenEventMapper(), new SetupEventMapper(), new ErrorEventMapper(), new SessionEventMapper());
        }

        /**
         * Wraps the app-wide SharedKccApi in a new AssetRepository on each call.
         */
        private AssetRepository assetRepository() {
            return new AssetRepository(AppComponent.getSharedKccApiProvider(appComponent).get());
        }

        /**
         * The repository is never cached. Every call, including each one made from a tracking use
         * case, builds a new KccEventTracker underneath.
         */
        private KccTrackingRepository kccTrackingRepository() {
            return new KccTrackingRepository(kccEventTracker());
        }

        private BookmarkUseCase bookmarkUseCase() {
            return new BookmarkUseCase(AppComponent.getApiServiceProvider(appComponent).get());
        }

        private PoseModelUseCase poseModelUseCase() {
            return new PoseModelUseCase(AppComponent.getPoseModelRepositoryProvider(appComponent).get());
        }

        /**
         * A new GetAvailableMotionCoachExercisesUseCase is created for each browse use case. The
         * catalog value comes from CatalogProvidesFactory using the root's catalog module.
         */
        private BrowseMotionCoachExercisesUseCase browseMotionCoachExercisesUseCase() {
            return new BrowseMotionCoachExercisesUseCase(new GetAvailableMotionCoachExercisesUseCase(),
                    CatalogProvidesFactory.provide(AppComponent.getCatalogModule(appComponent)));
        }

        /**
         * The first three arguments come through .get() on root providers, and the activity source
         * comes from a direct getter. The argument order must match the DailyActivityUseCase
         * constructor.
         */
        private DailyActivityUseCase dailyActivityUseCase() {
            return new DailyActivityUseCase(AppComponent.getDailyActivityRepositoryProvider(appComponent).get(),
                    AppComponent.getTodayRepositoryProvider(appComponent).get(),
                    AppComponent.getProgramRepositoryProvider(appComponent).get(),
                    AppComponent.getActivitySource(appComponent));
        }

        static BookmarkUseCase provideBookmarkUseCase(ViewModelComponentImpl component) {
            return component.bookmarkUseCase();
        }

        /**
         * The checkup source comes from the activity-retained component. The user provider and API
         * service come from the root.
         */
        private CheckupExpandedUseCase checkupExpandedUseCase() {
            return new CheckupExpandedUseCase(ActivityRetainedComponentImpl.getCheckupSource(activityRetainedComponentImpl),
                    AppComponent.getUserProviderProvider(appComponent).get(),
                    AppComponent.getApiServiceProvider(appComponent).get());
        }

        private VideoDownloadUseCase videoDownloadUseCase() {
            return new VideoDownloadUseCase(AppComponent.getVideoRepositoryProvider(appComponent).get());
        }

        static BrowseMotionCoachExercisesUseCase provideBrowseMotionCoachExercisesUseCase(ViewModelComponentImpl component) {
            return component.browseMotionCoachExercisesUseCase();
        }

        /**
         * dailyActivityUseCase() is called here, so every CompleteCardUseCase gets its own
         * DailyActivityUseCase. Only the repositories behind it are reached through the shared
         * root getters.
         */
        private CompleteCardUseCase completeCardUseCase() {
            return new CompleteCardUseCase(AppComponent.getApiServiceProvider(appComponent).get(), dailyActivityUseCase());
        }

        private ServiceStatusUseCase serviceStatusUseCase() {
            return new ServiceStatusUseCase(AppComponent.getServiceStatusRepositoryProvider(appComponent).get());
        }

        static CheckupExpandedUseCase provideCheckupExpandedUseCase(ViewModelComponentImpl component) {
            return component.checkupExpandedUseCase();
        }
    }
}
