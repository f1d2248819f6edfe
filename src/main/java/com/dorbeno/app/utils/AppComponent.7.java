package com.dorbeno.app.utils;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;
import com.dorbeno.app.di.FitStepsInfoFactory;
import com.dorbeno.app.di.SharedSingletonModule;
import com.dorbeno.app.di.SimpleProviderModule;
import com.dorbeno.app.di.ThirdPartyModule;
import com.dorbeno.app.di.UriUseCaseModule;
import com.dorbeno.app.di.UseCaseFactory;
import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.manager.DeviceIdProvider;
import com.dorbeno.app.manager.ResourceDownloadScheduler;
import com.dorbeno.app.manager.UserProvider;
import com.dorbeno.app.manager.repository.DailyActivityRepository;
import com.dorbeno.app.manager.repository.MetricRepository;
import com.dorbeno.app.manager.repository.ProgramRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.GetPhysExercisesUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.fitsteps.CalculateStepsGoalViewModel;
import com.dorbeno.app.view.fitsteps.FitStepsEnableInfoViewModel;
import com.dorbeno.app.view.fitsteps.FitStepsSelectGoalViewModel;
import com.dorbeno.app.view.fitsteps.SetStepTrackingGoalViewModel;
import com.dorbeno.app.view.main.MainViewModel;
import com.dorbeno.app.view.main.checkups.CheckupExpandedViewModel;
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireViewModel;
import com.dorbeno.app.view.main.library.LibraryViewModel;
import com.dorbeno.app.view.main.library.MotionCoachLibraryViewModel;
import com.dorbeno.app.view.main.progress.BrowseViewModel;
import com.dorbeno.app.view.main.progress.ProgressViewModel;
import com.dorbeno.app.view.main.progress.SettingsViewModel;
import com.dorbeno.app.view.main.today.GuidedTodayViewModel;
import com.dorbeno.app.view.main.training.ExpandedStateViewModel;
import com.dorbeno.app.view.main.training.audiocard.AudioCardViewModel;
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentViewModel;
import com.dorbeno.app.view.main.training.courseenrollment.CourseListViewModel;
import com.dorbeno.app.view.main.training.educard.EduCardViewModel;
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedViewModel;
import com.dorbeno.app.view.main.training.physcard.PhysCardViewModel;
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachHowToViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListViewModel;
import com.dorbeno.app.view.onboarding.BestExerciseTimeViewModel;
import com.dorbeno.app.view.onboarding.CongratulationsViewModel;
import com.dorbeno.app.view.onboarding.GeneratingDayOneViewModel;
import com.dorbeno.app.view.onboarding.NotificationPrimerViewModel;
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionViewModel;
import com.dorbeno.app.view.trainings.EduLinearAudioTrainingViewModel;
import com.dorbeno.app.view.trainings.EduLinearTrainingViewModel;
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackViewModel;
import com.dorbeno.app.view.trainings.universalcard.VideoComponentViewModel;
import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.data.repository.WarmupGameRepository;
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase;
import com.dorbeno.kcc.utils.AudioPlayer;
import com.dorbeno.kcc.viewmodel.BodyPositioningViewModel;
import com.dorbeno.kcc.viewmodel.CameraPermissionViewModel;
import com.dorbeno.kcc.viewmodel.ExerciseViewModel;
import com.dorbeno.kcc.viewmodel.ExplanationVideoViewModel;
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel;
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

/**
 * This is the application-wide object graph. It holds one provider per app-level dependency plus
 * the module instances those providers draw on. Nested code reaches it through static accessors
 * that take the component instance.
 */
public final class AppComponent extends SplashComponentBase {
    /**
     * The provider fields are not final, so they can be assigned after the component exists.
     * Calling get() on one that is still null fails with a NullPointerException.
     */
    private ff.a_2<ConnectivityManager> connectivityManagerProvider;
    private ff.a_2<ConnectivityStateRepository> connectivityStateRepositoryProvider;
    private ff.a_2<ExercisesRepositoryImpl> exercisesRepositoryImplProvider;
    private ff.a_2<com.dorbeno.app.data.repository.ExercisesDataSource> exercisesDataSourceProvider;
    private ff.a_2<session.TodaySessionHolder> todaySessionHolderProvider;
    private ff.a_2<ProgramRepository> programRepositoryProvider;
    private ff.a_2<com.dorbeno.app.manager.TrainingManager> trainingManagerProvider;
    private ff.a_2<com.dorbeno.app.manager.TrainingSyncManager> trainingSyncManagerProvider;
    private ff.a_2<analytics.AnalyticsClient> analyticsClientProvider;
    private ff.a_2<CardTrackingUseCase> cardTrackingUseCaseProvider;
    private ff.a_2<com.dorbeno.app.data.repository.CardStateRepository> cardStateRepositoryProvider;
    private ff.a_2<AppStateMonitor> appStateMonitorProvider;
    private ff.a_2<DailyActivityRepository> dailyActivityRepositoryProvider;
    private ff.a_2<AudioPlayer> audioPlayerProvider;
    private ff.a_2<SharedPreferences> sharedPreferencesProvider;
    private ff.a_2<com.dorbeno.kcc.data.repository.KccConfigRepository> kccConfigRepositoryProvider;
    private ff.a_2<com.dorbeno.kcc.utils.KccResourceLoader> kccResourceLoaderProvider;
    private ff.a_2<SharedKccApi> sharedKccApiProvider;
    private ff.a_2<GetPhysExercisesUseCase> physExercisesUseCaseProvider;
    private ff.a_2<ExerciseRepository> exerciseRepositoryProvider;
    private ff.a_2<analytics.AnalyticsEventMapper> analyticsEventMapperProvider;
    private ff.a_2<com.dorbeno.app.manager.repository.SettingsRepository> settingsRepositoryProvider;
    private ff.a_2<MetricRepository> metricRepositoryProvider;
    private ff.a_2<ResourceDownloadScheduler> resourceDownloadSchedulerProvider;
    private ff.a_2<com.dorbeno.app.usecase.MotionCoachExerciseUseCase> motionCoachExerciseUseCaseProvider;
    private ff.a_2<com.dorbeno.app.data.repository.UserDataRepository> userDataRepositoryProvider;
    private ff.a_2<com.dorbeno.app.manager.TokenManager> tokenManagerProvider;
    private ff.a_2<DeviceIdProvider> deviceIdProviderProvider;
    private ff.a_2<okhttp3.x_2> httpClientProvider;
    private ff.a_2<retrofit2.s_2> retrofitProvider;
    private ff.a_2<com.dorbeno.app.manager.api.ApiService> apiServiceProvider;
    private ff.a_2<AppDatabase> appDatabaseProvider;
    private ff.a_2<TodayRepository> todayRepositoryProvider;
    private ff.a_2<com.dorbeno.app.manager.ContentManager> contentManagerProvider;
    private ff.a_2<com.dorbeno.app.manager.repository.CourseRepository> courseRepositoryProvider;
    private ff.a_2<com.dorbeno.app.manager.repository.FeedbackRepository> feedbackRepositoryProvider;
    private ff.a_2<UserProvider> userProviderProvider;
    private ff.a_2<com.dorbeno.app.manager.PushNotificationManager> pushNotificationManagerProvider;
    private ff.a_2<KaiaTracker> kaiaTrackerProvider;
    private ff.a_2<com.dorbeno.app.data.repository.MotionCoachRepository> motionCoachRepositoryProvider;
    /**
     * This is a self-reference under the name the nested code passes to the static accessors. It
     * always equals this.
     */
    private final AppComponent appComponent = this;
    /**
     * The module fields are final, so each is assigned exactly once and kept for the component's
     * whole life.
     */
    private final com.dorbeno.app.di.AppModule appModule;
    private final SharedSingletonModule sharedSingletonModule;
    private final zd.a_2 applicationContextModule;
    private final com.dorbeno.app.di.DatabaseModule databaseModule;
    private final ThirdPartyModule thirdPartyModule;
    private final SimpleProviderModule simpleProviderModule;
    private final coach.CoachModule coachModule;
    private final UriUseCaseModule uriUseCaseModule;
    private final com.dorbeno.app.di.NetworkModule networkModule;
    private final com.dorbeno.app.di.TrackingModule trackingModule;

    /**
     * This is the per-view-model scope, holding providers for individual view model classes. Its
     * SwitchingProvider builds each view model by id and mixes dependencies from this scope, the
     * activity-retained scope and the app-level component.
     */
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
        private ff.a_2<RecommendedFirstSessionViewModel> recommendedFirstSessionViewModelProvider;
        private ff.a_2<SetStepTrackingGoalViewModel> setStepTrackingGoalViewModelProvider;
        private ff.a_2<SettingsViewModel> settingsViewModelProvider;
        private ff.a_2<SharedExerciseViewModel> sharedExerciseViewModelProvider;
        private ff.a_2<StepBackViewModel> stepBackViewModelProvider;
        private ff.a_2<TrackingViewModel> trackingViewModelProvider;
        private ff.a_2<TrainingFeedbackViewModel> trainingFeedbackViewModelProvider;
        private ff.a_2<VideoComponentViewModel> videoComponentViewModelProvider;
        private ff.a_2<VolumeCheckViewModel> volumeCheckViewModelProvider;
        private ff.a_2<WarmUpGameViewModel> warmUpGameViewModelProvider;
        private ff.a_2<WarmupCardViewModel> warmupCardViewModelProvider;
        private ff.a_2<AudioCardViewModel> audioCardViewModelProvider;
        private ff.a_2<BestExerciseTimeViewModel> bestExerciseTimeViewModelProvider;
        private ff.a_2<BodyPositioningViewModel> bodyPositioningViewModelProvider;
        private ff.a_2<BrowseViewModel> browseViewModelProvider;
        private ff.a_2<CalculateStepsGoalViewModel> calculateStepsGoalViewModelProvider;
        private ff.a_2<CameraPermissionViewModel> cameraPermissionViewModelProvider;
        private ff.a_2<CheckupExpandedViewModel> checkupExpandedViewModelProvider;

        /**
         * Creates the view model that belongs to the given id.
         */
        private static final class SwitchingProvider<T> implements ff.a_2<T> {
            /**
             * This id is the only state a provider carries, and it must lie in 0 to 48. Nothing
             * checks it when the provider is created, so a bad id shows up only when get() first
             * runs and reaches the default branch.
             */
            private final int id;

            @Override
            public T get() {
                // Case numbers follow the alphabetical order of the view model class names, from
                // AudioCardViewModel at 0 to WarmupCardViewModel at 48. Adding a view model in
                // alphabetical position shifts every later number by one. Any id handed to this
                // provider has to move with it, or an old id will quietly build the neighbouring
                // class instead.
                switch (id) {
                    case 0:
                        // The (T) cast is unchecked because of erasure, so a T that doesn't match
                        // the class built for this id raises no error here. The ClassCastException
                        // appears later, where the caller first uses the result as its T. Every
                        // get() runs a constructor, so each call returns a new view model and
                        // never a cached one.
                        return (T) new AudioCardViewModel(
                                ActivityRetainedComponentImpl.getTrainingContentUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getAudioCardUseCase(activityRetainedComponent),
                                (CardTrackingUseCase) AppComponent.getCardTrackingUseCaseProvider(appComponent).get());
                    case 1:
                        return (T) new BestExerciseTimeViewModel(AppComponent.getOnboardingTrackingUseCase(appComponent));
                    case 2:
                        // Arguments are positional and must keep the constructor's parameter
                        // order. Camera, pose, spoken-text and body-check inputs come from the
                        // view-model accessors. The angle, tilt-state and upright-check use cases
                        // come through activity-retained providers.
                        return (T) new BodyPositioningViewModel(
                                ViewModelComponentImpl.getCameraSessionUseCase(viewModelComponent),
                                ViewModelComponentImpl.getPoseDetectionUseCase(viewModelComponent),
                                ViewModelComponentImpl.getSpokenTextsByKeyUseCase(viewModelComponent),
                                (GetPhoneAngleUpdatesUseCase) ActivityRetainedComponentImpl.getPhoneAngleUpdatesUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.tiltangle.TiltStateUseCase) ActivityRetainedComponentImpl.getTiltStateUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.tiltangle.PhoneUprightCheckUseCase) ActivityRetainedComponentImpl.getPhoneUprightCheckUseCaseProvider(activityRetainedComponent).get(),
                                ViewModelComponentImpl.getBodyPositionFeedbackUseCase(viewModelComponent),
                                ViewModelComponentImpl.getSessionResultUseCase(viewModelComponent),
                                ViewModelComponentImpl.getBodyVisibilityUseCase(viewModelComponent),
                                ViewModelComponentImpl.getBodyPositionCheckUseCase(viewModelComponent));
                    case 3:
                        return (T) new BrowseViewModel(
                                (GetPhysExercisesUseCase) AppComponent.getPhysExercisesUseCaseProvider(appComponent).get(),
                                ViewModelComponentImpl.getBrowseMotionCoachExercisesUseCase(viewModelComponent),
                                ViewModelComponentImpl.getMotionCoachFilterUseCase(viewModelComponent),
                                ViewModelComponentImpl.getBrowseCategoriesUseCase(viewModelComponent),
                                ViewModelComponentImpl.getActiveProgramUseCase(viewModelComponent),
                                ActivityRetainedComponentImpl.getBrowseTrackingUseCase(activityRetainedComponent));
                    case 4:
                        return (T) new CalculateStepsGoalViewModel(
                                ActivityRetainedComponentImpl.getStepsGoalCalculator(activityRetainedComponent));
                    case 5:
                        return (T) new CameraPermissionViewModel(
                                ViewModelComponentImpl.getKccEventTrackingUseCase(viewModelComponent));
                    case 6:
                        return (T) new CheckupExpandedViewModel(
                                ViewModelComponentImpl.getCheckupExpandedUseCase(viewModelComponent),
                                ActivityRetainedComponentImpl.getCheckupAnswerUseCase(activityRetainedComponent),
                                AppComponent.getCheckupTrackingUseCase(appComponent));
                    case 7:
                        return (T) new CheckupWebQuestionnaireViewModel(
                                (com.dorbeno.app.manager.repository.CheckupRepository) AppComponent.getCheckupRepositoryProvider(appComponent).get(),
                                AppComponent.getContentLinkHandler(appComponent));
                    case 8:
                        // NotificationPrimerViewModel in case 32 takes the same reminder and
                        // onboarding-tracking pair, in the same order.
                        return (T) new CongratulationsViewModel(AppComponent.getReminderUseCase(appComponent),
                                AppComponent.getOnboardingTrackingUseCase(appComponent));
                    case 9:
                        return (T) new CourseEnrollmentViewModel(
                                ViewModelComponentImpl.getCourseEnrollmentUseCase(viewModelComponent),
                                ViewModelComponentImpl.getCourseDetailsUseCase(viewModelComponent));
                    case 10:
                        return (T) new CourseListViewModel(ViewModelComponentImpl.getCoursesUseCase(viewModelComponent));
                    case 11:
                        return (T) new EduCardViewModel(AppComponent.getContentLinkHandler(appComponent),
                                (CardTrackingUseCase) AppComponent.getCardTrackingUseCaseProvider(appComponent).get());
                    case 12:
                        return (T) new EduLinearAudioTrainingViewModel(
                                ActivityRetainedComponentImpl.getTrainingContentUseCase(activityRetainedComponent));
                    case 13:
                        return (T) new EduLinearTrainingViewModel(
                                UseCaseFactory.provide(ActivityRetainedComponentImpl.getEduTrainingSource(activityRetainedComponent)),
                                ActivityRetainedComponentImpl.getTrainingContentUseCase(activityRetainedComponent),
                                (CardTrackingUseCase) AppComponent.getCardTrackingUseCaseProvider(appComponent).get());
                    case 14:
                        // This constructor takes thirteen positional arguments. SharedPreferences,
                        // AudioPlayer and ExerciseRepository come from app-level providers. The
                        // repetition counter, progress use case and flow timer come from
                        // activity-retained providers. The ExerciseRepository provider is the same
                        // one used in cases 25, 35 and 41.
                        return (T) new ExerciseViewModel(
                                ViewModelComponentImpl.getCameraSessionUseCase(viewModelComponent),
                                ViewModelComponentImpl.getPoseDetectionUseCase(viewModelComponent),
                                (SharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get(),
                                ViewModelComponentImpl.getSpokenTextsByKeyUseCase(viewModelComponent),
                                (AudioPlayer) AppComponent.getAudioPlayerProvider(appComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.RepetitionCounterUseCase) ActivityRetainedComponentImpl.getRepetitionCounterUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.ExerciseProgressUseCase) ActivityRetainedComponentImpl.getExerciseProgressUseCaseProvider(activityRetainedComponent).get(),
                                (ExerciseRepository) AppComponent.getExerciseRepositoryProvider(appComponent).get(),
                                (flow.KccFlowTimer) ActivityRetainedComponentImpl.getKccFlowTimerProvider(activityRetainedComponent).get(),
                                ViewModelComponentImpl.getKccEventTrackingUseCase(viewModelComponent),
                                ViewModelComponentImpl.getSessionResultUseCase(viewModelComponent),
                                ViewModelComponentImpl.getKccPreferencesRepository(viewModelComponent),
                                ViewModelComponentImpl.getSessionFinishUseCase(viewModelComponent));
                    case 15:
                        return (T) new ExpandedStateViewModel(
                                ActivityRetainedComponentImpl.getExpandedStateUseCase(activityRetainedComponent));
                    case 16:
                        return (T) new ExplanationVideoViewModel(
                                ViewModelComponentImpl.getKccEventTrackingUseCase(viewModelComponent));
                    case 17:
                        // PhysCardDependencyFactory.provide runs on every creation here, as it
                        // does for PhysCardViewModel in case 36. Each of these view models
                        // therefore gets the result of its own call, not a stored value.
                        return (T) new ExtendPhysCardExpandedViewModel(
                                com.dorbeno.app.di.PhysCardDependencyFactory.provide(AppComponent.getPhysCardDependencyModule(appComponent)),
                                ViewModelComponentImpl.getPhysExerciseUseCase(viewModelComponent),
                                ViewModelComponentImpl.getPhysProgressUseCase(viewModelComponent),
                                ViewModelComponentImpl.getVideoDownloadUseCase(viewModelComponent),
                                ViewModelComponentImpl.getExtensionOptionsUseCase(viewModelComponent),
                                ViewModelComponentImpl.getExtendCardUseCase(viewModelComponent),
                                (CardTrackingUseCase) AppComponent.getCardTrackingUseCaseProvider(appComponent).get(),
                                ViewModelComponentImpl.getCardCompletionUseCase(viewModelComponent),
                                ActivityRetainedComponentImpl.getPhysCardExtensionUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getExpandedStateUseCase(activityRetainedComponent));
                    case 18:
                        return (T) new FinishKCCViewModel(
                                (com.dorbeno.kcc.data.repository.KccSessionRepository) ActivityRetainedComponentImpl.getKccSessionRepositoryProvider(activityRetainedComponent).get());
                    case 19:
                        // FitStepsInfoFactory.provide() takes no argument from any component. Its
                        // value cannot depend on app-level, activity-retained or view-model
                        // dependencies.
                        return (T) new FitStepsEnableInfoViewModel(FitStepsInfoFactory.provide(),
                                ActivityRetainedComponentImpl.getFitStepsEnableUseCase(activityRetainedComponent));
                    case 20:
                        return (T) new FitStepsSelectGoalViewModel(
                                ActivityRetainedComponentImpl.getStepsGoalOptionsUseCase(activityRetainedComponent),
                                (com.dorbeno.app.usecase.fitsteps.SaveStepsGoalUseCase) ActivityRetainedComponentImpl.getSaveStepsGoalUseCaseProvider(activityRetainedComponent).get());
                    case 21:
                        // RecommendedFirstSessionViewModel in case 38 is built from these same two
                        // accessors in the same order. A change to either constructor's parameters
                        // should be checked against the other.
                        return (T) new GeneratingDayOneViewModel(
                                ActivityRetainedComponentImpl.getTodayUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getSessionGenerationUseCase(activityRetainedComponent));
                    case 22:
                        // TodayCardMapper is created inline with new. Each GuidedTodayViewModel
                        // therefore owns a mapper that no other view model shares. The remaining
                        // thirteen arguments are positional, so reordering them breaks the
                        // constructor call.
                        return (T) new GuidedTodayViewModel(
                                ActivityRetainedComponentImpl.getTodayUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getSessionGenerationUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getTodayCardsUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getCardEngagementUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getTodayCardCompletionUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getTodayRefreshUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getCheckupCardUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getCourseCardUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getUserProfileUseCase(activityRetainedComponent),
                                (session.TodaySessionHolder) AppComponent.getTodaySessionHolderProvider(appComponent).get(),
                                new com.dorbeno.app.usecase.today.TodayCardMapper(),
                                (CardTrackingUseCase) AppComponent.getCardTrackingUseCaseProvider(appComponent).get(),
                                (com.dorbeno.app.data.repository.MotionCoachRepository) AppComponent.getMotionCoachRepositoryProvider(appComponent).get(),
                                ActivityRetainedComponentImpl.getExpandedStateUseCase(activityRetainedComponent));
                    case 23:
                        return (T) new IntroductionViewModel(
                                ViewModelComponentImpl.getSpokenTextsByKeyUseCase(viewModelComponent),
                                ViewModelComponentImpl.getKccEventTrackingUseCase(viewModelComponent));
                    case 24:
                        return (T) new LibraryViewModel(ViewModelComponentImpl.getBookmarkUseCase(viewModelComponent),
                                (GetPhysExercisesUseCase) AppComponent.getPhysExercisesUseCaseProvider(appComponent).get(),
                                ActivityRetainedComponentImpl.getBrowseTrackingUseCase(activityRetainedComponent));
                    case 25:
                        return (T) new LoadExerciseViewModel(
                                ViewModelComponentImpl.getExerciseDownloadUseCase(viewModelComponent),
                                (com.dorbeno.kcc.data.repository.KccSessionRepository) ActivityRetainedComponentImpl.getKccSessionRepositoryProvider(activityRetainedComponent).get(),
                                (ExerciseRepository) AppComponent.getExerciseRepositoryProvider(appComponent).get(),
                                ViewModelComponentImpl.getExerciseAssetsUseCase(viewModelComponent),
                                (SharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get());
                    case 26:
                        // The setup repository, session repository and flow controller come from
                        // activity-retained providers. SharedPreferences comes from the app-level
                        // provider also used by cases 14 and 25.
                        return (T) new LoadWarmupViewModel(
                                (com.dorbeno.kcc.data.repository.KccSetupRepository) ActivityRetainedComponentImpl.getKccSetupRepositoryProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.data.repository.KccSessionRepository) ActivityRetainedComponentImpl.getKccSessionRepositoryProvider(activityRetainedComponent).get(),
                                (flow.KccFlowController) ActivityRetainedComponentImpl.getKccFlowControllerProvider(activityRetainedComponent).get(),
                                ViewModelComponentImpl.getWarmupDownloadUseCase(viewModelComponent),
                                (SharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get());
                    case 27:
                        // ButtonLabelMapper and ScreenNameMapper are created inline. Each
                        // MainViewModel gets its own pair, and no other case in this switch builds
                        // them.
                        return (T) new MainViewModel(
                                (com.dorbeno.app.manager.api.ApiService) AppComponent.getApiServiceProvider(appComponent).get(),
                                ActivityRetainedComponentImpl.getUserProfileUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getAppUpdateUseCase(activityRetainedComponent),
                                (com.dorbeno.app.manager.repository.CheckupRepository) AppComponent.getCheckupRepositoryProvider(appComponent).get(),
                                ViewModelComponentImpl.getActiveProgramUseCase(viewModelComponent),
                                new mapping.ButtonLabelMapper(), new mapping.ScreenNameMapper());
                    case 28:
                        return (T) new MotionCoachExerciseDetailViewModel(
                                (com.dorbeno.app.usecase.MotionCoachExerciseUseCase) AppComponent.getMotionCoachExerciseUseCaseProvider(appComponent).get(),
                                (com.dorbeno.app.usecase.motioncoach.MotionCoachFavoritesUseCase) ActivityRetainedComponentImpl.getMotionCoachFavoritesUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.app.data.repository.MotionCoachRepository) AppComponent.getMotionCoachRepositoryProvider(appComponent).get());
                    case 29:
                        return (T) new MotionCoachHowToViewModel(
                                (com.dorbeno.app.data.repository.MotionCoachRepository) AppComponent.getMotionCoachRepositoryProvider(appComponent).get());
                    case 30:
                        return (T) new MotionCoachLibraryViewModel(
                                ViewModelComponentImpl.getBrowseMotionCoachExercisesUseCase(viewModelComponent),
                                ViewModelComponentImpl.getMotionCoachFilterUseCase(viewModelComponent),
                                (com.dorbeno.app.data.repository.MotionCoachRepository) AppComponent.getMotionCoachRepositoryProvider(appComponent).get());
                    case 31:
                        return (T) new MotionCoachTechniqueListViewModel(
                                (com.dorbeno.app.usecase.motioncoach.MotionCoachTechniqueListUseCase) ActivityRetainedComponentImpl.getMotionCoachTechniqueListUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.app.usecase.motioncoach.MotionCoachFavoritesUseCase) ActivityRetainedComponentImpl.getMotionCoachFavoritesUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.app.data.repository.MotionCoachRepository) AppComponent.getMotionCoachRepositoryProvider(appComponent).get());
                    case 32:
                        return (T) new NotificationPrimerViewModel(AppComponent.getReminderUseCase(appComponent),
                                AppComponent.getOnboardingTrackingUseCase(appComponent));
                    case 33:
                        return (T) new PhonePositionViewModel(
                                ViewModelComponentImpl.getSpokenTextsByKeyUseCase(viewModelComponent),
                                (flow.KccFlowController) ActivityRetainedComponentImpl.getKccFlowControllerProvider(activityRetainedComponent).get(),
                                ViewModelComponentImpl.getPhonePositionUseCase(viewModelComponent),
                                ViewModelComponentImpl.getPhonePositionCheckUseCase(viewModelComponent),
                                ViewModelComponentImpl.getKccEventTrackingUseCase(viewModelComponent));
                    case 34:
                        return (T) new PhoneTiltAngleViewModel(
                                ViewModelComponentImpl.getSpokenTextsByKeyUseCase(viewModelComponent),
                                (com.dorbeno.kcc.data.repository.KccSetupRepository) ActivityRetainedComponentImpl.getKccSetupRepositoryProvider(activityRetainedComponent).get(),
                                ViewModelComponentImpl.getKccEventTrackingUseCase(viewModelComponent),
                                (GetPhoneAngleUpdatesUseCase) ActivityRetainedComponentImpl.getPhoneAngleUpdatesUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.tiltangle.AngleSmoothingUseCase) ActivityRetainedComponentImpl.getAngleSmoothingUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.tiltangle.TiltDirectionUseCase) ActivityRetainedComponentImpl.getTiltDirectionUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.tiltangle.TargetAngleUseCase) ActivityRetainedComponentImpl.getTargetAngleUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.tiltangle.AngleStabilityUseCase) ActivityRetainedComponentImpl.getAngleStabilityUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.tiltangle.AngleCalibrationUseCase) ActivityRetainedComponentImpl.getAngleCalibrationUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.tiltangle.AngleFeedbackUseCase) ActivityRetainedComponentImpl.getAngleFeedbackUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.domain.usecase.tiltangle.AngleRangeCheckUseCase) ActivityRetainedComponentImpl.getAngleRangeCheckUseCaseProvider(activityRetainedComponent).get());
                    case 35:
                        // VideoLoopUseCase is the only use case in this switch built directly with
                        // new rather than taken from an accessor or provider. Every
                        // PhoneTiltVideoViewModel therefore gets a fresh one.
                        return (T) new PhoneTiltVideoViewModel(
                                ViewModelComponentImpl.getSpokenTextsByKeyUseCase(viewModelComponent),
                                (flow.KccFlowController) ActivityRetainedComponentImpl.getKccFlowControllerProvider(activityRetainedComponent).get(),
                                ViewModelComponentImpl.getTiltVideoUseCase(viewModelComponent),
                                ViewModelComponentImpl.getKccFlowStepUseCase(viewModelComponent),
                                new com.dorbeno.kcc.domain.usecase.VideoLoopUseCase(),
                                ViewModelComponentImpl.getKccEventTrackingUseCase(viewModelComponent),
                                ViewModelComponentImpl.getTiltVideoPlaybackUseCase(viewModelComponent),
                                (ExerciseRepository) AppComponent.getExerciseRepositoryProvider(appComponent).get());
                    case 36:
                        // PhysCardViewModel shares its exercise, progress and video-download
                        // accessors with ExtendPhysCardExpandedViewModel in case 17. The argument
                        // order differs between the two constructors.
                        return (T) new PhysCardViewModel(
                                ViewModelComponentImpl.getPhysExerciseUseCase(viewModelComponent),
                                ViewModelComponentImpl.getPhysProgressUseCase(viewModelComponent),
                                ViewModelComponentImpl.getVideoDownloadUseCase(viewModelComponent),
                                ViewModelComponentImpl.getBookmarkUseCase(viewModelComponent),
                                com.dorbeno.app.di.PhysCardDependencyFactory.provide(AppComponent.getPhysCardDependencyModule(appComponent)),
                                AppComponent.getContentLinkHandler(appComponent),
                                (CardTrackingUseCase) AppComponent.getCardTrackingUseCaseProvider(appComponent).get(),
                                (com.dorbeno.app.data.repository.MotionCoachRepository) AppComponent.getMotionCoachRepositoryProvider(appComponent).get());
                    case 37:
                        // ProgressViewModel reads its AppSettingsManager from the same
                        // activity-retained provider as SettingsViewModel in case 40.
                        return (T) new ProgressViewModel(
                                ActivityRetainedComponentImpl.getProgressOverviewUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getProgressHistoryUseCase(activityRetainedComponent),
                                (com.dorbeno.app.usecase.ProgressStatisticsUseCase) ActivityRetainedComponentImpl.getProgressStatisticsUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.app.usecase.ActivityStreakUseCase) ActivityRetainedComponentImpl.getActivityStreakUseCaseProvider(activityRetainedComponent).get(),
                                (com.dorbeno.app.manager.AppSettingsManager) ActivityRetainedComponentImpl.getAppSettingsManagerProvider(activityRetainedComponent).get());
                    case 38:
                        return (T) new RecommendedFirstSessionViewModel(
                                ActivityRetainedComponentImpl.getTodayUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getSessionGenerationUseCase(activityRetainedComponent));
                    case 39:
                        return (T) new SetStepTrackingGoalViewModel(
                                ActivityRetainedComponentImpl.getStepTrackingGoalUseCase(activityRetainedComponent),
                                ActivityRetainedComponentImpl.getStepTrackingPermissionUseCase(activityRetainedComponent));
                    case 40:
                        return (T) new SettingsViewModel(AppComponent.getAccountSettingsUseCase(appComponent),
                                AppComponent.getLogoutUseCase(appComponent),
                                (com.dorbeno.app.manager.AppSettingsManager) ActivityRetainedComponentImpl.getAppSettingsManagerProvider(activityRetainedComponent).get());
                    case 41:
                        // All three dependencies come from providers, with the setup and session
                        // repositories from the activity-retained scope and ExerciseRepository
                        // from the app level. This view model therefore sees whatever those
                        // providers hand out, not copies made here.
                        return (T) new SharedExerciseViewModel(
                                (com.dorbeno.kcc.data.repository.KccSetupRepository) ActivityRetainedComponentImpl.getKccSetupRepositoryProvider(activityRetainedComponent).get(),
                                (com.dorbeno.kcc.data.repository.KccSessionRepository) ActivityRetainedComponentImpl.getKccSessionRepositoryProvider(activityRetainedComponent).get(),
                                (ExerciseRepository) AppComponent.getExerciseRepositoryProvider(appComponent).get());
                    case 42:
                        return (T) new StepBackViewModel(
                                ViewModelComponentImpl.getSpokenTextsByKeyUseCase(viewModelComponent),
                                ViewModelComponentImpl.getStepBackUseCase(viewModelComponent));
                    case 43:
                        // Four objects come from activity-retained providers, namely the pose
                        // tracker, analyzer, event stream and recorder. The other ten come from
                        // view-model accessors. Several have similar roles, so their order must
                        // match the constructor exactly.
                        return (T) new TrackingViewModel(
                                (tracking.PoseTracker) ActivityRetainedComponentImpl.getPoseTrackerProvider(activityRetainedComponent).get(),
                                (tracking.PoseAnalyzer) ActivityRetainedComponentImpl.getPoseAnalyzerProvider(activityRetainedComponent).get(),
                                (tracking.PoseEventStream) ActivityRetainedComponentImpl.getPoseEventStreamProvider(activityRetainedComponent).get(),
                                (tracking.PoseRecorder) ActivityRetainedComponentImpl.getPoseRecorderProvider(activityRetainedComponent).get(),
                                ViewModelComponentImpl.getTrackingSessionUseCase(viewModelComponent),
                                ViewModelComponentImpl.getRepetitionDetectionUseCase(viewModelComponent),
                                ViewModelComponentImpl.getPoseQualityUseCase(viewModelComponent),
                                ViewModelComponentImpl.getExerciseStateUseCase(viewModelComponent),
                                ViewModelComponentImpl.getTrackingFeedbackUseCase(viewModelComponent),
                                ViewModelComponentImpl.getTrackingTimerUseCase(viewModelComponent),
                                ViewModelComponentImpl.getPoseSmoother(viewModelComponent),
                                ViewModelComponentImpl.getTrackingAudioUseCase(viewModelComponent),
                                ViewModelComponentImpl.getTrackingResultUseCase(viewModelComponent),
                                ViewModelComponentImpl.getPoseVisibilityChecker(viewModelComponent));
                    case 44:
                        return (T) new TrainingFeedbackViewModel(
                                ViewModelComponentImpl.getTrainingFeedbackUseCase(viewModelComponent),
                                ActivityRetainedComponentImpl.getUserProfileUseCase(activityRetainedComponent),
                                ViewModelComponentImpl.getSubmitFeedbackUseCase(viewModelComponent),
                                (CardTrackingUseCase) AppComponent.getCardTrackingUseCaseProvider(appComponent).get());
                    case 45:
                        // The video-download accessor is also used by cases 17 and 36. The
                        // active-program accessor is also used by cases 3 and 27.
                        return (T) new VideoComponentViewModel(
                                ViewModelComponentImpl.getDisengageUniversalCardUseCase(viewModelComponent),
                                (CardTrackingUseCase) AppComponent.getCardTrackingUseCaseProvider(appComponent).get(),
                                ViewModelComponentImpl.getCardCompletionUseCase(viewModelComponent),
                                ViewModelComponentImpl.getVideoProgressUseCase(viewModelComponent),
                                ViewModelComponentImpl.getActiveProgramUseCase(viewModelComponent),
                                ViewModelComponentImpl.getVideoDownloadUseCase(viewModelComponent));
                    case 46:
                        return (T) new VolumeCheckViewModel(
                                (flow.KccFlowController) ActivityRetainedComponentImpl.getKccFlowControllerProvider(activityRetainedComponent).get(),
                                ViewModelComponentImpl.getKccEventTrackingUseCase(viewModelComponent));
                    case 47:
                        return (T) new WarmUpGameViewModel(
                                ViewModelComponentImpl.getCameraSessionUseCase(viewModelComponent),
                                ViewModelComponentImpl.getPoseDetectionUseCase(viewModelComponent),
                                (WarmupGameRepository) ActivityRetainedComponentImpl.getWarmupGameRepositoryProvider(activityRetainedComponent).get(),
                                ViewModelComponentImpl.getWarmupGameUseCase(viewModelComponent),
                                ViewModelComponentImpl.getKccPreferencesRepository(viewModelComponent),
                                ViewModelComponentImpl.getSessionFinishUseCase(viewModelComponent));
                    case 48:
                        return (T) new WarmupCardViewModel(
                                ActivityRetainedComponentImpl.getWarmupCardUseCase(activityRetainedComponent),
                                (CardTrackingUseCase) AppComponent.getCardTrackingUseCaseProvider(appComponent).get());
                    default:
                        // This covers every id outside 0 to 48, negatives included. The
                        // AssertionError carries the offending id, so the bad value appears in the
                        // failure itself.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
