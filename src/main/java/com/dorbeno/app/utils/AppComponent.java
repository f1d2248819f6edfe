/*
 * Builds and wires the app's Dagger Hilt component tree. An app-wide root sits at the top, with a
 * retained scope per activity beneath it, then activity, fragment, view model and service scopes,
 * and each child keeps references to its ancestors. Bindings that must be shared sit in
 * DoubleCheck-wrapped switching providers, which choose what to build by an integer id and create
 * it on the first get(). Every other dependency comes from a private method that builds a new
 * object on each call. Framework code walks the tree through the builders, starting at
 * retainedComponentBuilder() and then activityComponentBuilder(), fragmentComponentBuilder() and
 * getHiltInternalFactoryFactory().
 */
package com.dorbeno.app.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.DownloadRepository;
import com.dorbeno.app.data.repository.EducationDialogsRepository;
import com.dorbeno.app.data.repository.ExerciseCache;
import com.dorbeno.app.data.repository.ExercisesRepository;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;
import com.dorbeno.app.data.repository.MediaImageLoader;
import com.dorbeno.app.data.repository.NotificationChannelHelper;
import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.di.ActivityHistorySummaryUseCaseFactory;
import com.dorbeno.app.di.AdjustAnalyticsFactory;
import com.dorbeno.app.di.AnalyticsTrackerFactory;
import com.dorbeno.app.di.AppDatabaseFactory;
import com.dorbeno.app.di.AppModule;
import com.dorbeno.app.di.AudioDownloadModule;
import com.dorbeno.app.di.AvailabilityFactory;
import com.dorbeno.app.di.BooleanResultUseCaseFactory;
import com.dorbeno.app.di.CardOfferPersisterFactory;
import com.dorbeno.app.di.CardOfferScorerFactory;
import com.dorbeno.app.di.CardOffersUseCaseFactory;
import com.dorbeno.app.di.CardTrackingLoggerFactory;
import com.dorbeno.app.di.CheckupUseCaseFactory;
import com.dorbeno.app.di.ConnectivityManagerFactory;
import com.dorbeno.app.di.ConnectivityStateRepositoryFactory;
import com.dorbeno.app.di.ConnectivityStateUseCaseFactory;
import com.dorbeno.app.di.ContentRepositoryFactory;
import com.dorbeno.app.di.CorporateDaoFactory;
import com.dorbeno.app.di.CorporateModule2;
import com.dorbeno.app.di.CorporateRepositoryFactory;
import com.dorbeno.app.di.CorporateUseCaseFactory;
import com.dorbeno.app.di.DailyActivityRepositoryFactory;
import com.dorbeno.app.di.DatabaseCacheStoreFactory;
import com.dorbeno.app.di.DatabaseModule;
import com.dorbeno.app.di.DiseaseCheckFactory;
import com.dorbeno.app.di.DownloadRepositoryFactory;
import com.dorbeno.app.di.DownloadUseCaseFactory;
import com.dorbeno.app.di.EduChoiceDaoFactory;
import com.dorbeno.app.di.EduDialogDaoFactory;
import com.dorbeno.app.di.EduMessageDaoFactory;
import com.dorbeno.app.di.EnableTrackingUseCaseFactory;
import com.dorbeno.app.di.ExerciseCacheFactory;
import com.dorbeno.app.di.ExercisesRepositoryFactory;
import com.dorbeno.app.di.FeatureEnabledUseCaseFactory;
import com.dorbeno.app.di.FitStepsModule;
import com.dorbeno.app.di.FitStepsStateObserverFactory;
import com.dorbeno.app.di.GdprAbTestingUseCaseFactory;
import com.dorbeno.app.di.GdprCrashlogUseCaseFactory;
import com.dorbeno.app.di.GdprCrmUseCaseFactory;
import com.dorbeno.app.di.GlobalContextRepositoryFactory;
import com.dorbeno.app.di.GoogleFitActivationModule;
import com.dorbeno.app.di.GoogleFitAuthorizerFactory;
import com.dorbeno.app.di.KaiaApiServiceFactory;
import com.dorbeno.app.di.KaiaTrackerFactory;
import com.dorbeno.app.di.KeyHandlerFactory;
import com.dorbeno.app.di.LevelGraphUseCaseFactory;
import com.dorbeno.app.di.LocalRepositoryFactory;
import com.dorbeno.app.di.MainCallbacksFactory;
import com.dorbeno.app.di.MediaUriProviderFactory;
import com.dorbeno.app.di.MessageSenderFactory;
import com.dorbeno.app.di.MetricRepositoryFactory;
import com.dorbeno.app.di.MetricsProviderFactory;
import com.dorbeno.app.di.MetricsUseCaseFactory;
import com.dorbeno.app.di.MotionCoachExerciseRepositoryFactory;
import com.dorbeno.app.di.MotionCoachMapperFactory;
import com.dorbeno.app.di.MotionCoachModule;
import com.dorbeno.app.di.MotionCoachScorerFactory;
import com.dorbeno.app.di.MotionCoachSessionStateFactory;
import com.dorbeno.app.di.NotificationChannelHelperFactory;
import com.dorbeno.app.di.NotificationTrackerFactory;
import com.dorbeno.app.di.OkHttpClientFactory;
import com.dorbeno.app.di.OnboardingNotificationSchedulerFactory;
import com.dorbeno.app.di.OnboardingTrackerFactory;
import com.dorbeno.app.di.PackageCheckerFactory;
import com.dorbeno.app.di.PerformanceMonitoringUseCaseFactory;
import com.dorbeno.app.di.ProgramRepositoryFactory;
import com.dorbeno.app.di.ProgressDataSourceFactory;
import com.dorbeno.app.di.ProgressModule;
import com.dorbeno.app.di.RefresherFactory;
import com.dorbeno.app.di.RefresherWithStatusFactory;
import com.dorbeno.app.di.RepositoryImplModule;
import com.dorbeno.app.di.ResettableStateFactory;
import com.dorbeno.app.di.RetrofitFactory;
import com.dorbeno.app.di.ScoreCalculatorFactory;
import com.dorbeno.app.di.SharedSingletonModule;
import com.dorbeno.app.di.SimpleProviderModule;
import com.dorbeno.app.di.StateObserverFactory;
import com.dorbeno.app.di.StepGoalSetterFactory;
import com.dorbeno.app.di.StepTrackingControllerFactory;
import com.dorbeno.app.di.StepTrackingGoalModule;
import com.dorbeno.app.di.StepsAvailabilityFactory;
import com.dorbeno.app.di.StepsCalculatorFactory;
import com.dorbeno.app.di.StepsGoalObserverFactory;
import com.dorbeno.app.di.StepsStateFactoryFactory;
import com.dorbeno.app.di.SyncUseCaseFactory;
import com.dorbeno.app.di.ThirdPartyModule;
import com.dorbeno.app.di.TodayGroupViewFactoryFactory;
import com.dorbeno.app.di.TodayModule;
import com.dorbeno.app.di.TodayNavigatorFactory;
import com.dorbeno.app.di.TodayPresenterFactory;
import com.dorbeno.app.di.TodayRepositoryFactory;
import com.dorbeno.app.di.TodayScreenListenerFactory;
import com.dorbeno.app.di.TodayStateLoaderFactory;
import com.dorbeno.app.di.TodayTileListenerFactory;
import com.dorbeno.app.di.TodayTilesBinderFactory;
import com.dorbeno.app.di.TodayTilesEventsFactory;
import com.dorbeno.app.di.TodayTilesPresenterFactoryFactory;
import com.dorbeno.app.di.TodayTilesRendererFactory;
import com.dorbeno.app.di.TodayTilesViewFactoryFactory;
import com.dorbeno.app.di.TodayUseCaseFactory;
import com.dorbeno.app.di.TodayViewListenerFactory;
import com.dorbeno.app.di.ToggleableFactory;
import com.dorbeno.app.di.TrackingRepositoryFactory;
import com.dorbeno.app.di.TrainingCallbacksFactory;
import com.dorbeno.app.di.TrainingDownloadUseCaseFactory;
import com.dorbeno.app.di.TrainingModule;
import com.dorbeno.app.di.UriProviderFactory;
import com.dorbeno.app.di.UriUseCaseModule;
import com.dorbeno.app.di.UseCaseFactory;
import com.dorbeno.app.di.UserManagerFactory;
import com.dorbeno.app.di.UserPreferencesFactory;
import com.dorbeno.app.di.UserProviderFactory;
import com.dorbeno.app.di.UserSessionManagerFactory;
import com.dorbeno.app.manager.AnalyticsTracker;
import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.manager.Availability;
import com.dorbeno.app.manager.ContentRepository;
import com.dorbeno.app.manager.DefaultEnvironmentSource;
import com.dorbeno.app.manager.DeviceIdProvider;
import com.dorbeno.app.manager.EnvironmentStatus;
import com.dorbeno.app.manager.GlobalContextRepository;
import com.dorbeno.app.manager.LocalizedStrings;
import com.dorbeno.app.manager.LoginStateProvider;
import com.dorbeno.app.manager.ResourceDownloadScheduler;
import com.dorbeno.app.manager.Toggleable;
import com.dorbeno.app.manager.UserManager;
import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.manager.UserUseCaseImpl;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.jobs.ResourceDownloaderJobMembersInjector;
import com.dorbeno.app.manager.jobs.ResourceDownloaderJobService;
import com.dorbeno.app.manager.repository.AdjustManager;
import com.dorbeno.app.manager.repository.AppSettingsRepository;
import com.dorbeno.app.manager.repository.DailyActivityRepository;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.manager.repository.KeyHandler;
import com.dorbeno.app.manager.repository.MetricRepository;
import com.dorbeno.app.manager.repository.PackageChecker;
import com.dorbeno.app.manager.repository.ProgramRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.manager.repository.ZendeskInitializer;
import com.dorbeno.app.model.CorporateDao;
import com.dorbeno.app.model.EduChoiceDao;
import com.dorbeno.app.model.EduDialogDao;
import com.dorbeno.app.model.EduMessageDao;
import com.dorbeno.app.usecase.BookmarkUseCase;
import com.dorbeno.app.usecase.BooleanResultUseCase;
import com.dorbeno.app.usecase.CardAccessUseCase;
import com.dorbeno.app.usecase.CardOfferPersister;
import com.dorbeno.app.usecase.CardOfferScorer;
import com.dorbeno.app.usecase.CardOffersUseCase;
import com.dorbeno.app.usecase.CheckupExpandedUseCase;
import com.dorbeno.app.usecase.CheckupUseCase;
import com.dorbeno.app.usecase.CompleteCardUseCase;
import com.dorbeno.app.usecase.ConnectivityStateUseCase;
import com.dorbeno.app.usecase.CopdStepDataUseCase;
import com.dorbeno.app.usecase.CorporateUseCase;
import com.dorbeno.app.usecase.DoctorVisitCheckUseCase;
import com.dorbeno.app.usecase.DownloadUseCase;
import com.dorbeno.app.usecase.EnvironmentFlagUseCase;
import com.dorbeno.app.usecase.FeatureEnabledUseCase;
import com.dorbeno.app.usecase.GdprEnvironmentUpdater;
import com.dorbeno.app.usecase.GetCardOffersUseCaseImpl;
import com.dorbeno.app.usecase.GetLottieFilesUseCase;
import com.dorbeno.app.usecase.GetPhysExercisesUseCase;
import com.dorbeno.app.usecase.GetProgramsUseCase;
import com.dorbeno.app.usecase.ImageLoaderUseCase;
import com.dorbeno.app.usecase.LevelGraphUseCase;
import com.dorbeno.app.usecase.MainScreenUseCaseImpl;
import com.dorbeno.app.usecase.MediaUriProvider;
import com.dorbeno.app.usecase.MessageSender;
import com.dorbeno.app.usecase.MetricsUseCase;
import com.dorbeno.app.usecase.PainAreaLabelProvider;
import com.dorbeno.app.usecase.PainHelpTextUseCase;
import com.dorbeno.app.usecase.PainTagsBuilder;
import com.dorbeno.app.usecase.ProgressRangeLoader;
import com.dorbeno.app.usecase.Refresher;
import com.dorbeno.app.usecase.RefresherWithStatus;
import com.dorbeno.app.usecase.RootWarningUseCase;
import com.dorbeno.app.usecase.ScoreCalculator;
import com.dorbeno.app.usecase.SignOutUseCaseImpl;
import com.dorbeno.app.usecase.StateObserver;
import com.dorbeno.app.usecase.StepTrackingUseCaseImpl;
import com.dorbeno.app.usecase.SyncUseCase;
import com.dorbeno.app.usecase.UpdateRepositoriesAfterCardCompleted;
import com.dorbeno.app.usecase.UserProvider;
import com.dorbeno.app.usecase.VideoDownloadUseCase;
import com.dorbeno.app.usecase.fitsteps.FitStepsStateObserver;
import com.dorbeno.app.usecase.fitsteps.StepGoalSetter;
import com.dorbeno.app.usecase.fitsteps.StepTrackingController;
import com.dorbeno.app.usecase.fitsteps.StepsAvailability;
import com.dorbeno.app.usecase.fitsteps.StepsCalculator;
import com.dorbeno.app.usecase.fitsteps.StepsGoalObserver;
import com.dorbeno.app.usecase.fitsteps.StepsStateFactory;
import com.dorbeno.app.usecase.motioncoach.BrowseMotionCoachExercisesUseCase;
import com.dorbeno.app.usecase.motioncoach.GetAvailableMotionCoachExercisesUseCase;
import com.dorbeno.app.usecase.motioncoach.MotionCoachExerciseDataFactory;
import com.dorbeno.app.usecase.motioncoach.MotionCoachExerciseRepository;
import com.dorbeno.app.usecase.motioncoach.MotionCoachScorer;
import com.dorbeno.app.usecase.motioncoach.MotionCoachSessionState;
import com.dorbeno.app.usecase.program.ProgramCacheUseCase;
import com.dorbeno.app.usecase.program.ProgramEnrollmentUseCase;
import com.dorbeno.app.usecase.program.SubscriptionProgramUseCase;
import com.dorbeno.app.usecase.today.CheckupExpandedDataMapper;
import com.dorbeno.app.usecase.today.GuidedExplorationFactory;
import com.dorbeno.app.usecase.today.TodayNavigator;
import com.dorbeno.app.usecase.today.TodayScreenListener;
import com.dorbeno.app.usecase.today.TodayStateLoader;
import com.dorbeno.app.usecase.today.TodayTileListener;
import com.dorbeno.app.usecase.today.TodayTilesCache;
import com.dorbeno.app.usecase.today.TodayTilesEvents;
import com.dorbeno.app.usecase.today.TodayTilesRenderer;
import com.dorbeno.app.usecase.today.TodayViewListener;
import com.dorbeno.app.usecase.today.TrackSelectTileUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.usecase.universalcard.DisengageUniversalCardUseCase;
import com.dorbeno.app.view.ScreenViewLifeCycleObserver;
import com.dorbeno.app.view.fitsteps.MetricsProvider;
import com.dorbeno.app.view.fitsteps.CalculateStepsGoalActivity;
import com.dorbeno.app.view.fitsteps.CalculateStepsGoalViewModel;
import com.dorbeno.app.view.fitsteps.CalculateStepsGoalViewModelKeyProvider;
import com.dorbeno.app.view.fitsteps.FitStepsEnableInfoViewModel;
import com.dorbeno.app.view.fitsteps.FitStepsEnableInfoViewModelKeyProvider;
import com.dorbeno.app.view.fitsteps.FitStepsInfoActivity;
import com.dorbeno.app.view.fitsteps.FitStepsInfoEnableActivity;
import com.dorbeno.app.view.fitsteps.FitStepsSelectGoalActivity;
import com.dorbeno.app.view.fitsteps.FitStepsSelectGoalViewModel;
import com.dorbeno.app.view.fitsteps.FitStepsSelectGoalViewModelKeyProvider;
import com.dorbeno.app.view.fitsteps.SetStepTrackingGoalDialog;
import com.dorbeno.app.view.fitsteps.SetStepTrackingGoalViewModel;
import com.dorbeno.app.view.fitsteps.SetStepTrackingGoalViewModelKeyProvider;
import com.dorbeno.app.view.general.signin.SignInActivity;
import com.dorbeno.app.view.general.signin.SignInActivity_MembersInjector;
import com.dorbeno.app.view.general.splash.InstallReferrerBroadcastReceiver;
import com.dorbeno.app.view.general.splash.InstallReferrerReceiver_MembersInjector;
import com.dorbeno.app.view.general.splash.SplashActivity;
import com.dorbeno.app.view.general.splash.SplashActivity_MembersInjector;
import com.dorbeno.app.view.main.MainActivity;
import com.dorbeno.app.view.main.MainActivity_MembersInjector;
import com.dorbeno.app.view.main.MainCallbacks;
import com.dorbeno.app.view.main.MainViewModel;
import com.dorbeno.app.view.main.MainViewModelKeyProvider;
import com.dorbeno.app.view.main.checkups.CheckupExpandedActivity;
import com.dorbeno.app.view.main.checkups.CheckupExpandedActivity_MembersInjector;
import com.dorbeno.app.view.main.checkups.CheckupExpandedViewModel;
import com.dorbeno.app.view.main.checkups.CheckupExpandedViewModelKeyProvider;
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireViewModel;
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireViewModelKeyProvider;
import com.dorbeno.app.view.main.coach.selection.CoachSelectionActivity;
import com.dorbeno.app.view.main.coach.selection.CoachSelectionActivity_MembersInjector;
import com.dorbeno.app.view.main.library.LibraryViewModel;
import com.dorbeno.app.view.main.library.LibraryViewModelKey;
import com.dorbeno.app.view.main.library.MotionCoachLibraryViewModel;
import com.dorbeno.app.view.main.library.MotionCoachLibraryViewModelKey;
import com.dorbeno.app.view.main.managedata.ManageDataActivity;
import com.dorbeno.app.view.main.managedata.ManageDataActivity_MembersInjector;
import com.dorbeno.app.view.main.progress.BrowseViewModel;
import com.dorbeno.app.view.main.progress.BrowseViewModelKey;
import com.dorbeno.app.view.main.progress.FitPermissionsActivity;
import com.dorbeno.app.view.main.progress.FitPermissionsActivity_MembersInjector;
import com.dorbeno.app.view.main.progress.ProgressDataSource;
import com.dorbeno.app.view.main.progress.ProgressFragment;
import com.dorbeno.app.view.main.progress.ProgressViewModel;
import com.dorbeno.app.view.main.progress.ProgressViewModelKey;
import com.dorbeno.app.view.main.progress.SettingsActivity;
import com.dorbeno.app.view.main.progress.SettingsViewModel;
import com.dorbeno.app.view.main.progress.SettingsViewModelKey;
import com.dorbeno.app.view.main.settings.SettingsFragment;
import com.dorbeno.app.view.main.settings.SettingsFragment_MembersInjector;
import com.dorbeno.app.view.main.today.GuidedTodayFragment;
import com.dorbeno.app.view.main.today.GuidedTodayViewModel;
import com.dorbeno.app.view.main.today.GuidedTodayViewModelKey;
import com.dorbeno.app.view.main.today.TodayFeatureFlag;
import com.dorbeno.app.view.main.today.TodayFragment;
import com.dorbeno.app.view.main.today.TodayFragment_MembersInjector;
import com.dorbeno.app.view.main.training.ExpandedStateActivity;
import com.dorbeno.app.view.main.training.ExpandedStateMembersInjector;
import com.dorbeno.app.view.main.training.ExpandedStateViewModel;
import com.dorbeno.app.view.main.training.ExpandedStateViewModelKeyProvider;
import com.dorbeno.app.view.main.training.audiocard.AudioCardActivity;
import com.dorbeno.app.view.main.training.audiocard.AudioCardViewModel;
import com.dorbeno.app.view.main.training.audiocard.AudioCardViewModelKeyProvider;
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentViewModel;
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentViewModelKeyProvider;
import com.dorbeno.app.view.main.training.courseenrollment.CourseListFragment;
import com.dorbeno.app.view.main.training.courseenrollment.CourseListFragmentMembersInjector;
import com.dorbeno.app.view.main.training.courseenrollment.CourseListViewModel;
import com.dorbeno.app.view.main.training.courseenrollment.CourseListViewModelKeyProvider;
import com.dorbeno.app.view.main.training.educard.EduCardActivity;
import com.dorbeno.app.view.main.training.educard.EduCardViewModel;
import com.dorbeno.app.view.main.training.educard.EduCardViewModelKeyProvider;
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedViewModel;
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedViewModelKeyProvider;
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity;
import com.dorbeno.app.view.main.training.physcard.PhysCardViewModel;
import com.dorbeno.app.view.main.training.physcard.PhysCardViewModelKeyProvider;
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardActivity;
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardViewModel;
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardViewModelKeyProvider;
import com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailViewModelKeyProvider;
import com.dorbeno.app.view.motioncoach.MotionCoachHowToViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachHowToViewModelKeyProvider;
import com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListActivity;
import com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListViewModel;
import com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListViewModelKeyProvider;
import com.dorbeno.app.view.onboarding.BestExerciseTimeActivity;
import com.dorbeno.app.view.onboarding.BestExerciseTimeViewModel;
import com.dorbeno.app.view.onboarding.BestExerciseTimeViewModelKeyProvider;
import com.dorbeno.app.view.onboarding.CongratulationsActivity;
import com.dorbeno.app.view.onboarding.CongratulationsViewModel;
import com.dorbeno.app.view.onboarding.CongratulationsViewModelKeyProvider;
import com.dorbeno.app.view.onboarding.GeneratingDayOneActivity;
import com.dorbeno.app.view.onboarding.GeneratingDayOneMembersInjector;
import com.dorbeno.app.view.onboarding.GeneratingDayOneViewModel;
import com.dorbeno.app.view.onboarding.GeneratingDayOneViewModelKeyProvider;
import com.dorbeno.app.view.onboarding.NotificationPrimerActivity;
import com.dorbeno.app.view.onboarding.NotificationPrimerMembersInjector;
import com.dorbeno.app.view.onboarding.NotificationPrimerViewModel;
import com.dorbeno.app.view.onboarding.NotificationPrimerViewModelKeyProvider;
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionActivity;
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionMembersInjector;
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionViewModel;
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionViewModelKeyProvider;
import com.dorbeno.app.view.questions.QuestionActivity;
import com.dorbeno.app.view.questions.QuestionActivity_MembersInjector;
import com.dorbeno.app.view.trainings.AudioTrainingActivity;
import com.dorbeno.app.view.trainings.AudioTrainingActivity_MembersInjector;
import com.dorbeno.app.view.trainings.CompletedPhysTrainingActivity;
import com.dorbeno.app.view.trainings.CompletedPhysTrainingActivity_MembersInjector;
import com.dorbeno.app.view.trainings.EduLinearAudioTrainingViewModel;
import com.dorbeno.app.view.trainings.EduLinearAudioTrainingViewModelKey;
import com.dorbeno.app.view.trainings.EduLinearTrainingActivity;
import com.dorbeno.app.view.trainings.EduLinearTrainingViewModel;
import com.dorbeno.app.view.trainings.EduLinearTrainingViewModelKey;
import com.dorbeno.app.view.trainings.EduTrainingActivity;
import com.dorbeno.app.view.trainings.EduTrainingActivity_MembersInjector;
import com.dorbeno.app.view.trainings.PhysTrainingActivity;
import com.dorbeno.app.view.trainings.PhysTrainingActivity_MembersInjector;
import com.dorbeno.app.view.trainings.TrainingCallbacks;
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity;
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity_MembersInjector;
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackViewModel;
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackViewModelNameProvider;
import com.dorbeno.app.view.trainings.universalcard.VideoComponentActivity;
import com.dorbeno.app.view.trainings.universalcard.VideoComponentViewModel;
import com.dorbeno.app.view.trainings.universalcard.VideoComponentViewModelNameProvider;
import com.dorbeno.kcc.data.repository.ConfigHolder;
import com.dorbeno.kcc.data.repository.DetectorRepository;
import com.dorbeno.kcc.data.repository.ExerciseHolder;
import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.data.repository.KccEventRepositoryFactory;
import com.dorbeno.kcc.data.repository.KccModeHolder;
import com.dorbeno.kcc.data.repository.AssetRepository;
import com.dorbeno.kcc.data.repository.WarmupGameRepository;
import com.dorbeno.kcc.domain.usecase.CountdownLabelResolver;
import com.dorbeno.kcc.domain.usecase.CountdownTimerUseCase;
import com.dorbeno.kcc.domain.usecase.ExtractBodyUseCase;
import com.dorbeno.kcc.domain.usecase.GetAssetsUseCase;
import com.dorbeno.kcc.domain.usecase.GetBodyPositionConfigUseCase;
import com.dorbeno.kcc.domain.usecase.GetCameraConfigUseCase;
import com.dorbeno.kcc.domain.usecase.GetConfigValueUseCase;
import com.dorbeno.kcc.domain.usecase.GetDetectorsUseCase;
import com.dorbeno.kcc.domain.usecase.GetExerciseListUseCase;
import com.dorbeno.kcc.domain.usecase.GetExerciseUseCase;
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.GetTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.GetVideosForScreenUseCase;
import com.dorbeno.kcc.domain.usecase.HoldRepeatLabelResolver;
import com.dorbeno.kcc.domain.usecase.ImagePreprocessor;
import com.dorbeno.kcc.domain.usecase.ImageToBitmapUseCase;
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase;
import com.dorbeno.kcc.domain.usecase.LimbBuilder;
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;
import com.dorbeno.kcc.domain.usecase.LoadWarmupGameUseCase;
import com.dorbeno.kcc.domain.usecase.PoseJointExtractor;
import com.dorbeno.kcc.domain.usecase.SaveBodyPositionConfigUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.AngleRangeChecker;
import com.dorbeno.kcc.domain.usecase.tiltangle.AngleRanges;
import com.dorbeno.kcc.domain.usecase.tiltangle.Debouncer;
import com.dorbeno.kcc.domain.usecase.tiltangle.ElapsedTimer;
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.PercentCalculator;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleAudioSelector;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleCalculator;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleHintResolver;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltStateResolver;
import com.dorbeno.kcc.utils.AudioPlayer;
import com.dorbeno.kcc.utils.AudioPlayerFactory;
import com.dorbeno.kcc.utils.BenchmarkServiceFactory;
import com.dorbeno.kcc.utils.BenchmarkTimer;
import com.dorbeno.kcc.utils.DeviceBenchmarkService;
import com.dorbeno.kcc.utils.DeviceBenchmarkServiceMembersInjector;
import com.dorbeno.kcc.utils.PoseDetector;
import com.dorbeno.kcc.view.ExerciseActivity;
import com.dorbeno.kcc.view.ExerciseActivity_MembersInjector;
import com.dorbeno.kcc.view.WarmupGameActivity;
import com.dorbeno.kcc.view.WarmupGameActivity_MembersInjector;
import com.dorbeno.kcc.view.fragments.BodyPositioningFragment;
import com.dorbeno.kcc.view.fragments.BodyPositioningFragment_MembersInjector;
import com.dorbeno.kcc.view.fragments.CameraPermissionFragment;
import com.dorbeno.kcc.view.fragments.ExerciseFragment;
import com.dorbeno.kcc.view.fragments.ExerciseFragment_MembersInjector;
import com.dorbeno.kcc.view.fragments.ExplanationVideoFragment;
import com.dorbeno.kcc.view.fragments.IntroductionFragment;
import com.dorbeno.kcc.view.fragments.IntroductionFragment_MembersInjector;
import com.dorbeno.kcc.view.fragments.PhonePositionFragment;
import com.dorbeno.kcc.view.fragments.PhonePositionFragment_MembersInjector;
import com.dorbeno.kcc.view.fragments.PhoneTiltAngleFragment;
import com.dorbeno.kcc.view.fragments.PhoneTiltAngleFragment_MembersInjector;
import com.dorbeno.kcc.view.fragments.PhoneTiltVideoFragment;
import com.dorbeno.kcc.view.fragments.PhoneTiltVideoFragment_MembersInjector;
import com.dorbeno.kcc.view.fragments.StepBackFragment;
import com.dorbeno.kcc.view.fragments.StepBackFragmentMembersInjector;
import com.dorbeno.kcc.view.fragments.VolumeCheckFragment;
import com.dorbeno.kcc.view.fragments.WarmUpGameFragment;
import com.dorbeno.kcc.view.fragments.WarmUpGameFragment_MembersInjector;
import com.dorbeno.kcc.viewmodel.BodyPositioningViewModel;
import com.dorbeno.kcc.viewmodel.BodyPositioningViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.CameraPermissionViewModel;
import com.dorbeno.kcc.viewmodel.CameraPermissionViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.ExerciseViewModel;
import com.dorbeno.kcc.viewmodel.ExerciseViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.ExplanationVideoViewModel;
import com.dorbeno.kcc.viewmodel.ExplanationVideoViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel;
import com.dorbeno.kcc.viewmodel.FinishKCCViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.IntroductionViewModel;
import com.dorbeno.kcc.viewmodel.IntroductionViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.LoadExerciseViewModel;
import com.dorbeno.kcc.viewmodel.LoadExerciseViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.LoadWarmupViewModel;
import com.dorbeno.kcc.viewmodel.LoadWarmupViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.PhonePositionViewModel;
import com.dorbeno.kcc.viewmodel.PhonePositionViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModel;
import com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.PhoneTiltVideoViewModel;
import com.dorbeno.kcc.viewmodel.PhoneTiltVideoViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModel;
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.StepBackViewModel;
import com.dorbeno.kcc.viewmodel.StepBackViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.TrackingViewModel;
import com.dorbeno.kcc.viewmodel.TrackingViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.VolumeCheckViewModel;
import com.dorbeno.kcc.viewmodel.VolumeCheckViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.WarmUpGameViewModel;
import com.dorbeno.kcc.viewmodel.WarmUpGameViewModelKeyFactory;
import com.dorbeno.shared.kcc.SharedKccApi;
import com.dorbeno.tracking.KaiaTracker;

import app.download.OnboardingPrefs;
import app.analytics3.NotificationTracker;
import app.analytics3.OnboardingNotificationScheduler;
import app.analytics3.OnboardingTracker;
import app.system2.CoroutineDispatcherFactory;
import app.system2.CoroutineModule;
import app.system2.SensorManagerFactory;
import app.system2.SharedPreferencesFactory;
import app.system2.WindowManagerFactory;
import app.tracking.mapping.EventActionMapper;
import app.tracking.mapping.EventAreaMapper;
import app.tracking.mapping.EventButtonLabelMapper;
import app.tracking.mapping.EventObjectTypeMapper;
import app.tracking.mapping.EventScreenNameMapper;
import app.tracking.mapping.EventScrollDirectionMapper;
import app.tracking.mapping.EventTileContainerTypeMapper;
import app.tracking.mapping.TrackingUserMapper;
import app.tracking.mapping.VideoCommandMapper;
import app.tracking.mapping2.AppPermissionMapper;
import app.tracking.mapping2.ButtonLabelMapper;
import app.tracking.mapping2.PermissionStateMapper;
import app.tracking.mapping2.ProgressTypeMapper;
import app.tracking.mapping2.ScreenMapper;
import app.tracking2.CardTrackingReporter;
import app.tracking2.VideoTrackingReporter;
import app.tracking3.ConfigTrackingUploader;
import app.tracking3.LogConfigUseCase;
import app.tracking3.LogPermissionRequestUseCase;
import app.tracking3.LogPermissionResultUseCase;
import app.tracking3.LogPermissionStateUseCase;
import app.tracking3.LogScreenExitUseCase;
import app.tracking3.LogScreenUseCase;
import app.tracking3.PermissionTrackingUseCase;
import app.tracking3.TrackButtonClickUseCase;
import app.tracking3.TrackModeStartUseCase;
import app.tracking3.TrackModeStopUseCase;
import app.tracking3.TrackSegmentEndUseCase;
import app.tracking3.TrackSegmentStartUseCase;
import app.tracking3.TrackVolumeChangeUseCase;
import app.tracking4.AppTracker;
import app.tracking5.ApptimizeEventSender;
import app.tracking5.EnableTrackingUseCase;
import app.tracking5.ScreenTracker;
import app.tracking5.SelectButtonTracker;
import app.tracking5.SelectExerciseTracker;
import app.tracking5.VideoTracker;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import database.DatabaseCacheStore;
import gdpr.AdjustAnalytics;
import gdpr.GdprAbTestingUseCase;
import gdpr.GdprCrashlogUseCase;
import gdpr.GdprCrmUseCase;
import kcctracking.KccEventTracker;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.OkHttpClient;
import performance.PerformanceMonitoringUseCase;
import retrofit2.Retrofit;
import userprefs.GetIsFirstTimeUserUseCase;
import userprefs.GetSkipPhonePositionScreenUseCase;
import userprefs.GetSkipTiltVideoUseCase;
import userprefs.SetFirstTimeUserUseCase;
import userprefs.SetSkipPhonePositionScreenUseCase;
import userprefs.SetSkipTiltVideoUseCase;

/**
 * The root component holds the app-wide singletons and the unscoped builder methods that every
 * child component calls back into through its appComponent reference. Its provider fields are
 * assigned only inside initialize(), which the constructor runs last, after all ten module fields
 * are in place.
 */
public final class AppComponent extends SplashComponentBase {

  /**
   * Collects the fragment for a new fragment component. The three parent references are fixed at
   * construction, and only the fragment is set afterwards. build() may be called more than once,
   * and each call produces a separate component over the same three parents.
   */
  private static final class FragmentBuilder implements FragmentComponentBuilder {
    /**
     * Stays null until fragment() is called. Because fragment() rejects null, a null here can only
     * mean the setter was never called.
     */
    private Fragment fragment;

    private final AppComponent applicationComponentRef;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Created only by ActivityComponentImpl.fragmentComponentBuilder(). That method passes the
     * activity component together with that component's own retained and root parents, so the
     * three references always belong to one chain.
     */
    private FragmentBuilder(AppComponent applicationComponentRef,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.applicationComponentRef = applicationComponentRef;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBase build() {
      // Fails with IllegalStateException when fragment() was skipped, before any component object
      // is created.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build gives a new fragment component. The root, retained and activity components
      // passed in are the same objects on every build.
      return new FragmentComponentImpl(applicationComponentRef, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException here rather than later in build(). A second
      // call replaces the stored fragment, and returning this allows calls to be chained.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Collects the activity for one activity component. Instances come only from
   * ActivityRetainedComponentImpl.activityComponentBuilder(), so every activity component built
   * here hangs off that retained component.
   */
  private static final class ActivityBuilder implements ActivityComponentBuilder {
    /**
     * Null until activity() has been called; build() checks it before constructing anything.
     */
    private Activity activity;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Keeps the root and the retained component so that build() can pass both down to the new
     * activity component.
     */
    private ActivityBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityBuilder activity(Activity activity) {
      // Same null rule as the fragment builder: null throws at once, and a later call replaces the
      // activity stored earlier.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      // Throws IllegalStateException when activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A fresh activation module is made for each activity component and becomes that component's
      // activityModule. The step tracking controller and authorizer factories read that module, so
      // two activities never share one module object.
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, new GoogleFitActivationModule(), activity);
    }
  }

  /**
   * Needs no input apart from the root, so build() has no requirement check and can be called
   * straight away.
   */
  private static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponent appComponent;

    private ActivityRetainedBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBase build() {
      // Creates six new module objects per retained component and passes them in constructor
      // order: fit steps, today, motion coach, progress, step tracking goal, training. The
      // declared return type is ServiceComponentBase because that is the base class
      // ActivityRetainedComponentImpl extends.
      return new ActivityRetainedComponentImpl(appComponent, new FitStepsModule(), new TodayModule(), new MotionCoachModule(),
          new ProgressModule(), new StepTrackingGoalModule(), new TrainingModule());
    }
  }

  /**
   * Collects the SavedStateHandle for one view model component. getHiltInternalFactoryFactory()
   * creates a new one of these builders on every call, always tied to the calling activity's
   * retained component.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Keeps the root and the retained component that every view model component built here will
     * use for shared and retained bindings.
     */
    private ViewModelCBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      // Rejects null right away, so build() never sees a half-set builder with a null handle.
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewComponentBase build() {
      // Throws IllegalStateException if savedStateHandle() was never set.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Each build produces a new view model component with its own set of 49 uncached view model
      // providers, parented to the retained component passed at construction.
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle);
    }
  }

  /**
   * Collects the service for one service component. The builder is reached from the root through
   * serviceComponentBuilder().
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private Service service;

    private final AppComponent appComponent;

    private ServiceCBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JobComponentBase build() {
      // Throws IllegalStateException when service() was skipped.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each service component gets a new AudioDownloadModule. Its SwitchingProvider case 0 reads
      // that module, so each service component's download use case is built on its own module
      // object.
      return new ServiceComponentImpl(appComponent, new AudioDownloadModule(), service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service throws NullPointerException immediately, so build() only ever sees a
      // service that was set or none at all.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Only the application context module can be supplied from outside. Every other module is
   * created with its no-argument constructor in build.
   */
  public static final class Builder {
    /**
     * The only module with a setter. build() refuses to proceed without it because every
     * context-based binding reads it, including the database, the preferences and the sensor and
     * window managers.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * No setter exists for this module or the ones below, so they stay null until build() fills
     * them with default instances.
     */
    private AppModule appModule;

    private CoroutineModule coroutineModule;

    private DatabaseModule databaseModule;

    private ThirdPartyModule thirdPartyModule;

    private CorporateModule2 corporateModule;

    private SimpleProviderModule simpleProviderModule;

    private RepositoryImplModule repositoryImplModule;

    private SharedSingletonModule sharedSingletonModule;

    private UriUseCaseModule uriUseCaseModule;

    /**
     * The constructor is private, so newBuilder() is the only way to obtain a builder.
     */
    private Builder() {}

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module throws NullPointerException. A second call replaces the module given
      // earlier.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SplashComponentBase build() {
      // The application context module is the one module without a default. Building without it
      // throws IllegalStateException.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each null module gets a new default instance, and the fields keep those instances. Calling
      // build() twice on one builder therefore passes the same ten module objects to two separate
      // AppComponents, each with its own cached singletons.
      if (appModule == null) {
        appModule = new AppModule();
      }
      if (coroutineModule == null) {
        coroutineModule = new CoroutineModule();
      }
      if (databaseModule == null) {
        databaseModule = new DatabaseModule();
      }
      if (thirdPartyModule == null) {
        thirdPartyModule = new ThirdPartyModule();
      }
      if (corporateModule == null) {
        corporateModule = new CorporateModule2();
      }
      if (simpleProviderModule == null) {
        simpleProviderModule = new SimpleProviderModule();
      }
      if (repositoryImplModule == null) {
        repositoryImplModule = new RepositoryImplModule();
      }
      if (sharedSingletonModule == null) {
        sharedSingletonModule = new SharedSingletonModule();
      }
      if (uriUseCaseModule == null) {
        uriUseCaseModule = new UriUseCaseModule();
      }
      // The argument order must match the constructor: context, app, coroutine, database, third
      // party, corporate, simple provider, repository impl, shared singleton, then URI use case.
      // Swapping two modules of different types would not compile, but the order is still the
      // contract.
      return new AppComponent(applicationContextModule, appModule, coroutineModule, databaseModule, thirdPartyModule,
          corporateModule, simpleProviderModule, repositoryImplModule, sharedSingletonModule, uriUseCaseModule);
    }
  }

  /**
   * These provider fields are not final because initialize() assigns them after the constructor
   * has set the modules. Each one stays null until then.
   */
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
  /**
   * Written with its package because the single-type import of
   * com.dorbeno.app.usecase.MediaUriProvider would otherwise shadow this same-package type.
   */
  private Provider<com.dorbeno.app.utils.MediaUriProvider> dataStore;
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
  /**
   * Holds the use case package's MediaUriProvider from id 39. It is a different type from the
   * dataStore field above, even though the two share a simple name.
   */
  private Provider<MediaUriProvider> exerciseUseCase;
  private Provider<ExerciseCache> dataRepositoryProvider;
  private Provider<DefaultEnvironmentSource> managerProvider;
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
  private Provider<GlobalContextRepository> authManager;
  private Provider<UserPreferences> dataManager;
  private Provider<KaiaTracker> kaiaTracker;
  private Provider<TrackingRepository> exerciseHistoryRepository;
  /**
   * Alias passed to every SwitchingProvider and child builder, so they all reach this one root.
   */
  private final AppComponent self = this;
  private final AppModule appModule;
  private final SharedSingletonModule sharedSingletonModule;
  private final ApplicationContextModule applicationContext;
  private final DatabaseModule databaseModule;
  /**
   * Holds the ThirdPartyModule despite the field name. The GDPR factories and switching cases 8, 9
   * and 10 read it.
   */
  private final ThirdPartyModule gdprModule;
  private final SimpleProviderModule simpleProviderModule;
  private final CoroutineModule coroutineModule;
  private final CorporateModule2 corporateModule;
  private final RepositoryImplModule repositoryImplModule;
  private final UriUseCaseModule uriUseCaseModule;

  /**
   * Stores the ten modules in fields and then calls initialize(). The parameter order matches the
   * call in Builder.build().
   */
  private AppComponent(ApplicationContextModule applicationContextParam, AppModule appModuleParam,
      CoroutineModule coroutineModuleParam, DatabaseModule databaseModuleParam,
      ThirdPartyModule gdprModuleParam, CorporateModule2 corporateModuleParam,
      SimpleProviderModule simpleProviderModuleParam, RepositoryImplModule repositoryImplModuleParam,
      SharedSingletonModule sharedSingletonModuleParam, UriUseCaseModule uriUseCaseModuleParam) {
    this.appModule = appModuleParam;
    this.sharedSingletonModule = sharedSingletonModuleParam;
    this.applicationContext = applicationContextParam;
    this.databaseModule = databaseModuleParam;
    this.gdprModule = gdprModuleParam;
    this.simpleProviderModule = simpleProviderModuleParam;
    this.coroutineModule = coroutineModuleParam;
    this.corporateModule = corporateModuleParam;
    this.repositoryImplModule = repositoryImplModuleParam;
    this.uriUseCaseModule = uriUseCaseModuleParam;
    // Runs after every module field is set. initialize() only creates providers and builds
    // nothing, and the modules are read later, when a provider's get() first runs.
    initialize();
  }

  /**
   * Returns a new builder; HiltApplicationBase supplies the application context module and
   * builds the component from it.
   */
  public static Builder newBuilder() {
    // Every call returns an independent builder with no module set.
    return new Builder();
  }

  /**
   * Each DAO method fetches the database singleton (id 6) and asks DatabaseModule for the DAO. If
   * nothing else has created the database yet, the first DAO request does.
   */
  private EduChoiceDao eduChoiceDao() {
    return EduChoiceDaoFactory.provideEduChoiceDao(databaseModule, appDatabase.get());
  }

  private EduDialogDao eduDialogDao() {
    return EduDialogDaoFactory.provideEduDialogDao(databaseModule, appDatabase.get());
  }

  private EduMessageDao eduMessageDao() {
    return EduMessageDaoFactory.provideEduMessageDao(databaseModule, appDatabase.get());
  }

  private CorporateDao corporateDao() {
    return CorporateDaoFactory.provideCorporateDao(databaseModule, appDatabase.get());
  }

  /**
   * Builds a new repository from three new DAOs, passed in the order dialog, message, choice to
   * match its constructor. Only the database behind the DAOs is shared.
   */
  private EducationDialogsRepository educationDialogsRepository() {
    return new EducationDialogsRepository(eduDialogDao(), eduMessageDao(), eduChoiceDao());
  }

  /**
   * Not wrapped in DoubleCheck, so each call goes back to the factory. It is reached from
   * injectApp2, appInitializer() and sessionManager(), so those callers do not share one
   * EnableTrackingUseCase unless the module itself returns the same object.
   */
  private EnableTrackingUseCase enableTrackingUseCase() {
    return EnableTrackingUseCaseFactory.provideEnableTrackingUseCase(appModule, localRepositoryProvider.get(),
        getUserUseCase(), cardTrackingLogger(), exerciseHistoryRepository.get());
  }

  /**
   * Each logger is new and is built on a new GDPR A/B testing use case, so no two loggers share
   * that use case.
   */
  private CardTrackingLogger cardTrackingLogger() {
    return CardTrackingLoggerFactory.provideCardTrackingLogger(appModule, gdprAbTestingUseCase());
  }

  /**
   * Called from many places and rebuilt each time. Only the AppSettingsRepository (id 9) beneath
   * it is shared, so every instance reads the same settings object.
   */
  private GdprAbTestingUseCase gdprAbTestingUseCase() {
    return GdprAbTestingUseCaseFactory.provideGdprAbTestingUseCase(gdprModule, activityRepository.get());
  }

  /**
   * Each call wraps the shared AnalyticsTracker from id 8 in a new use case.
   */
  private GdprCrmUseCase gdprCrmUseCase() {
    return GdprCrmUseCaseFactory.provideGdprCrmUseCase(gdprModule, analyticsManager.get());
  }

  /**
   * Each call wraps the shared KeyHandler from id 10 in a new use case.
   */
  private GdprCrashlogUseCase gdprCrashlogUseCase() {
    return GdprCrashlogUseCaseFactory.provideGdprCrashlogUseCase(gdprModule, feedbackRepository.get());
  }

  private DatabaseCacheStore databaseCacheStore() {
    return DatabaseCacheStoreFactory.provideDatabaseCacheStore(gdprModule, zendeskInitializer());
  }

  /**
   * Wraps a manager built by the next method, which is also new per call. The App and the install
   * referrer receiver therefore never hold the same manager.
   */
  private AdjustAnalytics gdprAdjustUseCase() {
    return AdjustAnalyticsFactory.provideAdjustAnalytics(gdprModule, adjustManager());
  }

  /**
   * Combines the shared EnvironmentRepository with the application context. Nothing
   * activity-scoped is passed, so the manager holds no activity.
   */
  private AdjustManager adjustManager() {
    return new AdjustManager(localRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext));
  }

  /**
   * The CardOffersUseCase wraps GetCardOffersUseCaseImpl, which needs the API service and a
   * persister. The persister needs the education dialogs repository and its three DAOs, so the
   * first call builds both the network stack and the database.
   */
  private CardOffersUseCase getCardOffersUseCase() {
    return CardOffersUseCaseFactory.provideCardOffersUseCase(appModule, getCardOffersUseCaseImpl());
  }

  private GetCardOffersUseCaseImpl getCardOffersUseCaseImpl() {
    // The API service is shared, while the card offer persister, together with its
    // repository and DAOs, is built fresh for each instance.
    return new GetCardOffersUseCaseImpl(apiService.get(), educationDialogsUseCase());
  }

  /**
   * Builds a new UserProvider per call over two shared singletons, GlobalContextRepository (id 11)
   * and UserPreferences (id 12). Many methods below call it, and each receives a separate provider
   * object over those same two singletons.
   */
  private UserProvider getUserUseCase() {
    return UserProviderFactory.provideUserProvider(appModule, authManager.get(), dataManager.get());
  }

  /**
   * Builds a new updater per call. It pairs the shared EnvironmentRepository with its own new GDPR
   * A/B testing use case.
   */
  private GdprEnvironmentUpdater environmentUseCase() {
    return new GdprEnvironmentUpdater(localRepositoryProvider.get(), gdprAbTestingUseCase());
  }

  // Every singleton binding is created lazily; the index tells SwitchingProvider what to build.
  private void initialize() {
    // The assignment order here does not follow the ids and does not need to. Each
    // SwitchingProvider reads the other provider fields only when get() runs, and nothing calls
    // get() until initialize() has returned. For example, managerProvider (id 3) is set first, but
    // id 2 reads it only on its own first use.
    this.managerProvider = DoubleCheck.provider(new SwitchingProvider<DefaultEnvironmentSource>(self, 3));
    this.localRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentRepository>(self, 2));
    this.deviceIdProvider = DoubleCheck.provider(new SwitchingProvider<DeviceIdProvider>(self, 5));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(self, 4));
    this.retrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(self, 1));
    // Id 0, the API service, is the binding most others depend on. Asking for it builds ids 1 to 5
    // along the way.
    this.apiService = DoubleCheck.provider(new SwitchingProvider<KaiaApiService>(self, 0));
    this.appDatabase = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(self, 6));
    this.todayRepository = DoubleCheck.provider(new SwitchingProvider<TodayRepository>(self, 7));
    this.analyticsManager = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(self, 8));
    this.activityRepository = DoubleCheck.provider(new SwitchingProvider<AppSettingsRepository>(self, 9));
    this.feedbackRepository = DoubleCheck.provider(new SwitchingProvider<KeyHandler>(self, 10));
    this.authManager = DoubleCheck.provider(new SwitchingProvider<GlobalContextRepository>(self, 11));
    this.dataManager = DoubleCheck.provider(new SwitchingProvider<UserPreferences>(self, 12));
    this.kaiaTracker = DoubleCheck.provider(new SwitchingProvider<KaiaTracker>(self, 14));
    // Id 13 is assigned after id 14 here. Because of the lazy lookup this is harmless, and id 13's
    // case reaches id 14 through eventTracker() only on the first get().
    this.exerciseHistoryRepository = DoubleCheck.provider(new SwitchingProvider<TrackingRepository>(self, 13));
    this.connectivityManager = DoubleCheck.provider(new SwitchingProvider<ConnectivityManager>(self, 16));
    this.connectivityStateRepository = DoubleCheck.provider(new SwitchingProvider<ConnectivityStateRepository>(self, 15));
    this.exercisesRepository = DoubleCheck.provider(new SwitchingProvider<ExercisesRepositoryImpl>(self, 18));
    this.dataRepository = DoubleCheck.provider(new SwitchingProvider<ExercisesRepository>(self, 17));
    this.analyticsTracker = DoubleCheck.provider(new SwitchingProvider<PerformanceMonitoringUseCase>(self, 19));
    this.programRepository = DoubleCheck.provider(new SwitchingProvider<ProgramRepository>(self, 20));
    this.appManagerProvider = DoubleCheck.provider(new SwitchingProvider<LoginStateProvider>(self, 22));
    this.toggleableProvider = DoubleCheck.provider(new SwitchingProvider<Toggleable>(self, 21));
    this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider<CardTrackingReporter>(self, 24));
    this.cardTrackingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CardTrackingUseCase>(self, 23));
    this.bodyRepository = DoubleCheck.provider(new SwitchingProvider<DownloadRepository>(self, 25));
    this.dataStore = DoubleCheck.provider(new SwitchingProvider<com.dorbeno.app.utils.MediaUriProvider>(self, 26));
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
    // The last of 41 providers, with ids 0 to 40. Any other id would reach the default branch and
    // throw AssertionError.
    this.dataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExerciseCache>(self, 40));
  }

  @Override
  public void inject(App application) {
    injectApp2(application);
  }

  @Override
  public void injectReceiver(InstallReferrerBroadcastReceiver receiver) {
    // Fills the receiver's one field through injectInstallReferrerBroadcastReceiver.
    injectInstallReferrerBroadcastReceiver(receiver);
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // Returns an empty, unmodifiable set because nothing contributes to this multibinding.
    return ImmutableSet.of();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Every call yields a new builder. Each build() on it creates a new retained component with
    // its own cached retained-scope bindings.
    return new ActivityRetainedBuilder(self);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Each call returns a fresh builder for one service component.
    return new ServiceCBuilder(self);
  }

  /**
   * Each inject call resolves its argument at that moment, so injecting the App is what first
   * creates the cached singletons it touches, such as the database, HTTP client and API service.
   * Methods like enableTrackingUseCase() are not cached. enableTrackingUseCase() is reached here
   * directly and again through appInitializer(), and each path calls the factory anew, so the
   * App's field and the initializer's argument come from separate factory calls.
   */
  private App injectApp2(App instance) {
    // This first line already builds the whole network stack. getCardOffersUseCase() reaches
    // apiService.get(), which runs case 0, then Retrofit (1), EnvironmentRepository (2 and 3) and
    // the HTTP client (4 and 5). The persister then creates the database (6). Later lines, such as
    // the appDatabase and okHttpClient injections, get those cached objects back rather than new
    // ones.
    AppInjector.injectCardOffersUseCase(instance, getCardOffersUseCase());
    // Reuses the cached API service through the TodayRepository (id 7), which is created here if
    // nothing asked for it before.
    AppInjector.injectClearTodayRepositoryUseCase(instance, todayTilesCache());
    AppInjector.injectGdprCRMUseCase(instance, gdprCrmUseCase());
    // A new object over a newly built manager. The install referrer receiver gets a different one
    // from its own call.
    AppInjector.injectGdprLinkAttributionUseCase(instance, gdprAdjustUseCase());
    AppInjector.injectGdprABTestingUseCase(instance, gdprAbTestingUseCase());
    AppInjector.injectGdprCrashlogUseCase(instance, gdprCrashlogUseCase());
    AppInjector.injectGdprHelpCenterViewManager(instance, databaseCacheStore());
    // Builds two loggers in one call: one passed to ResettableStateFactory directly and one inside
    // its own enableTrackingUseCase().
    AppInjector.injectSetUpSnowplowUseCase(instance, appInitializer());
    AppInjector.injectEnableTrackingUseCase(instance, enableTrackingUseCase());
    // The database and the tracking repository are cached singletons, the same objects that child
    // components get from these providers.
    AppInjector.injectAppDatabase(instance, appDatabase.get());
    AppInjector.injectTrackingRepository(instance, exerciseHistoryRepository.get());
    // The next three values are built fresh: the event sender, the notification channel helper and
    // the environment updater are each new objects held only by the App.
    AppInjector.injectSetApptimizeContext(instance, consentSynchronizer());
    AppInjector.injectNotificationRepository(instance, deviceSettingsRepository());
    AppInjector.injectInitApptimizeUseCase(instance, environmentUseCase());
    // From here the values are singletons: the environment repository, HTTP client, API service,
    // connectivity state repository and the ExercisesRepository wrapper (id 17 over id 18). The
    // connectivity repository creates the ConnectivityManager (id 16) on its first use.
    AppInjector.injectEnvironmentRepository(instance, localRepositoryProvider.get());
    AppInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
    AppInjector.injectKaiaApiRepository(instance, apiService.get());
    AppInjector.injectConnectivityStateRepository(instance, connectivityStateRepository.get());
    AppInjector.injectExercisesRepository(instance, dataRepository.get());
    // Returns the same App it received, now with all nineteen fields set.
    return instance;
  }

  private InstallReferrerBroadcastReceiver injectInstallReferrerBroadcastReceiver(
      InstallReferrerBroadcastReceiver instance) {
    // The receiver gets its own AdjustAnalytics from a new factory call, not the instance
    // injected into the App.
    InstallReferrerReceiver_MembersInjector.injectReferrerHelper(instance, gdprAdjustUseCase());
    // Returns the same receiver it was given, with its one field set.
    return instance;
  }

  /**
   * Uses the context from ApplicationContextModule rather than an activity, so the helper
   * never holds on to an activity.
   */
  private NotificationChannelHelper deviceSettingsRepository() {
    return NotificationChannelHelperFactory.provideNotificationChannelHelper(appModule,
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext));
  }

  /**
   * Builds a new scheduler per call over a new channel helper. View model cases 8 and 32 each get
   * their own.
   */
  private OnboardingNotificationScheduler deviceSettingsUseCase() {
    return OnboardingNotificationSchedulerFactory.provideOnboardingNotificationScheduler(appModule, deviceSettingsRepository());
  }

  /**
   * Builds a new persister over a new repository and three new DAOs. Only the database beneath
   * them is shared.
   */
  private CardOfferPersister educationDialogsUseCase() {
    return CardOfferPersisterFactory.provideCardOfferPersister(appModule, educationDialogsRepository());
  }

  /**
   * Looks up the SensorManager from the application context on each call. The retained switching
   * provider's case 5 calls it once per retained component, because that case is cached.
   */
  private SensorManager sensorManager() {
    return SensorManagerFactory.provideSensorManager(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext));
  }

  /**
   * Builds a new event sender per call with its own A/B testing use case. The tracking repository
   * it receives is the shared singleton.
   */
  private ApptimizeEventSender consentSynchronizer() {
    return new ApptimizeEventSender(gdprAbTestingUseCase(), exerciseHistoryRepository.get());
  }

  /**
   * Each call requests a new logger and tracking use case; only the EnvironmentRepository is the
   * shared singleton.
   */
  private ResettableState appInitializer() {
    return ResettableStateFactory.provideResettableState(appModule,
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext), cardTrackingLogger(),
        enableTrackingUseCase(), localRepositoryProvider.get());
  }

  /**
   * Builds a new Refresher per call over a new SignOutUseCaseImpl. The next method shows what that
   * sign-out object brings in.
   */
  private Refresher signOutUseCase() {
    return RefresherFactory.provideRefresher(appModule, signOutUseCaseImpl());
  }

  /**
   * Needs the API service and a new UserManager, which in turn builds a UserUseCaseImpl with three
   * GDPR use cases and four shared repositories.
   */
  private SignOutUseCaseImpl signOutUseCaseImpl() {
    return new SignOutUseCaseImpl(apiService.get(), userUseCase());
  }

  /**
   * Builds a sign-out refresher and a user provider anew on each call. Every CustomActivity and
   * CustomFragment injection calls this once, so each screen gets its own graph over the same
   * singletons.
   */
  private RefresherWithStatus refresherWithStatus() {
    return RefresherWithStatusFactory.provideRefresherWithStatus(appModule, signOutUseCase(), getUserUseCase());
  }

  /**
   * Builds a new MessageSender per call over the shared API service.
   */
  private MessageSender userApiUseCase() {
    return MessageSenderFactory.provideMessageSender(appModule, apiService.get());
  }

  /**
   * Builds a new OnboardingTracker per call over the shared TrackingRepository. The three
   * onboarding activities and the view models in cases 1, 8 and 32 each get their own.
   */
  private OnboardingTracker trackingStateUseCase() {
    return OnboardingTrackerFactory.provideOnboardingTracker(appModule, exerciseHistoryRepository.get());
  }

  /**
   * Follows the same pattern with NotificationTracker. Only MainActivity's injection calls it.
   */
  private NotificationTracker trackingToggleUseCase() {
    return NotificationTrackerFactory.provideNotificationTracker(appModule, exerciseHistoryRepository.get());
  }

  /**
   * Each call creates a new AppTracker with eight new event mappers, passed in a fixed
   * positional order; only the KaiaTracker is shared.
   */
  private AppTracker eventTracker() {
    return new AppTracker(kaiaTracker.get(), new EventScreenNameMapper(), new EventButtonLabelMapper(), new TrackingUserMapper(),
        new EventAreaMapper(), new EventActionMapper(), new EventObjectTypeMapper(), new EventScrollDirectionMapper(),
        new EventTileContainerTypeMapper());
  }

  /**
   * Each call builds a new UserSessionManager, together with new MessageSender, UserManager and
   * EnableTrackingUseCase objects. Only the API service and TrackingRepository beneath them are
   * shared.
   */
  private UserSessionManager sessionManager() {
    return UserSessionManagerFactory.provideUserSessionManager(appModule, userApiUseCase(), loginManager(),
        userUseCase(), enableTrackingUseCase(), exerciseHistoryRepository.get());
  }

  /**
   * Builds a new ContentRepository per call from the API service and the application context.
   */
  private ContentRepository loginManager() {
    return ContentRepositoryFactory.provideContentRepository(appModule, apiService.get(),
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext));
  }

  /**
   * Builds a new UserManager per call, wrapping a new UserUseCaseImpl.
   */
  private UserManager userUseCase() {
    return UserManagerFactory.provideUserManager(appModule, userUseCaseImpl());
  }

  /**
   * The first three arguments are new GDPR use cases. The other four are shared singletons:
   * tracking (13), today (7), program (20) and exercises (17). Today, program and exercises each
   * depend on the API service, so this call cannot finish without the network stack being built.
   */
  private UserUseCaseImpl userUseCaseImpl() {
    return new UserUseCaseImpl(gdprAbTestingUseCase(), gdprCrashlogUseCase(), gdprCrmUseCase(),
        exerciseHistoryRepository.get(), todayRepository.get(), programRepository.get(), dataRepository.get());
  }

  /**
   * Looks up the WindowManager from the application context, not from an activity, on each call.
   */
  private WindowManager windowManager() {
    return WindowManagerFactory.provideWindowManager(
        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext));
  }

  /**
   * New per call, combining the application context with the shared EnvironmentRepository.
   * databaseCacheStore() wraps one of these, so each store gets a different initializer object.
   */
  private ZendeskInitializer zendeskInitializer() {
    return new ZendeskInitializer(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext),
        localRepositoryProvider.get());
  }

  /**
   * Builds a new cache object per call over the shared TodayRepository (id 7).
   */
  private TodayTilesCache todayTilesCache() {
    return TodayUseCaseFactory.provideTodayUseCase(appModule, todayRepository.get());
  }

  /**
   * Takes only the app module. Each caller, such as the browse use case and view model cases 17
   * and 36, gets the result of its own factory call.
   */
  private MotionCoachSessionState motionCoachSessionState() {
    return MotionCoachSessionStateFactory.provideMotionCoachSessionState(appModule);
  }

  /**
   * Builds a new repository per call from the application context. Retained-scope methods such as
   * metricsUseCase(), metricsProvider() and stepsGoalObserver() each build their own.
   */
  private GoogleFitStepsRepository googleFitStepsRepository() {
    return new GoogleFitStepsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext));
  }

  /**
   * Builds a new string source per call over the application context. Both pain-related use cases
   * call it twice, once directly and once through the label provider.
   */
  private LocalizedStrings localizedStrings() {
    return new LocalizedStrings(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext));
  }

  /**
   * The scorer is built on a new GDPR A/B testing use case.
   */
  private CardOfferScorer cardOfferScorer() {
    return CardOfferScorerFactory.provideCardOfferScorer(gdprAbTestingUseCase());
  }

  /**
   * Wraps its own new scorer. cardAccessUseCase() calls both this and cardOfferScorer(), so one
   * CardAccessUseCase holds two separate scorers, each on its own A/B testing use case.
   */
  private ScoreCalculator scoreCalculator() {
    return ScoreCalculatorFactory.provideScoreCalculator(cardOfferScorer());
  }

  /**
   * Builds a new CheckupUseCase per call over the shared API service. Only view model case 6 asks
   * for it.
   */
  private CheckupUseCase checkupUseCase() {
    return CheckupUseCaseFactory.provideCheckupUseCase(apiService.get());
  }

  /**
   * Builds the MainScreenUseCaseImpl inline from a new user provider, the shared UserPreferences
   * and the API service. Only MainViewModel uses this.
   */
  private SyncUseCase syncUseCase() {
    return SyncUseCaseFactory.provideSyncUseCase(new MainScreenUseCaseImpl(getUserUseCase(), dataManager.get(), apiService.get()));
  }

  /**
   * Builds a new use case per call over the shared ConnectivityStateRepository (id 15). Every
   * activity and view model that takes one therefore reads the same connectivity source.
   */
  private ConnectivityStateUseCase connectivityStateUseCase() {
    return ConnectivityStateUseCaseFactory.provideConnectivityStateUseCase(connectivityStateRepository.get());
  }

  /**
   * Builds a StateObserver from the API service and the GlobalContextRepository.
   * checkupExpandedUseCase() passes that same GlobalContextRepository again beside it.
   */
  private StateObserver oneTimeTokenUseCase() {
    return StateObserverFactory.provideStateObserver(apiService.get(), authManager.get());
  }

  /**
   * Takes no dependencies at all.
   */
  private FeatureEnabledUseCase featureEnabledUseCase() {
    return FeatureEnabledUseCaseFactory.provideFeatureEnabledUseCase();
  }

  /**
   * Wraps a new DoctorVisitCheckUseCase on each call.
   */
  private BooleanResultUseCase booleanResultUseCase() {
    return BooleanResultUseCaseFactory.provideBooleanResultUseCase(new DoctorVisitCheckUseCase());
  }

  /**
   * Builds new callbacks per call over the cached CardTrackingUseCase (id 23). Every training
   * screen therefore reports through that one use case.
   */
  private TrainingCallbacks trainingTrackingUseCase() {
    return TrainingCallbacksFactory.provideTrainingCallbacks(cardTrackingUseCaseProvider.get());
  }

  /**
   * The repository is built inline from the same corporateModule and a new CorporateDao. The use
   * case and its repository therefore always come from one module instance.
   */
  private CorporateUseCase corporateUseCase() {
    return CorporateUseCaseFactory.provideCorporateUseCase(corporateModule,
        CorporateRepositoryFactory.provideCorporateRepository(corporateModule, corporateDao()));
  }

  /**
   * Builds a new use case per call. The token observer, GlobalContextRepository and API service
   * are passed in that order.
   */
  private CheckupExpandedUseCase checkupExpandedUseCase() {
    return new CheckupExpandedUseCase(oneTimeTokenUseCase(), authManager.get(), apiService.get());
  }

  /**
   * The Toggleable (id 21) is built on LoginStateProvider (id 22). Both are cached, while the
   * RootWarningUseCase itself is new on each call.
   */
  private RootWarningUseCase startupUseCase() {
    return new RootWarningUseCase(toggleableProvider.get(), dataManager.get());
  }

  /**
   * A new helper is built for every completed card, while the three repositories beneath it are
   * the shared singletons.
   */
  private UpdateRepositoriesAfterCardCompleted preLoadDataUseCase() {
    return new UpdateRepositoriesAfterCardCompleted(dailyActivityRepository.get(), todayRepository.get(),
        programRepository.get(), sessionManager());
  }

  private CompleteCardUseCase completeCardUseCase() {
    // Each call also builds a new repository helper. A complete-card use case therefore never
    // shares it with another one.
    return new CompleteCardUseCase(apiService.get(), preLoadDataUseCase());
  }

  /**
   * Builds a new use case per call over the shared DownloadRepository (id 25). The download job,
   * the phys training activity and several view models each get their own.
   */
  private VideoDownloadUseCase videoDownloadUseCase() {
    return new VideoDownloadUseCase(bodyRepository.get());
  }

  /**
   * A new MediaImageLoader on the application context is made for each use case.
   */
  private ImageLoaderUseCase imageLoaderUseCase() {
    return new ImageLoaderUseCase(new MediaImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContext)));
  }

  /**
   * Builds a new observer per call over the shared TrackingRepository.
   */
  private ScreenViewLifeCycleObserver screenViewObserver() {
    return new ScreenViewLifeCycleObserver(exerciseHistoryRepository.get());
  }

  /**
   * Asks CoroutineModule for a dispatcher on each call. Every kcc use case constructed in the view
   * model component calls this separately.
   */
  private CoroutineDispatcher dispatcher() {
    return CoroutineDispatcherFactory.provideCoroutineDispatcher(coroutineModule);
  }

  /**
   * Wraps the shared SharedPreferences (id 29) in a new object per call. View model case 33
   * creates three of these in one construction, all over the same preferences.
   */
  private OnboardingPrefs onboardingPrefs() {
    return new OnboardingPrefs(sharedPreferences.get());
  }

  // Creates the singleton binding selected by id on demand.
  private static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * The root whose fields each case reads. The provider keeps no state apart from this reference
     * and its id.
     */
    private final AppComponent appComponent;

    /**
     * Selects the switch branch and never changes after construction.
     */
    private final int id;

    SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    /**
     * The cast to T is unchecked. A field created with the wrong id would fail only with
     * ClassCastException where the caller uses the result, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Resolved on every call, even for cases that ignore it. Cases 5, 6, 9, 16, 22, 28, 29, 36
      // and 38 use it.
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContext);
      switch (id) {
        case 0:
        // Needs Retrofit (id 1). Retrofit in turn needs EnvironmentRepository (2, which needs 3) and
        // OkHttpClient (4, which needs 5). The first API service request therefore builds that
        // whole chain. These cases must not depend on each other in a loop, or get() would recurse
        // until the stack overflows.
        return (T) KaiaApiServiceFactory.provideKaiaApiService(appComponent.sharedSingletonModule, appComponent.retrofit.get());

        // Reads the EnvironmentRepository before the HTTP client. Both are cached after this first
        // use, so every later reader of those providers sees the same pair.
        case 1:
        return (T) RetrofitFactory.provideRetrofit(appComponent.sharedSingletonModule, appComponent.localRepositoryProvider.get(),
            appComponent.okHttpClientProvider.get());

        case 2:
        // EnvironmentRepository is built on the environment source binding (id 3), not on a new
        // source. Every path through this provider therefore shares the source that
        // managerProvider hands out.
        return (T) new EnvironmentRepository(appComponent.managerProvider.get());

        // Takes no inputs, so it ends the chain that case 2 starts.
        case 3:
        return (T) new DefaultEnvironmentSource();

        // Needs the DeviceIdProvider (id 5), which in turn needs only the context.
        case 4:
        return (T) OkHttpClientFactory.provideOkHttpClient(appComponent.sharedSingletonModule, appComponent.deviceIdProvider.get());

        case 5:
        return (T) new DeviceIdProvider(context);

        // Passes the context taken at the top of get() and the database module to the factory.
        case 6:
        return (T) AppDatabaseFactory.provideAppDatabase(appComponent.databaseModule, context);

        case 7:
        // Like ids 18 and 20, this asks for the API service, so the first repository created
        // triggers the full network stack described for id 0.
        return (T) TodayRepositoryFactory.provideTodayRepository(appComponent.sharedSingletonModule, appComponent.apiService.get());

        // Takes only the third-party module. gdprCrmUseCase() is the only reader.
        case 8:
        return (T) AnalyticsTrackerFactory.provideAnalyticsTracker(appComponent.gdprModule);

        // Builds the AppSettingsRepository binding from the third-party module and the context.
        // Every GDPR A/B testing use case reads this one object.
        case 9:
        return (T) LocalRepositoryFactory.provideLocalRepository(appComponent.gdprModule, context);

        // Takes only the third-party module. All GDPR crash log use cases share the result.
        case 10:
        return (T) KeyHandlerFactory.provideKeyHandler(appComponent.gdprModule);

        // Takes nothing but the module. User providers, the StateObserver and
        // CheckupExpandedUseCase read this one object.
        case 11:
        return (T) GlobalContextRepositoryFactory.provideGlobalContextRepository(appComponent.sharedSingletonModule);

        // Shared UserPreferences, read by the user providers, RootWarningUseCase, MainCallbacks,
        // MainScreenUseCaseImpl and several step-related classes.
        case 12:
        return (T) UserPreferencesFactory.provideUserPreferences(appComponent.sharedSingletonModule);

        case 13:
        // eventTracker() is not cached here. Each time this case runs, a new AppTracker is
        // created.
        return (T) TrackingRepositoryFactory.provideTrackingRepository(appComponent.appModule, appComponent.eventTracker());

        // Needs the EnvironmentRepository. The first TrackingRepository request (id 13) therefore
        // runs eventTracker(), then this case, then cases 2 and 3, before returning.
        case 14:
        return (T) KaiaTrackerFactory.provideKaiaTracker(appComponent.appModule, appComponent.localRepositoryProvider.get());

        // Needs the ConnectivityManager from case 16, which is built first if it does not exist
        // yet.
        case 15:
        return (T) ConnectivityStateRepositoryFactory.provideConnectivityStateRepository(appComponent.sharedSingletonModule, appComponent.connectivityManager.get());

        // Looks up the connectivity system service from the context through the app module.
        case 16:
        return (T) ConnectivityManagerFactory.provideConnectivityManager(appComponent.appModule, context);

        // Wraps the cached impl from case 18. Two distinct cached objects therefore exist: the
        // ExercisesRepositoryImpl in exercisesRepository and the ExercisesRepository in
        // dataRepository.
        case 17:
        return (T) ExercisesRepositoryFactory.provideExercisesRepository(appComponent.sharedSingletonModule, appComponent.exercisesRepository.get());

        case 18:
        return (T) new ExercisesRepositoryImpl(appComponent.apiService.get());

        // Takes only the simple provider module. The same object is injected into every
        // CustomActivity, into TodayFragment and into GuidedTodayViewModel.
        case 19:
        return (T) PerformanceMonitoringUseCaseFactory.providePerformanceMonitoringUseCase(appComponent.simpleProviderModule);

        // Depends on the API service, so its first use builds the network chain if nothing has
        // done so yet.
        case 20:
        return (T) ProgramRepositoryFactory.provideProgramRepository(appComponent.sharedSingletonModule, appComponent.apiService.get());

        case 21:
        // Resolves LoginStateProvider through its provider (id 22). Whether the toggle shares a
        // provider with other users depends on how that provider is wrapped, not on this case.
        return (T) ToggleableFactory.provideToggleable(appComponent.appModule, appComponent.appManagerProvider.get());

        // Needs only the context. Case 21 is its only reader.
        case 22:
        return (T) new LoginStateProvider(context);

        case 23:
        // The GDPR CRM use case and the card tracking logger come from AppComponent methods. Only
        // the CardTrackingReporter (id 24) comes from a provider field.
        return (T) new CardTrackingUseCase(appComponent.gdprCrmUseCase(), appComponent.cardTrackingLogger(), appComponent.analyticsProvider.get());

        case 24:
        // Builds a new screen name mapper on every call. Ids 24 and 35 never share a mapper, but
        // they do share the KaiaTracker from id 14.
        return (T) new CardTrackingReporter(new EventScreenNameMapper(), appComponent.kaiaTracker.get());

        // Builds the DownloadRepository from the shared-singleton module. The download use cases,
        // lottie file loading and video downloads all read this one object.
        case 25:
        return (T) DownloadRepositoryFactory.provideDownloadRepository(appComponent.sharedSingletonModule);

        // The same-package MediaUriProvider held in dataStore. Both download use case factories
        // read it.
        case 26:
        return (T) UriProviderFactory.provideUriProvider(appComponent.sharedSingletonModule);

        // Read by UpdateRepositoriesAfterCardCompleted and by the progress data source.
        case 27:
        return (T) DailyActivityRepositoryFactory.provideDailyActivityRepository(appComponent.sharedSingletonModule);

        // One AudioPlayer per root. ExerciseActivity, WarmupGameActivity, ExerciseViewModel and
        // the kcc fragments that receive members all get this instance.
        case 28:
        return (T) AudioPlayerFactory.provideAudioPlayer(context);

        // One SharedPreferences per root. The onboarding prefs and several kcc view models share
        // it.
        case 29:
        return (T) SharedPreferencesFactory.provideSharedPreferences(context);

        // Plain construction. ExerciseRepository, the image preprocessor and the pose inference
        // use case read it.
        case 30:
        return (T) new ExerciseHolder();

        // Plain construction. Only the pose inference use case reads it.
        case 31:
        return (T) new BenchmarkTimer();

        // Plain construction. ExerciseRepository, WarmupGameRepository and the asset, detector,
        // screen and video use cases all wrap this one object.
        case 32:
        return (T) new SharedKccApi();

        case 33:
        // Depends on the ExercisesRepository binding (id 17), which wraps ExercisesRepositoryImpl
        // (id 18). Requesting this use case therefore also builds the API service.
        return (T) new GetPhysExercisesUseCase(appComponent.dataRepository.get());

        case 34:
        // SharedKccApi is read through sharedKccApiProvider. Id 32 builds that API and takes no
        // inputs.
        return (T) new ExerciseRepository(appComponent.sharedKccApiProvider.get(), appComponent.kccRepositoryProvider.get());

        // Like case 24, builds its own screen name mapper, plus a video command mapper, around the
        // shared tracker from id 14.
        case 35:
        return (T) new VideoTrackingReporter(new EventScreenNameMapper(), new VideoCommandMapper(), appComponent.kaiaTracker.get());

        // Reads the context. StepsAvailability is its only reader.
        case 36:
        return (T) PackageCheckerFactory.providePackageChecker(appComponent.sharedSingletonModule, context);

        // Read by every LevelGraphUseCase, so they all share one metric source.
        case 37:
        return (T) MetricRepositoryFactory.provideMetricRepository(appComponent.sharedSingletonModule);

        // Takes the context. Only MainCallbacks reads it.
        case 38:
        return (T) new ResourceDownloadScheduler(context);

        // Reads the URI use case module. Only MotionCoachExerciseDetailViewModel uses the result.
        case 39:
        return (T) MediaUriProviderFactory.provideMediaUriProvider(appComponent.uriUseCaseModule);

        // Reads the repository impl module. MotionCoachExerciseRepository is built on it.
        case 40:
        return (T) ExerciseCacheFactory.provideExerciseCache(appComponent.repositoryImplModule);

        // Reached only for an id outside 0 to 40, and the error carries that id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * The retained-scope component: one per retained lifecycle, shared by every activity, fragment
   * and view model component built beneath it. Its six cached providers hold that scope's state,
   * while its private methods create new objects on each call.
   */
  private static final class ActivityRetainedComponentImpl extends ServiceComponentBase {
    /**
     * Uses the raw type because the lifecycle object from case 0 is cast on the way out in
     * getActivityRetainedLifecycle().
     */
    private Provider untypedProvider;
    private Provider<Availability> availabilityProvider;
    /**
     * One KccModeHolder per retained component, shared by all view models created under it.
     */
    private Provider<KccModeHolder> kccModeHolderProvider;
    private Provider<ConfigHolder> configHolderProvider;
    private Provider<WarmupGameRepository> warmupGameRepositoryProvider;
    private Provider<GetPhoneAngleUpdatesUseCase> getPhoneAngleUpdatesUseCaseProvider;
    private final TodayModule todayModule;
    private final ProgressModule progressModule;
    private final MotionCoachModule motionCoachModule;
    /**
     * Root reference, used for every app-wide binding these methods need.
     */
    private final AppComponent applicationComponent;
    private final ActivityRetainedComponentImpl self = this;
    private final TrainingModule trainingModule;
    private final FitStepsModule fitStepsModule;
    private final StepTrackingGoalModule stepTrackingGoalModule;

    /**
     * The parameter order here matches the call in ActivityRetainedBuilder.build(). The assignment
     * order below does not matter, because nothing reads the modules until a provider or method
     * runs.
     */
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
      // Called last, so the module fields are in place before any provider can be used.
      initializeProviders();
    }

    // Each scoped provider delegates to the switching provider case with the given index.
    private void initializeProviders() {
      // DoubleCheck caches the first object its case returns and hands that same object to
      // every later get() on this component. Each binding below is therefore created at most
      // once per ActivityRetainedComponentImpl, and it lives as long as that component.
      untypedProvider = DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, self, 0));
      availabilityProvider = DoubleCheck.provider(new SwitchingProvider<Availability>(applicationComponent, self, 1));
      kccModeHolderProvider = DoubleCheck.provider(new SwitchingProvider<KccModeHolder>(applicationComponent, self, 2));
      configHolderProvider = DoubleCheck.provider(new SwitchingProvider<ConfigHolder>(applicationComponent, self, 3));
      warmupGameRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WarmupGameRepository>(applicationComponent, self, 4));
      // The phone angle use case is cached too. The body positioning and tilt angle view models
      // under one retained component therefore share one instance, together with the window and
      // sensor managers it holds.
      getPhoneAngleUpdatesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetPhoneAngleUpdatesUseCase>(applicationComponent, self, 5));
    }

    /**
     * Returns the same lifecycle object on every call within this component, because case 0 runs
     * only once behind DoubleCheck.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) untypedProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder per call. All activity components built from it share this retained
      // component.
      return new ActivityBuilder(applicationComponent, self);
    }

    /**
     * Both progressDataSource() and the progress view model call this, so each of them gets its
     * own MetricsUseCase rather than a shared one.
     */
    private MetricsUseCase metricsUseCase() {
      return MetricsUseCaseFactory.provideMetricsUseCase(fitStepsModule, applicationComponent.getUserUseCase(),
          applicationComponent.googleFitStepsRepository(), applicationComponent.dataManager.get(),
          applicationComponent.localRepositoryProvider.get());
    }

    /**
     * Builds a new provider per call over a new steps repository.
     */
    private MetricsProvider metricsProvider() {
      return MetricsProviderFactory.provideMetricsProvider(fitStepsModule, applicationComponent.googleFitStepsRepository());
    }

    /**
     * Takes only the fit steps module. Each caller gets its own calculator.
     */
    private StepsCalculator stepsCalculator() {
      return StepsCalculatorFactory.provideStepsCalculator(fitStepsModule);
    }

    /**
     * Builds a new use case per call over the shared MetricRepository (id 37). The steps state
     * factory, the fit steps observer, the progress data source and ProgressViewModel each build
     * one.
     */
    private LevelGraphUseCase levelGraphUseCase() {
      return LevelGraphUseCaseFactory.provideLevelGraphUseCase(progressModule, applicationComponent.metricRepository.get());
    }

    /**
     * Each call gets its own calculator and its own level graph use case.
     */
    private StepsStateFactory stepsStateFactory() {
      return StepsStateFactoryFactory.provideStepsStateFactory(fitStepsModule, stepsCalculator(), levelGraphUseCase());
    }

    /**
     * Builds a full UserSessionManager graph per call, next to the shared API service and
     * UserPreferences.
     */
    private StepGoalSetter stepGoalSetter() {
      return StepGoalSetterFactory.provideStepGoalSetter(fitStepsModule, applicationComponent.sessionManager(),
          applicationComponent.apiService.get(), applicationComponent.dataManager.get());
    }

    /**
     * Contains its own step goal setter, so every observer brings a separate session manager
     * graph.
     */
    private StepsGoalObserver stepsGoalObserver() {
      return StepsGoalObserverFactory.provideStepsGoalObserver(fitStepsModule, stepGoalSetter(),
          applicationComponent.getUserUseCase(), applicationComponent.googleFitStepsRepository(),
          applicationComponent.dataManager.get());
    }

    /**
     * This method takes stepTrackingGoalModule, while the calculator comes from fitStepsModule.
     * The two are separate objects, both created in ActivityRetainedBuilder.build().
     */
    private FitStepsStateObserver fitStepsStateObserver() {
      return FitStepsStateObserverFactory.provideFitStepsStateObserver(stepTrackingGoalModule,
          applicationComponent.getUserUseCase(), levelGraphUseCase(), stepsCalculator(),
          applicationComponent.googleFitStepsRepository());
    }

    /**
     * Reads the PackageChecker (id 36) from the root.
     */
    private StepsAvailability stepsAvailability() {
      return StepsAvailabilityFactory.provideStepsAvailability(fitStepsModule, applicationComponent.checkupRepository.get());
    }

    /**
     * Takes only the fit steps module. Only ProgressViewModel asks for it.
     */
    private com.dorbeno.app.usecase.DiseaseCheck diseaseCheck() {
      return DiseaseCheckFactory.provideDiseaseCheck(fitStepsModule);
    }

    private ProgressDataSource progressDataSource() {
      // The same module instance feeds both ActivityHistorySummaryUseCaseFactory and
      // ProgressDataSourceFactory, so the summary and the data source are built from one
      // module.
      ProgressModule progressModule = this.progressModule;
      return ProgressDataSourceFactory.provideProgressDataSource(progressModule,
          ActivityHistorySummaryUseCaseFactory.provideActivityHistorySummaryUseCase(progressModule),
          applicationComponent.getUserUseCase(), applicationComponent.getCardOffersUseCase(),
          applicationComponent.dailyActivityRepository.get(), metricsUseCase(), levelGraphUseCase(), stepsCalculator());
    }

    /**
     * The DownloadRepository and URI provider come from AppComponent, and trainingModule comes
     * from this component. A new use case is built per call.
     */
    private DownloadUseCase exerciseMediaUseCase() {
      return TrainingDownloadUseCaseFactory.provideTrainingDownloadUseCase(trainingModule,
          applicationComponent.bodyRepository.get(), applicationComponent.dataStore.get());
    }

    /**
     * Takes only the training module. EduLinearTrainingViewModel is its only user.
     */
    private ProgressRangeLoader eduLinearTrainingUseCase() {
      return UseCaseFactory.provideUseCase(trainingModule);
    }

    /**
     * Builds a new scorer per call. The detail and technique list view models and every exercise
     * data factory each get their own.
     */
    private MotionCoachScorer motionCoachScorer() {
      return MotionCoachScorerFactory.provideMotionCoachScorer(motionCoachModule);
    }

    /**
     * Uses the ExerciseCache from id 40 plus a mapper created inline from the same motion coach
     * module.
     */
    private MotionCoachExerciseRepository motionCoachExerciseRepository() {
      return MotionCoachExerciseRepositoryFactory.provideMotionCoachExerciseRepository(motionCoachModule,
          applicationComponent.dataRepositoryProvider.get(), MotionCoachMapperFactory.provideMotionCoachMapper(motionCoachModule));
    }

    /**
     * Combines a new user provider with a new scorer.
     */
    private MotionCoachExerciseDataFactory motionCoachExerciseDataFactory() {
      return new MotionCoachExerciseDataFactory(applicationComponent.getUserUseCase(), motionCoachScorer());
    }

    /**
     * The available-exercises use case is built inline, and the session state comes from the
     * root's factory.
     */
    private BrowseMotionCoachExercisesUseCase browseMotionCoachExercisesUseCase() {
      return new BrowseMotionCoachExercisesUseCase(new GetAvailableMotionCoachExercisesUseCase(),
          applicationComponent.motionCoachSessionState());
    }

    /**
     * Builds a new use case per call. The today events, screen listener and tile listener each get
     * a separate instance, all over the one TrackingRepository.
     */
    private TrackSelectTileUseCase trackSelectTileUseCase() {
      return new TrackSelectTileUseCase(applicationComponent.exerciseHistoryRepository.get());
    }

    /**
     * Returns a new loader on every call, and it shares only the app-level TodayRepository.
     */
    private TodayStateLoader todayStateLoader() {
      TodayModule module = todayModule;
      return TodayStateLoaderFactory.provideTodayStateLoader(module,
          TodayTilesPresenterFactoryFactory.provideTodayTilesPresenterFactory(module),
          TodayTilesViewFactoryFactory.provideTodayTilesViewFactory(module),
          TodayTilesBinderFactory.provideTodayTilesBinder(module), applicationComponent.todayRepository.get(),
          new GetLottieFilesUseCase(applicationComponent.bodyRepository.get()), applicationComponent.educationDialogsUseCase(),
          TodayGroupViewFactoryFactory.provideTodayGroupViewFactory(module));
    }

    /**
     * Built by TodayPresenterFactory from the today module and the shared TodayRepository. The
     * GeneratingDayOne, GuidedToday and RecommendedFirstSession view models each call it.
     */
    private TodayFeatureFlag todayFeatureFlag() {
      return TodayPresenterFactory.provideTodayPresenter(todayModule, applicationComponent.todayRepository.get());
    }

    /**
     * Needs the TrackingRepository and a new select-tile use case.
     */
    private TodayTilesEvents todayTilesEvents() {
      return TodayTilesEventsFactory.provideTodayTilesEvents(todayModule, applicationComponent.exerciseHistoryRepository.get(),
          trackSelectTileUseCase());
    }

    /**
     * Built from the module and its own new select-tile use case; the tile listener below follows
     * the same shape.
     */
    private TodayScreenListener todayScreenListener() {
      return TodayScreenListenerFactory.provideTodayScreenListener(todayModule, trackSelectTileUseCase());
    }

    private TodayTileListener todayTileListener() {
      return TodayTileListenerFactory.provideTodayTileListener(todayModule, trackSelectTileUseCase());
    }

    /**
     * This method and the renderer and navigator below take only the module and the shared
     * TrackingRepository.
     */
    private TodayViewListener todayViewListener() {
      return TodayViewListenerFactory.provideTodayViewListener(todayModule, applicationComponent.exerciseHistoryRepository.get());
    }

    private TodayTilesRenderer todayTilesRenderer() {
      return TodayTilesRendererFactory.provideTodayTilesRenderer(todayModule, applicationComponent.exerciseHistoryRepository.get());
    }

    private TodayNavigator todayNavigator() {
      return TodayNavigatorFactory.provideTodayNavigator(todayModule, applicationComponent.exerciseHistoryRepository.get());
    }

    /**
     * Combines ResourceDownloadScheduler (id 38) and UserPreferences (id 12). MainViewModel,
     * GuidedTodayViewModel and TrainingFeedbackViewModel each receive a new one.
     */
    private MainCallbacks mainCallbacks() {
      return MainCallbacksFactory.provideMainCallbacks(todayModule, applicationComponent.appSettings.get(),
          applicationComponent.dataManager.get());
    }

    /**
     * The step tracking use case is built concretely here; the fragment that takes it names the
     * implementation class.
     */
    private StepTrackingUseCaseImpl stepTrackingUseCaseImpl() {
      return new StepTrackingUseCaseImpl(applicationComponent.getUserUseCase(), applicationComponent.googleFitStepsRepository(),
          applicationComponent.dataManager.get(), applicationComponent.localRepositoryProvider.get());
    }

    // Builds the binding selected by its id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Root reference, read by cases 1, 4 and 5.
       */
      private final AppComponent appComponent;
      private final ActivityRetainedComponentImpl activityRetainedComponent;
      private final int id;

      SwitchingProvider(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      /**
       * Each call builds its binding from scratch, and nothing here keeps a result; the
       * DoubleCheck wrappers in initializeProviders do the caching. The unchecked cast to T holds
       * only if each provider is created with the id whose case returns its declared type.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The case ids must match those in initializeProviders: 0 lifecycle, 1 availability, 2
        // mode holder, 3 config holder, 4 warmup repository, 5 phone angle updates.
        switch (id) {
          case 0:
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
          case 1:
            // Wraps the shared EnvironmentRepository in a new EnvironmentStatus. Because this case
            // is cached, one Availability serves SplashActivity, SignInActivity, ProgressViewModel
            // and SettingsViewModel within the retained scope.
            return (T) AvailabilityFactory.provideAvailability(new EnvironmentStatus(appComponent.localRepositoryProvider.get()));
          case 2:
            // A plain holder. Its single instance goes to the LoadWarmup, PhoneTiltAngle,
            // SharedExercise and Tracking view models in this retained scope.
            return (T) new KccModeHolder();
          case 3:
            // A plain holder. The three config use cases and the FinishKCC, LoadExercise,
            // LoadWarmup, SharedExercise and Tracking view models all receive this one object.
            return (T) new ConfigHolder();
          // Rebuilt only once per retained component around the app-wide shared KCC API.
          case 4:
            return (T) new WarmupGameRepository(appComponent.sharedKccApiProvider.get());
          // The window and sensor managers are passed as values taken from the app component, not
          // through providers.
          case 5:
            return (T) new GetPhoneAngleUpdatesUseCase(appComponent.windowManager(), appComponent.sensorManager());
          // This branch is reached for any id outside 0 to 5, and the AssertionError carries the
          // offending id.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It reads app-wide bindings through appComponent and retained-scope
   * bindings such as availability through activityRetainedComponent.
   */
  private static final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Root reference, used for every app-wide binding.
     */
    private final AppComponent appComponent;

    /**
     * Source of retained-scope bindings such as availability, metrics and the download use case.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * This is passed to FragmentBuilder so that fragment components hang off this exact activity
     * component instance.
     */
    private final ActivityComponentImpl activityComponent = this;

    /**
     * This activity's own activation module, created in ActivityBuilder.build().
     */
    private final GoogleFitActivationModule activityModule;

    /**
     * Only createStepsRepository() reads it, to build the authorizer.
     */
    private final Activity activity;

    /**
     * Stores references only. Nothing is built until an inject method runs.
     */
    private ActivityComponentImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        GoogleFitActivationModule activityModule, Activity activity) {

      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityModule = activityModule;
      this.activity = activity;
    }

    /**
     * The activity's multibound object set. Nothing contributes to it, so every activity gets the
     * same empty, unmodifiable set.
     */
    private Set<Object> getInjectedClassSet() {
      return ImmutableSet.<Object>of();
    }

    /**
     * Builds a CopdStepDataUseCase from the retained component's metricsUseCase() and a new user
     * provider.
     */
    private CopdStepDataUseCase createTrainingUseCase() {
      // Not cached: each call constructs a new use case. The step tracking use case is taken from
      // the retained component, and the user provider from the root.
      return new CopdStepDataUseCase(activityRetainedComponent.metricsUseCase(), appComponent.getUserUseCase());
    }

    private StepTrackingController createFitStepsUseCase() {
      // Combines this component's module, a fresh authorizer and the Google Fit repository into a
      // new controller on every call.
      return StepTrackingControllerFactory.provideStepTrackingController(activityModule, createStepsRepository(), appComponent.googleFitStepsRepository());
    }

    /**
     * Builds a new authorizer per call from this component's module and its activity.
     */
    private com.dorbeno.app.manager.repository.GoogleFitAuthorizer createStepsRepository() {
      return GoogleFitAuthorizerFactory.provideGoogleFitAuthorizer(activityModule, activity);
    }

    /**
     * Sets the thirteen CustomActivity members. Every activity injector below that extends
     * CustomActivity runs this block first, so class-specific members are always set last.
     */
    private CustomActivity injectCustomActivity2(CustomActivity instance) {
      // The EnvironmentRepository, PerformanceMonitoringUseCase and TrackingRepository set in this
      // block are singletons. Every other member is a new object for this activity.
      CustomActivityInjector.injectEnvironmentRepository(instance, appComponent.localRepositoryProvider.get());
      CustomActivityInjector.injectActivityTags(instance, getInjectedClassSet());
      // Each injection calls createTrainingUseCase(), which runs metricsUseCase() and so builds a
      // new steps repository.
      CustomActivityInjector.injectShowSetStepTrackingGoalDialogUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectGdprCrmUseCase(instance, appComponent.gdprCrmUseCase());
      CustomActivityInjector.injectGdprAbTestingUseCase(instance, appComponent.gdprAbTestingUseCase());
      CustomActivityInjector.injectGdprConsentUseCase(instance, appComponent.gdprCrashlogUseCase());
      // Each activity gets a new store wrapping a new initializer.
      CustomActivityInjector.injectDatabaseCacheStore(instance, appComponent.databaseCacheStore());
      CustomActivityInjector.injectPerformanceMonitoringUseCase(instance, appComponent.analyticsTracker.get());
      CustomActivityInjector.injectLocalDataRepository(instance, appComponent.exerciseHistoryRepository.get());
      // The next three calls each create a UserUseCaseImpl: one for the user manager, one inside
      // signOutUseCase() and one inside refresherWithStatus(). One activity injection therefore
      // yields three of them and, through them, nine GDPR use cases.
      CustomActivityInjector.injectUserManager(instance, appComponent.userUseCase());
      CustomActivityInjector.injectSignOutUseCase(instance, appComponent.signOutUseCase());
      CustomActivityInjector.injectCustomUseCase(instance, appComponent.refresherWithStatus());
      // A new observer for each activity. It reads the tracking repository from the same root
      // provider that injectLocalDataRepository used just above.
      CustomActivityInjector.injectScreenTrackingLifeCycleObserver(instance, screenViewObserverOf());
      return instance;
    }

    /**
     * Each call delegates to the root and so returns a new observer.
     */
    private ScreenViewLifeCycleObserver screenViewObserverOf() {
      return appComponent.screenViewObserver();
    }

    /**
     * Static, so the fragment component can get an observer for its activity component. Each
     * call returns a new observer.
     */
    static ScreenViewLifeCycleObserver lifeCycleObserverOf(ActivityComponentImpl component) {
      return component.screenViewObserverOf();
    }

    /**
     * Splash gets the base block first and then three members of its own.
     */
    private SplashActivity injectSplashActivity2(SplashActivity activity) {
      injectCustomActivity2(activity);
      // Availability is read from the retained component's provider, so every injection within
      // the same retained scope sees the same instance.
      SplashActivity_MembersInjector.injectSettingsManager(activity, activityRetainedComponent.availabilityProvider.get());
      // A new CheckupExpandedUseCase is built per injection.
      SplashActivity_MembersInjector.injectCheckupExpandedUseCase(activity, appComponent.checkupExpandedUseCase());
      // Receives a RootWarningUseCase in the member named session manager.
      SplashActivity_MembersInjector.injectSessionManager(activity, appComponent.startupUseCase());
      return activity;
    }

    /**
     * Same shape as the splash injection, but the session manager member here gets a full
     * UserSessionManager.
     */
    private SignInActivity injectSignInActivity2(SignInActivity activity) {
      injectCustomActivity2(activity);
      SignInActivity_MembersInjector.injectSettingsManager(activity, activityRetainedComponent.availabilityProvider.get());
      SignInActivity_MembersInjector.injectCheckupExpandedUseCase(activity, appComponent.checkupExpandedUseCase());
      // sessionManager() builds a new graph: a MessageSender, a ContentRepository, a UserManager
      // and an EnableTrackingUseCase.
      SignInActivity_MembersInjector.injectSessionManager(activity, appComponent.sessionManager());
      return activity;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      injectCustomActivity2(instance);
      // Receives a new NotificationTracker over the shared TrackingRepository.
      MainActivity_MembersInjector.injectMainActivityRepository(instance, appComponent.trackingToggleUseCase());
      return instance;
    }

    private ExpandedStateActivity injectExpandedStateActivity2(ExpandedStateActivity instance) {
      injectCustomActivity2(instance);
      // Read from the app component; EduCardActivity, PhysCardActivity, AudioCardActivity,
      // WarmupCardActivity and CheckupExpandedActivity use this same extra injector.
      ExpandedStateMembersInjector.injectUseCase(instance, appComponent.connectivityStateUseCase());
      return instance;
    }

    private CheckupExpandedActivity injectCheckupExpandedActivity2(
        CheckupExpandedActivity instance) {
      // Gets the expanded-state use case first and then the root's today cache.
      injectExpandedStateActivity2(instance);
      CheckupExpandedActivity_MembersInjector.injectTodayUseCase(instance, appComponent.todayTilesCache());
      return instance;
    }

    /**
     * Base block plus a new session manager; ManageDataActivity below follows the same shape.
     */
    private CoachSelectionActivity injectCoachSelectionActivity2(CoachSelectionActivity instance) {
      injectCustomActivity2(instance);
      CoachSelectionActivity_MembersInjector.injectSessionManager(instance, appComponent.sessionManager());
      return instance;
    }

    private ManageDataActivity injectManageDataActivity2(ManageDataActivity instance) {
      injectCustomActivity2(instance);
      ManageDataActivity_MembersInjector.injectSessionManager(instance, appComponent.sessionManager());
      return instance;
    }

    private FitPermissionsActivity injectFitPermissionsActivity2(FitPermissionsActivity instance) {
      // Unlike most activities here, it receives only the step tracking controller, and
      // injectCustomActivity2 is not run for it.
      FitPermissionsActivity_MembersInjector.injectUseCase(instance, createFitStepsUseCase());
      return instance;
    }

    private GeneratingDayOneActivity injectGeneratingDayOneActivity2(
        GeneratingDayOneActivity instance) {
      injectCustomActivity2(instance);
      // Extra member added after the base block. NotificationPrimerActivity and
      // RecommendedFirstSessionActivity receive a value from the same trackingStateUseCase call.
      GeneratingDayOneMembersInjector.injectFactory(instance, appComponent.trackingStateUseCase());
      return instance;
    }

    private NotificationPrimerActivity injectNotificationPrimerActivity2(
        NotificationPrimerActivity instance) {
      injectCustomActivity2(instance);
      // Same two steps as GeneratingDayOneActivity: the base block, then a new onboarding tracker.
      NotificationPrimerMembersInjector.injectFactory(instance, appComponent.trackingStateUseCase());
      return instance;
    }

    private RecommendedFirstSessionActivity injectRecommendedFirstSessionActivity2(
        RecommendedFirstSessionActivity instance) {
      injectCustomActivity2(instance);
      RecommendedFirstSessionMembersInjector.injectFactory(instance, appComponent.trackingStateUseCase());
      return instance;
    }

    /**
     * ProgramCacheUseCase is built inline over the shared ProgramRepository.
     */
    private QuestionActivity injectQuestionActivity2(QuestionActivity instance) {
      injectCustomActivity2(instance);
      QuestionActivity_MembersInjector.injectProgramUseCase(instance, new ProgramCacheUseCase(appComponent.programRepository.get()));
      QuestionActivity_MembersInjector.injectTodayUseCase(instance, appComponent.todayTilesCache());
      // The today cache and the session manager are both new for each injection.
      QuestionActivity_MembersInjector.injectAppStateManager(instance, appComponent.sessionManager());
      return instance;
    }

    private AudioTrainingActivity injectAudioTrainingActivity2(AudioTrainingActivity instance) {
      injectCustomActivity2(instance);
      // The download use case comes from the retained component, the training tracking use case
      // from the root. This class gets no expanded-state use case.
      AudioTrainingActivity_MembersInjector.injectAudioTrainingUseCase(instance, activityRetainedComponent.exerciseMediaUseCase());
      // Receives new training callbacks over the shared CardTrackingUseCase.
      AudioTrainingActivity_MembersInjector.injectTrainingCallbacks(instance, appComponent.trainingTrackingUseCase());
      return instance;
    }

    private CompletedPhysTrainingActivity injectCompletedPhysTrainingActivity2(
        CompletedPhysTrainingActivity instance) {
      injectCustomActivity2(instance);
      // The today repository is the singleton, while the session manager below is new.
      CompletedPhysTrainingActivity_MembersInjector.injectTodayRepository(instance, appComponent.todayRepository.get());
      CompletedPhysTrainingActivity_MembersInjector.injectAppStateManager(instance, appComponent.sessionManager());
      // completeCardUseCase() builds its own session manager through the repository helper. This
      // injection therefore creates two separate UserSessionManager graphs.
      CompletedPhysTrainingActivity_MembersInjector.injectCompleteCardUseCase(instance, appComponent.completeCardUseCase());
      // The shared CardTrackingUseCase (id 23).
      CompletedPhysTrainingActivity_MembersInjector.injectCardTrackingUseCase(instance, appComponent.cardTrackingUseCaseProvider.get());
      return instance;
    }

    private EduTrainingActivity injectEduTrainingActivity2(EduTrainingActivity instance) {
      injectCustomActivity2(instance);
      // Adds one member to the base block, the shared CardTrackingUseCase.
      EduTrainingActivity_MembersInjector.injectCardTrackingUseCase(instance, appComponent.cardTrackingUseCaseProvider.get());
      return instance;
    }

    private PhysTrainingActivity injectPhysTrainingActivity2(PhysTrainingActivity instance) {
      injectCustomActivity2(instance);
      // Receives new callbacks over the shared CardTrackingUseCase.
      PhysTrainingActivity_MembersInjector.injectTrainingCallbacks(instance, appComponent.trainingTrackingUseCase());
      // videoDownloadUseCase() is called for each PhysTrainingActivity injection.
      PhysTrainingActivity_MembersInjector.injectVideoDownloadUseCase(instance, appComponent.videoDownloadUseCase());
      return instance;
    }

    /**
     * TrainingFeedbackActivity gets the shared block plus the step tracking use case, today
     * repository and session manager.
     */
    private TrainingFeedbackActivity injectTrainingFeedbackActivity(TrainingFeedbackActivity activity) {
      injectCustomActivity2(activity);
      // Receives the retained component's metricsUseCase() in the member named use case.
      TrainingFeedbackActivity_MembersInjector.injectUseCase(activity, activityRetainedComponent.metricsUseCase());
      TrainingFeedbackActivity_MembersInjector.injectTodayRepository(activity, appComponent.todayRepository.get());
      TrainingFeedbackActivity_MembersInjector.injectSessionManager(activity, appComponent.sessionManager());
      return activity;
    }

    private ExerciseActivity injectExerciseActivity2(ExerciseActivity instance) {
      // ExerciseActivity receives only the audio player.
      ExerciseActivity_MembersInjector.injectAudioPlayer(instance, appComponent.audioPlayer.get());
      return instance;
    }

    private WarmupGameActivity injectWarmupGameActivity2(WarmupGameActivity instance) {
      // Same shared AudioPlayer as ExerciseActivity. The base block is not run.
      WarmupGameActivity_MembersInjector.injectAudioPlayer(instance, appComponent.audioPlayer.get());
      return instance;
    }

    @Override
    public void injectCustomActivity(CustomActivity activity) {
      // Plain CustomActivity injection, running only the base block.
      injectCustomActivity2(activity);
    }

    @Override
    public void injectSingleFragment(SingleFragmentActivity activity) {
      // SingleFragmentActivity gets only the base block.
      injectCustomActivity2(activity);
    }

    @Override
    public void injectActivity(CalculateStepsGoalActivity activity) {
      // The four fit steps activities, this one and the next three, get only the base block.
      injectCustomActivity2(activity);
    }

    @Override
    public void injectActivity(FitStepsInfoActivity activity) {
      injectCustomActivity2(activity);
    }

    @Override
    public void injectActivity(FitStepsInfoEnableActivity activity) {
      injectCustomActivity2(activity);
    }

    @Override
    public void injectActivity(FitStepsSelectGoalActivity activity) {
      injectCustomActivity2(activity);
    }

    @Override
    public void injectSignInActivity(SignInActivity activity) {
      // Delegates to the sign-in injector, which adds availability, checkup and session members.
      injectSignInActivity2(activity);
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
      injectSplashActivity2(activity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    @Override
    public void injectCheckupExpandedActivity(CheckupExpandedActivity activity) {
      injectCheckupExpandedActivity2(activity);
    }

    @Override
    public void injectCoachSelectionActivity(CoachSelectionActivity activity) {
      injectCoachSelectionActivity2(activity);
    }

    @Override
    public void injectManageDataActivity(ManageDataActivity activity) {
      injectManageDataActivity2(activity);
    }

    @Override
    public void injectFitPermissionsActivity(FitPermissionsActivity activity) {
      // Delegates to injectFitPermissionsActivity2, which skips the base block.
      injectFitPermissionsActivity2(activity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
      // SettingsActivity gets only the base block.
      injectCustomActivity2(activity);
    }

    @Override
    public void inject(ExpandedStateActivity activity) {
      // The card activities below also go through injectExpandedStateActivity2, so each gets the
      // base block plus a connectivity state use case.
      injectExpandedStateActivity2(activity);
    }

    @Override
    public void inject(AudioCardActivity activity) {
      injectExpandedStateActivity2(activity);
    }

    @Override
    public void inject(EduCardActivity activity) {
      injectExpandedStateActivity2(activity);
    }

    @Override
    public void inject(PhysCardActivity activity) {
      injectExpandedStateActivity2(activity);
    }

    @Override
    public void inject(WarmupCardActivity activity) {
      injectExpandedStateActivity2(activity);
    }

    @Override
    public void inject(MotionCoachTechniqueListActivity activity) {
      // Gets the base block only, as do the two onboarding activities after it.
      injectCustomActivity2(activity);
    }

    @Override
    public void inject(BestExerciseTimeActivity activity) {
      injectCustomActivity2(activity);
    }

    @Override
    public void inject(CongratulationsActivity activity) {
      injectCustomActivity2(activity);
    }

    @Override
    public void inject(GeneratingDayOneActivity activity) {
      injectGeneratingDayOneActivity2(activity);
    }

    @Override
    public void inject(NotificationPrimerActivity activity) {
      injectNotificationPrimerActivity2(activity);
    }

    @Override
    public void inject(RecommendedFirstSessionActivity activity) {
      injectRecommendedFirstSessionActivity2(activity);
    }

    @Override
    public void inject(QuestionActivity activity) {
      injectQuestionActivity2(activity);
    }

    @Override
    public void inject(AudioTrainingActivity activity) {
      injectAudioTrainingActivity2(activity);
    }

    @Override
    public void inject(CompletedPhysTrainingActivity activity) {
      injectCompletedPhysTrainingActivity2(activity);
    }

    @Override
    public void inject(EduLinearTrainingActivity activity) {
      // EduLinearTrainingActivity receives only the base block.
      injectCustomActivity2(activity);
    }

    @Override
    public void inject(EduTrainingActivity activity) {
      injectEduTrainingActivity2(activity);
    }

    @Override
    public void inject(PhysTrainingActivity activity) {
      injectPhysTrainingActivity2(activity);
    }

    @Override
    public void injectMembers(TrainingFeedbackActivity activity) {
      // Named injectMembers in the base type, and delegates like the others.
      injectTrainingFeedbackActivity(activity);
    }

    @Override
    public void injectMembers(VideoComponentActivity activity) {
      // VideoComponentActivity gets the base block only.
      injectCustomActivity2(activity);
    }

    @Override
    public void inject(ExerciseActivity activity) {
      injectExerciseActivity2(activity);
    }

    @Override
    public void inject(WarmupGameActivity activity) {
      injectWarmupGameActivity2(activity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Returns a new builder per call, each carrying this exact activity component.
      return new FragmentBuilder(appComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * Built anew on each call through Guava's ImmutableSet.of overload that takes six values and
     * an array: six keys first, then 43 in the array, 49 in all. A duplicate key would be dropped
     * silently rather than rejected.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(AudioCardViewModelKeyProvider.getKey(),
          BestExerciseTimeViewModelKeyProvider.viewModelKey(), BodyPositioningViewModelKeyFactory.keyValue(),
          BrowseViewModelKey.getKey(), CalculateStepsGoalViewModelKeyProvider.viewModelKey(),
          CameraPermissionViewModelKeyFactory.keyValue(),
          new String[]{CheckupExpandedViewModelKeyProvider.getCheckupExpandedViewModelKey(),
          CheckupWebQuestionnaireViewModelKeyProvider.getCheckupWebQuestionnaireViewModelKey(), CongratulationsViewModelKeyProvider.viewModelKey(),
          CourseEnrollmentViewModelKeyProvider.getKey(),
          CourseListViewModelKeyProvider.getKey(),
          EduCardViewModelKeyProvider.getKey(), EduLinearAudioTrainingViewModelKey.getViewModelClassName(),
          EduLinearTrainingViewModelKey.getViewModelClassName(), ExerciseViewModelClassNameFactory.provideClassName(),
          ExpandedStateViewModelKeyProvider.getKey(), ExplanationVideoViewModelClassNameFactory.provideClassName(),
          ExtendPhysCardExpandedViewModelKeyProvider.getKey(), FinishKCCViewModelClassNameFactory.provideClassName(),
          FitStepsEnableInfoViewModelKeyProvider.viewModelKey(), FitStepsSelectGoalViewModelKeyProvider.viewModelKey(),
          GeneratingDayOneViewModelKeyProvider.viewModelKey(), GuidedTodayViewModelKey.getKey(),
          IntroductionViewModelClassNameFactory.provideClassName(), LibraryViewModelKey.getKey(),
          LoadExerciseViewModelClassNameFactory.provideClassName(), LoadWarmupViewModelKeyFactory.provideKey(),
          MainViewModelKeyProvider.getViewModelKey(), MotionCoachExerciseDetailViewModelKeyProvider.viewModelKey(),
          MotionCoachHowToViewModelKeyProvider.viewModelKey(), MotionCoachLibraryViewModelKey.getKey(),
          MotionCoachTechniqueListViewModelKeyProvider.viewModelKey(), NotificationPrimerViewModelKeyProvider.viewModelKey(),
          PhonePositionViewModelKeyFactory.keyValue(), PhoneTiltAngleViewModelKeyFactory.keyValue(),
          PhoneTiltVideoViewModelKeyFactory.keyValue(), PhysCardViewModelKeyProvider.getKey(),
          ProgressViewModelKey.getKey(), RecommendedFirstSessionViewModelKeyProvider.viewModelKey(),
          SetStepTrackingGoalViewModelKeyProvider.viewModelKey(), SettingsViewModelKey.getKey(),
          SharedExerciseViewModelClassNameFactory.provideClassName(), StepBackViewModelClassNameFactory.provideClassName(),
          TrackingViewModelClassNameFactory.provideClassName(), TrainingFeedbackViewModelNameProvider.viewModelName(),
          VideoComponentViewModelNameProvider.viewModelName(), VolumeCheckViewModelClassNameFactory.provideClassName(),
          WarmUpGameViewModelKeyFactory.provideKey(), WarmupCardViewModelKeyProvider.viewModelKey()});
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call passes the application, a freshly built key set and a new ViewModelCBuilder.
      // Every view model component created this way is parented to this activity's retained
      // component, not to the activity component itself.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContext),
          getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedComponent));
    }
  }

  /**
   * The per-fragment component. It reaches the activity component for the lifecycle observer and
   * the view model factory, the retained component for today bindings, and the root for everything
   * else.
   */
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final AppComponent appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final ActivityComponentImpl activityComponent;

    /**
     * Keeps the three ancestor references for the inject methods.
     */
    private FragmentComponentImpl(AppComponent appComponent,
                                  ActivityRetainedComponentImpl activityRetainedComponent,
                                  ActivityComponentImpl activityComponent, Fragment fragment) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * CustomFragment receives only the two base members and nothing type-specific. The
     * lifecycle observer comes from the activity component, and the use case comes from the root
     * component. Screen fragments below run this same pair first.
     */
    private CustomFragment injectView(CustomFragment view) {
      FragmentMembersInjector.injectLifecycleObserver(view, ActivityComponentImpl.lifeCycleObserverOf(activityComponent));
      FragmentMembersInjector.injectUseCase(view, appComponent.refresherWithStatus());
      return view;
    }

    /**
     * Runs the base pair, then sets a new DatabaseCacheStore.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment fragment) {
      injectView(fragment);
      SettingsFragment_MembersInjector.injectDependency(fragment, appComponent.databaseCacheStore());
      return fragment;
    }

    /**
     * TodayFragment pulls from all three parent scopes: the activity for the observer, the
     * retained component for the today events and step tracking use cases, and the root for the
     * rest.
     */
    private TodayFragment injectTodayFragment2(TodayFragment fragment) {
      injectView(fragment);
      // Receives a StepTrackingUseCaseImpl in the member named today use case.
      TodayFragment_MembersInjector.injectTodayUseCase(fragment, activityRetainedComponent.stepTrackingUseCaseImpl());
      TodayFragment_MembersInjector.injectSettingsStore(fragment, appComponent.gdprAbTestingUseCase());
      // A new card offers use case per injection, which brings its own persister, repository and
      // DAOs.
      TodayFragment_MembersInjector.injectRecordUseCase(fragment, appComponent.getCardOffersUseCase());
      // The provider holds the PerformanceMonitoringUseCase of the root's analyticsTracker field.
      TodayFragment_MembersInjector.injectStepsUseCase(fragment, appComponent.analyticsTracker.get());
      // todayTilesEvents() is new per call, together with its own select-tile use case.
      TodayFragment_MembersInjector.injectGoalUseCase(fragment, activityRetainedComponent.todayTilesEvents());
      return fragment;
    }

    private CourseListFragment injectCourseListFragment2(CourseListFragment fragment) {
      injectView(fragment);
      // Sets three new objects: a today cache, an A/B testing use case and a card offers use case.
      CourseListFragmentMembersInjector.injectTodayUseCase(fragment, appComponent.todayTilesCache());
      CourseListFragmentMembersInjector.injectHelper(fragment, appComponent.gdprAbTestingUseCase());
      CourseListFragmentMembersInjector.injectUseCase(fragment, appComponent.getCardOffersUseCase());
      return fragment;
    }

    /**
     * The base pair is not run; only the shared AudioPlayer and SharedPreferences are set.
     */
    private ExerciseFragment injectExerciseFragment2(ExerciseFragment fragment) {
      ExerciseFragment_MembersInjector.injectAudioPlayer(fragment, appComponent.audioPlayer.get());
      ExerciseFragment_MembersInjector.injectSharedPreferences(fragment, appComponent.sharedPreferences.get());
      return fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates so fragment-level view models use the same factory wiring and key set as the
      // activity. Each call still yields a new factory and a new builder.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectFragment(CustomFragment view) {
      // Runs the base pair only.
      injectView(view);
    }

    /**
     * SetStepTrackingGoalDialog, VolumeCheckFragment, ExplanationVideoFragment and
     * CameraPermissionFragment receive nothing. These overrides exist because
     * FragmentComponentBase declares them, which lets callers call inject the same way for
     * every fragment type.
     */
    @Override
    public void injectDialog(SetStepTrackingGoalDialog dialog) {
      // no-op
    }

    @Override
    public void injectProgressFragment(ProgressFragment fragment) {
      // ProgressFragment gets only the base pair.
      injectView(fragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
      injectSettingsFragment2(fragment);
    }

    @Override
    public void injectGuidedTodayFragment(GuidedTodayFragment guideAnytimeFragment) {
      // GuidedTodayFragment gets only the base pair.
      injectView(guideAnytimeFragment);
    }

    @Override
    public void injectTodayFragment(TodayFragment todayFragment) {
      // Delegates to injectTodayFragment2, which draws on all three parent scopes.
      injectTodayFragment2(todayFragment);
    }

    @Override
    public void inject(CourseListFragment fragment) {
      injectCourseListFragment2(fragment);
    }

    /**
     * The kcc fragments all take their AudioPlayer from the root component's provider, which is
     * a singleton, so they share one instance.
     */
    @Override
    public void inject(BodyPositioningFragment booypFragment) {
      BodyPositioningFragment_MembersInjector.injectAudioPlayer(booypFragment, appComponent.audioPlayer.get());
    }

    /**
     * Receives nothing.
     */
    @Override
    public void inject(CameraPermissionFragment cameraPermissionFragment) {
      // no-op
    }

    @Override
    public void inject(ExerciseFragment fragment) {
      // Delegates to the two-member injector.
      injectExerciseFragment2(fragment);
    }

    /**
     * Receives nothing.
     */
    @Override
    public void inject(ExplanationVideoFragment fragment) {
      // no-op
    }

    @Override
    public void inject(IntroductionFragment introductionFragment) {
      // Gets the same shared AudioPlayer as the other kcc fragments; the four fragments below
      // follow suit.
      IntroductionFragment_MembersInjector.injectAudioPlayer(introductionFragment, appComponent.audioPlayer.get());
    }

    @Override
    public void inject(PhonePositionFragment fragment) {
      PhonePositionFragment_MembersInjector.injectAudioPlayer(fragment, appComponent.audioPlayer.get());
    }

    @Override
    public void inject(PhoneTiltAngleFragment fragment) {
      PhoneTiltAngleFragment_MembersInjector.injectAudioPlayer(fragment, appComponent.audioPlayer.get());
    }

    @Override
    public void inject(PhoneTiltVideoFragment fragment) {
      PhoneTiltVideoFragment_MembersInjector.injectAudioPlayer(fragment, appComponent.audioPlayer.get());
    }

    @Override
    public void inject(StepBackFragment fragment) {
      StepBackFragmentMembersInjector.injectAudioPlayer(fragment, appComponent.audioPlayer.get());
    }

    @Override
    public void inject(VolumeCheckFragment fragment) {
      // no-op
    }

    @Override
    public void inject(WarmUpGameFragment warmUpGameFragment) {
      // The warm-up game fragment also gets only the shared AudioPlayer.
      WarmUpGameFragment_MembersInjector.injectAudioPlayer(warmUpGameFragment, appComponent.audioPlayer.get());
    }
  }

  /**
   * The view model component, one per SavedStateHandle. None of its 49 providers is wrapped in
   * DoubleCheck, so each get() builds a new view model with new helper objects, reusing only the
   * cached bindings of the retained and root components.
   */
  private static final class ViewModelComponentImpl extends ViewComponentBase {
    private Provider<AudioCardViewModel> audioCardViewModelProvider;
    private Provider<BestExerciseTimeViewModel> bestExerciseTimeViewModelProvider;
    private Provider<BodyPositioningViewModel> bodyPositioningViewModelProvider;
    private Provider<BrowseViewModel> browseViewModelProvider;
    private Provider<CalculateStepsGoalViewModel> calculateStepsGoalViewModelProvider;
    private Provider<CameraPermissionViewModel> cameraPermissionViewModelProvider;
    private Provider<CheckupExpandedViewModel> checkupExpandedViewModelProvider;
    private Provider<CheckupWebQuestionnaireViewModel> checkupWebQuestionnaireViewModelProvider;
    private Provider<CongratulationsViewModel> congratulationsViewModelProvider;
    private Provider<CourseEnrollmentViewModel> courseEnrollmentViewModelProvider;
    private Provider<CourseListViewModel> courseListViewModelProvider;
    private Provider<EduCardViewModel> eduCardViewModelProvider;
    private Provider<EduLinearAudioTrainingViewModel> eduLinearAudioTrainingViewModelProvider;
    private Provider<EduLinearTrainingViewModel> eduLinearTrainingViewModelProvider;
    private Provider<ExerciseViewModel> exerciseViewModelProvider;
    private Provider<ExpandedStateViewModel> expandedStateViewModelProvider;
    private Provider<ExplanationVideoViewModel> explanationVideoViewModelProvider;
    private Provider<ExtendPhysCardExpandedViewModel> extendPhysCardExpandedViewModelProvider;
    private Provider<FinishKCCViewModel> finishKCCViewModelProvider;
    private Provider<FitStepsEnableInfoViewModel> fitStepsEnableInfoViewModelProvider;
    private Provider<FitStepsSelectGoalViewModel> fitStepsSelectGoalViewModelProvider;
    private Provider<GeneratingDayOneViewModel> generatingDayOneViewModelProvider;
    private Provider<GuidedTodayViewModel> guidedTodayViewModelProvider;
    private Provider<IntroductionViewModel> introductionViewModelProvider;
    private Provider<LibraryViewModel> libraryViewModelProvider;
    private Provider<LoadExerciseViewModel> loadExerciseViewModelProvider;
    private Provider<LoadWarmupViewModel> loadWarmupViewModelProvider;
    private Provider<MainViewModel> mainViewModelProvider;
    private Provider<MotionCoachExerciseDetailViewModel> motionCoachExerciseDetailViewModelProvider;
    private Provider<MotionCoachHowToViewModel> motionCoachHowToViewModelProvider;
    private Provider<MotionCoachLibraryViewModel> motionCoachLibraryViewModelProvider;
    private Provider<MotionCoachTechniqueListViewModel> motionCoachTechniqueListViewModelProvider;
    private Provider<NotificationPrimerViewModel> notificationPrimerViewModelProvider;
    private Provider<PhonePositionViewModel> phonePositionViewModelProvider;
    private Provider<PhoneTiltAngleViewModel> phoneTiltAngleViewModelProvider;
    private Provider<PhoneTiltVideoViewModel> phoneTiltVideoViewModelProvider;
    private Provider<PhysCardViewModel> physCardViewModelProvider;
    private Provider<ProgressViewModel> progressViewModelProvider;
    private Provider<RecommendedFirstSessionViewModel> recommendedFirstSessionViewModelProvider;
    private Provider<SetStepTrackingGoalViewModel> setStepTrackingGoalViewModelProvider;
    private Provider<SettingsViewModel> settingsViewModelProvider;
    private Provider<SharedExerciseViewModel> sharedExerciseViewModelProvider;
    private Provider<StepBackViewModel> stepBackViewModelProvider;
    private Provider<TrackingViewModel> trackingViewModelProvider;
    private Provider<TrainingFeedbackViewModel> trainingFeedbackViewModelProvider;
    private Provider<VideoComponentViewModel> videoComponentViewModelProvider;
    private Provider<VolumeCheckViewModel> volumeCheckViewModelProvider;
    private Provider<WarmUpGameViewModel> warmUpGameViewModelProvider;
    private Provider<WarmupCardViewModel> warmupCardViewModelProvider;
    /**
     * Alias passed to each provider, so the cases can call this component's private helpers.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;
    private final AppComponent appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Stores the parents and then creates the providers.
     */
    private ViewModelComponentImpl(AppComponent appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam,
        SavedStateHandle savedStateHandleParam) {
      appComponent = appComponentParam;
      activityRetainedComponentImpl = activityRetainedComponentImplParam;
      // Creates the providers. No view model is built until a provider's get() runs.
      initialize(savedStateHandleParam);
    }

    // Each view model provider is bound to its index in the switching provider.
    private void initialize(SavedStateHandle savedStateHandleParam) {
      // The ids here must match the switch cases. For example, id 0 must stay AudioCardViewModel,
      // or the unchecked cast in get() would hand back the wrong type.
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
      // The last provider, id 48.
      warmupCardViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 48);
    }

    /**
     * Wraps the app-wide SharedKccApi in a new AssetRepository on each call. The spoken-texts,
     * assets and texts-by-key use cases each call it separately.
     */
    private AssetRepository assetRepository() {
      return new AssetRepository(appComponent.sharedKccApiProvider.get());
    }

    /**
     * A new use case over a new asset repository. The next two methods follow the same shape.
     */
    private GetSpokenTextsByKeyUseCase getSpokenTextsByKeyUseCase() {
      return new GetSpokenTextsByKeyUseCase(assetRepository());
    }

    private GetTextsByKeyUseCase getTextsByKeyUseCase() {
      return new GetTextsByKeyUseCase(assetRepository());
    }

    private GetAssetsUseCase getAssetsUseCase() {
      return new GetAssetsUseCase(assetRepository());
    }

    private LoadScreenUseCase loadScreenUseCase() {
      // Unlike the detector and exercise-list use cases, this one and GetVideosForScreenUseCase
      // take the SharedKccApi directly, with no DetectorRepository in between.
      return new LoadScreenUseCase(appComponent.dispatcher(), appComponent.sharedKccApiProvider.get());
    }

    /**
     * Same inputs as loadScreenUseCase(): a new dispatcher and the shared SharedKccApi.
     */
    private GetVideosForScreenUseCase getVideosForScreenUseCase() {
      return new GetVideosForScreenUseCase(appComponent.dispatcher(), appComponent.sharedKccApiProvider.get());
    }

    /**
     * Each call wraps the app-wide SharedKccApi in a new DetectorRepository. GetDetectorsUseCase
     * and GetExerciseListUseCase therefore never share a repository instance.
     */
    private DetectorRepository detectorRepository() {
      return new DetectorRepository(appComponent.sharedKccApiProvider.get());
    }

    /**
     * Gets a new dispatcher and a new DetectorRepository; the exercise list use case below does
     * the same.
     */
    private GetDetectorsUseCase getDetectorsUseCase() {
      return new GetDetectorsUseCase(appComponent.dispatcher(), detectorRepository());
    }

    private GetExerciseListUseCase getExerciseListUseCase() {
      return new GetExerciseListUseCase(appComponent.dispatcher(), detectorRepository());
    }

    /**
     * This and the camera and config-value use cases all read the config holder from the
     * activity-retained component, not the app component.
     */
    private GetBodyPositionConfigUseCase getBodyPositionConfigUseCase() {
      return new GetBodyPositionConfigUseCase(activityRetainedComponentImpl.configHolderProvider.get());
    }

    /**
     * Reads the retained config holder, the same object as the body position use case above.
     */
    private GetCameraConfigUseCase getCameraConfigUseCase() {
      return new GetCameraConfigUseCase(activityRetainedComponentImpl.configHolderProvider.get());
    }

    /**
     * Also reads that one retained config holder.
     */
    private GetConfigValueUseCase getConfigValueUseCase() {
      return new GetConfigValueUseCase(activityRetainedComponentImpl.configHolderProvider.get());
    }

    /**
     * Builds an ImageToBitmapUseCase around a new preprocessor that reads the app-wide pose model
     * holder.
     */
    private ImageToBitmapUseCase imageToBitmapUseCase() {
      return new ImageToBitmapUseCase(new ImagePreprocessor(appComponent.kccRepositoryProvider.get()));
    }

    /**
     * A new InferPoseModelTFLiteUseCase is built on every call. The benchmark timer and model
     * holder come from the app-wide providers, so all instances read the same pose model
     * sources. Only the use case object itself is new.
     */
    private InferPoseModelTFLiteUseCase inferPoseModelTFLiteUseCase() {
      return new InferPoseModelTFLiteUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContext),
          new ExtractBodyUseCase(new PoseJointExtractor(), new LimbBuilder()),
          appComponent.kccUtilsProvider.get(), appComponent.kccRepositoryProvider.get());
    }

    /**
     * Creates a new tracker with five new mapper instances on every call. The mappers are
     * passed positionally (screen, button, permission, permission state, progress), so their order
     * must match the KccEventTracker constructor. Only the KaiaTracker is shared, through the root
     * provider.
     */
    private KccEventTracker kccEventTracker() {
      return new KccEventTracker(appComponent.kaiaTracker.get(), new ScreenMapper(), new ButtonLabelMapper(),
          new AppPermissionMapper(), new PermissionStateMapper(), new ProgressTypeMapper());
    }

    /**
     * Builds a new repository per call, wrapping a new KccEventTracker. View model case 43 calls
     * it fourteen times, so one TrackingViewModel brings fourteen trackers and seventy mapper
     * objects.
     */
    private com.dorbeno.kcc.data.repository.AnalyticsTracker kccTrackingRepository() {
      return KccEventRepositoryFactory.newInstance(kccEventTracker());
    }

    /**
     * Wraps a new OnboardingPrefs.
     */
    private GetIsFirstTimeUserUseCase getIsFirstTimeUserUseCase() {
      return new GetIsFirstTimeUserUseCase(appComponent.onboardingPrefs());
    }

    /**
     * Builds a new label provider with its own LocalizedStrings.
     */
    private PainAreaLabelProvider createSessionUseCase() {
      return new PainAreaLabelProvider(appComponent.localizedStrings());
    }

    /**
     * This one call makes two LocalizedStrings: one passed directly and one inside the
     * PainAreaLabelProvider from createSessionUseCase().
     */
    private PainHelpTextUseCase createPainHelpTextUseCase() {
      return new PainHelpTextUseCase(appComponent.getUserUseCase(), createSessionUseCase(), appComponent.localizedStrings());
    }

    /**
     * Same inputs as createPainHelpTextUseCase(), so it too makes two LocalizedStrings per call.
     */
    private PainTagsBuilder painTagsBuilder() {
      return new PainTagsBuilder(appComponent.getUserUseCase(), createSessionUseCase(), appComponent.localizedStrings());
    }

    /**
     * Each call builds two scorers, one directly and one inside scoreCalculator(), each on its own
     * A/B testing use case, plus a new user provider.
     */
    private CardAccessUseCase cardAccessUseCase() {
      return new CardAccessUseCase(appComponent.cardOfferScorer(), appComponent.scoreCalculator(), appComponent.getUserUseCase());
    }

    /**
     * Builds a repository helper, which carries a full session manager graph, next to the shared
     * API service.
     */
    private DisengageUniversalCardUseCase createDisengageUseCase() {
      return new DisengageUniversalCardUseCase(appComponent.preLoadDataUseCase(), appComponent.apiService.get());
    }

    // Keys are the fully qualified class names of the view models.
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Sized for the 49 entries that follow. Each typed provider is cast through the raw Provider
      // type to fit Provider<ViewModel>. Guava's build() throws IllegalArgumentException if two
      // entries repeat a key. The map is rebuilt on each call, but the providers in it are this
      // component's fields.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(49)
          .put("com.dorbeno.app.view.main.training.audiocard.AudioCardViewModel", ((Provider) audioCardViewModelProvider))
          .put("com.dorbeno.app.view.onboarding.BestExerciseTimeViewModel", ((Provider) bestExerciseTimeViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.BodyPositioningViewModel", ((Provider) bodyPositioningViewModelProvider))
          .put("com.dorbeno.app.view.main.progress.BrowseViewModel", ((Provider) browseViewModelProvider))
          .put("com.dorbeno.app.view.fitsteps.CalculateStepsGoalViewModel", ((Provider) calculateStepsGoalViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.CameraPermissionViewModel", ((Provider) cameraPermissionViewModelProvider))
          .put("com.dorbeno.app.view.main.checkups.CheckupExpandedViewModel", ((Provider) checkupExpandedViewModelProvider))
          .put("com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireViewModel", ((Provider) checkupWebQuestionnaireViewModelProvider))
          .put("com.dorbeno.app.view.onboarding.CongratulationsViewModel", ((Provider) congratulationsViewModelProvider))
          .put("com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentViewModel", ((Provider) courseEnrollmentViewModelProvider))
          .put("com.dorbeno.app.view.main.training.courseenrollment.CourseListViewModel", ((Provider) courseListViewModelProvider))
          .put("com.dorbeno.app.view.main.training.educard.EduCardViewModel", ((Provider) eduCardViewModelProvider))
          .put("com.dorbeno.app.view.trainings.EduLinearAudioTrainingViewModel", ((Provider) eduLinearAudioTrainingViewModelProvider))
          .put("com.dorbeno.app.view.trainings.EduLinearTrainingViewModel", ((Provider) eduLinearTrainingViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.ExerciseViewModel", ((Provider) exerciseViewModelProvider))
          .put("com.dorbeno.app.view.main.training.ExpandedStateViewModel", ((Provider) expandedStateViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.ExplanationVideoViewModel", ((Provider) explanationVideoViewModelProvider))
          .put("com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedViewModel", ((Provider) extendPhysCardExpandedViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.FinishKCCViewModel", ((Provider) finishKCCViewModelProvider))
          .put("com.dorbeno.app.view.fitsteps.FitStepsEnableInfoViewModel", ((Provider) fitStepsEnableInfoViewModelProvider))
          .put("com.dorbeno.app.view.fitsteps.FitStepsSelectGoalViewModel", ((Provider) fitStepsSelectGoalViewModelProvider))
          .put("com.dorbeno.app.view.onboarding.GeneratingDayOneViewModel", ((Provider) generatingDayOneViewModelProvider))
          .put("com.dorbeno.app.view.main.today.GuidedTodayViewModel", ((Provider) guidedTodayViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.IntroductionViewModel", ((Provider) introductionViewModelProvider))
          .put("com.dorbeno.app.view.main.library.LibraryViewModel", ((Provider) libraryViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.LoadExerciseViewModel", ((Provider) loadExerciseViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.LoadWarmupViewModel", ((Provider) loadWarmupViewModelProvider))
          .put("com.dorbeno.app.view.main.MainViewModel", ((Provider) mainViewModelProvider))
          .put("com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailViewModel", ((Provider) motionCoachExerciseDetailViewModelProvider))
          .put("com.dorbeno.app.view.motioncoach.MotionCoachHowToViewModel", ((Provider) motionCoachHowToViewModelProvider))
          .put("com.dorbeno.app.view.main.library.MotionCoachLibraryViewModel", ((Provider) motionCoachLibraryViewModelProvider))
          .put("com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListViewModel", ((Provider) motionCoachTechniqueListViewModelProvider))
          .put("com.dorbeno.app.view.onboarding.NotificationPrimerViewModel", ((Provider) notificationPrimerViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.PhonePositionViewModel", ((Provider) phonePositionViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModel", ((Provider) phoneTiltAngleViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.PhoneTiltVideoViewModel", ((Provider) phoneTiltVideoViewModelProvider))
          .put("com.dorbeno.app.view.main.training.physcard.PhysCardViewModel", ((Provider) physCardViewModelProvider))
          .put("com.dorbeno.app.view.main.progress.ProgressViewModel", ((Provider) progressViewModelProvider))
          .put("com.dorbeno.app.view.onboarding.RecommendedFirstSessionViewModel", ((Provider) recommendedFirstSessionViewModelProvider))
          .put("com.dorbeno.app.view.fitsteps.SetStepTrackingGoalViewModel", ((Provider) setStepTrackingGoalViewModelProvider))
          .put("com.dorbeno.app.view.main.progress.SettingsViewModel", ((Provider) settingsViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.SharedExerciseViewModel", ((Provider) sharedExerciseViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.StepBackViewModel", ((Provider) stepBackViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.TrackingViewModel", ((Provider) trackingViewModelProvider))
          .put("com.dorbeno.app.view.trainings.feedback.TrainingFeedbackViewModel", ((Provider) trainingFeedbackViewModelProvider))
          .put("com.dorbeno.app.view.trainings.universalcard.VideoComponentViewModel", ((Provider) videoComponentViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.VolumeCheckViewModel", ((Provider) volumeCheckViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.WarmUpGameViewModel", ((Provider) warmUpGameViewModelProvider))
          .put("com.dorbeno.app.view.main.training.warmupcard.WarmupCardViewModel", ((Provider) warmupCardViewModelProvider))
          .build();
    }

    // Provider for the view model bindings of this component, told apart by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      /**
       * Lets the cases call this component's private helpers, such as the kcc use cases.
       */
      private final ViewModelComponentImpl viewModelComponent;

      private final int id;

      SwitchingProvider(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      /**
       * Every case constructs a new view model on each call.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            // Combines the download use case from the retained component, a new score calculator
            // and the shared CardTrackingUseCase.
            return (T) new AudioCardViewModel(activityRetainedComponent.exerciseMediaUseCase(), appComponent.scoreCalculator(),
                appComponent.cardTrackingUseCaseProvider.get());
          case 1:
            // Takes one new onboarding tracker.
            return (T) new BestExerciseTimeViewModel(appComponent.trackingStateUseCase());
          case 2:
            // Ten positional arguments. The phone angle updates use case is the retained-scope
            // instance, while AngleRanges and Debouncer are new for each view model.
            return (T) new BodyPositioningViewModel(viewModelComponent.imageToBitmapUseCase(),
                viewModelComponent.inferPoseModelTFLiteUseCase(), viewModelComponent.getSpokenTextsByKeyUseCase(),
                activityRetainedComponent.getPhoneAngleUpdatesUseCaseProvider.get(), new AngleRanges(), new Debouncer(),
                viewModelComponent.getDetectorsUseCase(), viewModelComponent.getBodyPositionConfigUseCase(),
                viewModelComponent.getExerciseListUseCase(), viewModelComponent.getConfigValueUseCase());
          case 3:
            // Takes the shared GetPhysExercisesUseCase (id 33), two motion coach helpers from the
            // retained component, two new trackers over the TrackingRepository and a new boolean
            // result use case.
            return (T) new BrowseViewModel(appComponent.getPhysExercisesUseCaseProvider.get(),
                activityRetainedComponent.browseMotionCoachExercisesUseCase(), activityRetainedComponent.motionCoachExerciseDataFactory(),
                new SelectExerciseTracker(appComponent.exerciseHistoryRepository.get()),
                new SelectButtonTracker(appComponent.exerciseHistoryRepository.get()), appComponent.booleanResultUseCase());
          case 4:
            // Its only dependency is a new metrics provider.
            return (T) new CalculateStepsGoalViewModel(activityRetainedComponent.metricsProvider());
          case 5:
            // Its only dependency is a load screen use case.
            return (T) new CameraPermissionViewModel(viewModelComponent.loadScreenUseCase());
          case 6:
            // Takes three new objects: the expanded use case, the checkup use case and the today
            // cache.
            return (T) new CheckupExpandedViewModel(appComponent.checkupExpandedUseCase(), appComponent.checkupUseCase(),
                appComponent.todayTilesCache());
          case 7:
            // Takes the shared EnvironmentRepository and a new A/B testing use case.
            return (T) new CheckupWebQuestionnaireViewModel(appComponent.localRepositoryProvider.get(), appComponent.gdprAbTestingUseCase());
          case 8:
            // NotificationPrimerViewModel in case 32 takes the same scheduler and
            // onboarding-tracking pair, in the same order.
            return (T) new CongratulationsViewModel(appComponent.deviceSettingsUseCase(), appComponent.trackingStateUseCase());
          case 9:
            // Both use cases are built inline. ProgramRepository and TodayRepository are the
            // shared ones, and the subscription use case also gets a new today cache.
            return (T) new CourseEnrollmentViewModel(
                new GetProgramsUseCase(appComponent.programRepository.get(), appComponent.todayRepository.get()),
                new SubscriptionProgramUseCase(appComponent.todayTilesCache(), appComponent.apiService.get(), appComponent.programRepository.get()));
          case 10:
            // Takes one inline enrollment use case over the shared ProgramRepository.
            return (T) new CourseListViewModel(new ProgramEnrollmentUseCase(appComponent.programRepository.get()));
          case 11:
            // Takes a new A/B testing use case and the shared CardTrackingUseCase.
            return (T) new EduCardViewModel(appComponent.gdprAbTestingUseCase(), appComponent.cardTrackingUseCaseProvider.get());
          case 12:
            // Takes only the retained component's download use case.
            return (T) new EduLinearAudioTrainingViewModel(activityRetainedComponent.exerciseMediaUseCase());
          case 13:
            // Takes two retained-component helpers, each new, and the shared CardTrackingUseCase.
            return (T) new EduLinearTrainingViewModel(activityRetainedComponent.eduLinearTrainingUseCase(),
                activityRetainedComponent.exerciseMediaUseCase(), appComponent.cardTrackingUseCaseProvider.get());
          case 14:
            // This constructor takes thirteen positional arguments. SharedPreferences,
            // AudioPlayer and ExerciseRepository come from app-level providers. The config
            // holder behind the two config use cases comes from the activity-retained provider.
            return (T) new ExerciseViewModel(viewModelComponent.imageToBitmapUseCase(),
                viewModelComponent.inferPoseModelTFLiteUseCase(), appComponent.sharedPreferences.get(),
                viewModelComponent.getSpokenTextsByKeyUseCase(), appComponent.audioPlayer.get(), new CountdownLabelResolver(),
                new HoldRepeatLabelResolver(), appComponent.exerciseRepository.get(),
                new SetFirstTimeUserUseCase(appComponent.onboardingPrefs()), viewModelComponent.loadScreenUseCase(),
                viewModelComponent.getBodyPositionConfigUseCase(), viewModelComponent.kccTrackingRepository(),
                viewModelComponent.getCameraConfigUseCase());
          case 15:
            // Takes only a new connectivity state use case.
            return (T) new ExpandedStateViewModel(appComponent.connectivityStateUseCase());
          case 16:
            // Takes only a load screen use case.
            return (T) new ExplanationVideoViewModel(viewModelComponent.loadScreenUseCase());
          case 17:
            // Ten arguments, in an order that differs from PhysCardViewModel's. VideoTracker is
            // built inline over the shared video tracking reporter (id 35).
            return (T) new ExtendPhysCardExpandedViewModel(appComponent.motionCoachSessionState(),
                viewModelComponent.cardAccessUseCase(), appComponent.imageLoaderUseCase(), appComponent.videoDownloadUseCase(),
                viewModelComponent.createPainHelpTextUseCase(), viewModelComponent.painTagsBuilder(),
                appComponent.cardTrackingUseCaseProvider.get(), new VideoTracker(appComponent.analyticsClient.get()),
                activityRetainedComponent.trackSelectTileUseCase(), appComponent.connectivityStateUseCase());
          case 18:
            // Takes only the retained config holder.
            return (T) new FinishKCCViewModel(activityRetainedComponent.configHolderProvider.get());
          case 19:
            // Takes the feature enabled use case, which has no arguments, plus steps availability.
            return (T) new FitStepsEnableInfoViewModel(appComponent.featureEnabledUseCase(),
                activityRetainedComponent.stepsAvailability());
          case 20:
            // Takes a steps state factory and a step goal setter, both new for each view model.
            return (T) new FitStepsSelectGoalViewModel(activityRetainedComponent.stepsStateFactory(),
                activityRetainedComponent.stepGoalSetter());
          case 21:
            // Takes a today state loader and a feature flag, both new.
            return (T) new GeneratingDayOneViewModel(activityRetainedComponent.todayStateLoader(),
                activityRetainedComponent.todayFeatureFlag());
          case 22:
            // CheckupExpandedDataMapper is created inline with new. Each GuidedTodayViewModel
            // therefore owns a mapper that no other view model shares. The arguments are
            // positional, so reordering them breaks the constructor call.
            return (T) new GuidedTodayViewModel(activityRetainedComponent.todayStateLoader(),
                activityRetainedComponent.todayFeatureFlag(), activityRetainedComponent.todayTilesEvents(),
                activityRetainedComponent.todayScreenListener(), activityRetainedComponent.todayTileListener(),
                activityRetainedComponent.todayViewListener(), activityRetainedComponent.todayTilesRenderer(),
                activityRetainedComponent.todayNavigator(), activityRetainedComponent.mainCallbacks(),
                appComponent.analyticsTracker.get(), new CheckupExpandedDataMapper(),
                appComponent.cardTrackingUseCaseProvider.get(), appComponent.exerciseHistoryRepository.get(),
                appComponent.connectivityStateUseCase());
          case 23:
            // Takes two kcc use cases.
            return (T) new IntroductionViewModel(viewModelComponent.getSpokenTextsByKeyUseCase(),
                viewModelComponent.loadScreenUseCase());
          case 24:
            // Takes a bookmark use case built inline, the shared GetPhysExercisesUseCase and a new
            // boolean result use case.
            return (T) new LibraryViewModel(new BookmarkUseCase(appComponent.apiService.get()),
                appComponent.getPhysExercisesUseCaseProvider.get(), appComponent.booleanResultUseCase());
          case 25:
            // The shared ExerciseRepository is passed twice, once inside GetExerciseUseCase and
            // once directly. The retained config holder is also passed twice, once inside
            // SaveBodyPositionConfigUseCase and once directly.
            return (T) new LoadExerciseViewModel(
                new GetExerciseUseCase(appComponent.dispatcher(), appComponent.exerciseRepository.get()),
                activityRetainedComponent.configHolderProvider.get(), appComponent.exerciseRepository.get(),
                new SaveBodyPositionConfigUseCase(activityRetainedComponent.configHolderProvider.get()),
                appComponent.sharedPreferences.get());
          case 26:
            // The mode holder and config holder come from activity-retained providers.
            // SharedPreferences comes from the app-level provider also used by cases 14 and 25.
            return (T) new LoadWarmupViewModel(activityRetainedComponent.kccModeHolderProvider.get(),
                activityRetainedComponent.configHolderProvider.get(), viewModelComponent.getIsFirstTimeUserUseCase(),
                new LoadWarmupGameUseCase(appComponent.dispatcher(), activityRetainedComponent.warmupGameRepositoryProvider.get()),
                appComponent.sharedPreferences.get());
          case 27:
            // ButtonLabelMapper and ScreenMapper are created inline. Each MainViewModel gets its
            // own pair, and no other case in this switch builds them.
            return (T) new MainViewModel(appComponent.apiService.get(), activityRetainedComponent.mainCallbacks(),
                appComponent.syncUseCase(), appComponent.localRepositoryProvider.get(),
                new SelectButtonTracker(appComponent.exerciseHistoryRepository.get()), new mapper.ButtonLabelMapper(), new mapper.ScreenNameMapper());
          case 28:
            // Takes the shared MediaUriProvider (id 39), a new scorer and the TrackingRepository.
            return (T) new MotionCoachExerciseDetailViewModel(appComponent.exerciseUseCase.get(),
                activityRetainedComponent.motionCoachScorer(), appComponent.exerciseHistoryRepository.get());
          case 29:
            // Takes only the TrackingRepository.
            return (T) new MotionCoachHowToViewModel(appComponent.exerciseHistoryRepository.get());
          case 30:
            // Takes a new browse use case and a new data factory.
            return (T) new MotionCoachLibraryViewModel(activityRetainedComponent.browseMotionCoachExercisesUseCase(),
                activityRetainedComponent.motionCoachExerciseDataFactory(), appComponent.exerciseHistoryRepository.get());
          case 31:
            // Takes a new repository and a new scorer from the retained component.
            return (T) new MotionCoachTechniqueListViewModel(activityRetainedComponent.motionCoachExerciseRepository(),
                activityRetainedComponent.motionCoachScorer(), appComponent.exerciseHistoryRepository.get());
          case 32:
            return (T) new NotificationPrimerViewModel(appComponent.deviceSettingsUseCase(), appComponent.trackingStateUseCase());
          case 33:
            // Five arguments. The first-time check and the set and get use cases each wrap a
            // separate OnboardingPrefs, all over one SharedPreferences.
            return (T) new PhonePositionViewModel(viewModelComponent.getSpokenTextsByKeyUseCase(),
                viewModelComponent.getIsFirstTimeUserUseCase(), new SetSkipPhonePositionScreenUseCase(appComponent.onboardingPrefs()),
                new GetSkipPhonePositionScreenUseCase(appComponent.onboardingPrefs()), viewModelComponent.loadScreenUseCase());
          case 34:
            // Eleven arguments. The mode holder and the phone angle use case are retained-scope
            // instances, and the seven helpers after them are new for each view model.
            return (T) new PhoneTiltAngleViewModel(viewModelComponent.getSpokenTextsByKeyUseCase(),
                activityRetainedComponent.kccModeHolderProvider.get(), viewModelComponent.loadScreenUseCase(),
                activityRetainedComponent.getPhoneAngleUpdatesUseCaseProvider.get(), new AngleRangeChecker(), new ElapsedTimer(),
                new TiltAngleCalculator(), new TiltStateResolver(), new PercentCalculator(), new TiltAngleAudioSelector(),
                new TiltAngleHintResolver());
          case 35:
            // Eight arguments, including three OnboardingPrefs objects and the shared
            // ExerciseRepository.
            return (T) new PhoneTiltVideoViewModel(viewModelComponent.getSpokenTextsByKeyUseCase(),
                viewModelComponent.getIsFirstTimeUserUseCase(), new SetSkipTiltVideoUseCase(appComponent.onboardingPrefs()),
                new GetSkipTiltVideoUseCase(appComponent.onboardingPrefs()), new CountdownTimerUseCase(),
                viewModelComponent.loadScreenUseCase(), viewModelComponent.getVideosForScreenUseCase(),
                appComponent.exerciseRepository.get());
          case 36:
            // PhysCardViewModel shares its card access, image loader and video-download
            // accessors with ExtendPhysCardExpandedViewModel in case 17. The argument
            // order differs between the two constructors.
            return (T) new PhysCardViewModel(viewModelComponent.cardAccessUseCase(), appComponent.imageLoaderUseCase(),
                appComponent.videoDownloadUseCase(), new BookmarkUseCase(appComponent.apiService.get()),
                appComponent.motionCoachSessionState(), appComponent.gdprAbTestingUseCase(),
                appComponent.cardTrackingUseCaseProvider.get(), appComponent.exerciseHistoryRepository.get());
          case 37:
            // progressDataSource() and this line both build metricsUseCase() and
            // levelGraphUseCase(), so one ProgressViewModel holds two of each. Availability is the
            // cached retained instance.
            return (T) new ProgressViewModel(activityRetainedComponent.progressDataSource(),
                activityRetainedComponent.levelGraphUseCase(), activityRetainedComponent.metricsUseCase(),
                activityRetainedComponent.diseaseCheck(), activityRetainedComponent.availabilityProvider.get());
          case 38:
            // Same inputs as GeneratingDayOneViewModel in case 21.
            return (T) new RecommendedFirstSessionViewModel(activityRetainedComponent.todayStateLoader(),
                activityRetainedComponent.todayFeatureFlag());
          case 39:
            // Takes fitStepsStateObserver() and stepsGoalObserver(); the observer carries its own
            // session manager graph.
            return (T) new SetStepTrackingGoalViewModel(activityRetainedComponent.fitStepsStateObserver(),
                activityRetainedComponent.stepsGoalObserver());
          case 40:
            // Takes a user provider, a corporate use case and the cached Availability.
            return (T) new SettingsViewModel(appComponent.getUserUseCase(), appComponent.corporateUseCase(),
                activityRetainedComponent.availabilityProvider.get());
          case 41:
            // All three dependencies come from providers, with the mode and config holders
            // from the activity-retained scope and ExerciseRepository from the app level. This
            // view model therefore sees whatever those providers hand out, not copies made here.
            return (T) new SharedExerciseViewModel(activityRetainedComponent.kccModeHolderProvider.get(),
                activityRetainedComponent.configHolderProvider.get(), appComponent.exerciseRepository.get());
          case 42:
            // Takes two kcc text use cases, each with its own asset repository.
            return (T) new StepBackViewModel(viewModelComponent.getSpokenTextsByKeyUseCase(),
                viewModelComponent.getTextsByKeyUseCase());
          case 43:
            // Fourteen tracking use cases, each on a new tracker. Several have similar roles, so
            // their order must match the constructor exactly.
            return (T) new TrackingViewModel(
                new TrackModeStartUseCase(viewModelComponent.kccTrackingRepository(), activityRetainedComponent.kccModeHolderProvider.get(), activityRetainedComponent.configHolderProvider.get()),
                new TrackModeStopUseCase(viewModelComponent.kccTrackingRepository(), activityRetainedComponent.kccModeHolderProvider.get(), activityRetainedComponent.configHolderProvider.get()),
                new TrackSegmentStartUseCase(viewModelComponent.kccTrackingRepository(), activityRetainedComponent.kccModeHolderProvider.get(), activityRetainedComponent.configHolderProvider.get()),
                new TrackSegmentEndUseCase(viewModelComponent.kccTrackingRepository(), activityRetainedComponent.kccModeHolderProvider.get(), activityRetainedComponent.configHolderProvider.get()),
                new LogScreenUseCase(viewModelComponent.kccTrackingRepository()),
                new LogScreenExitUseCase(viewModelComponent.kccTrackingRepository()),
                new ConfigTrackingUploader(viewModelComponent.kccTrackingRepository(), activityRetainedComponent.configHolderProvider.get()),
                new LogConfigUseCase(viewModelComponent.kccTrackingRepository(), activityRetainedComponent.configHolderProvider.get()),
                new TrackVolumeChangeUseCase(viewModelComponent.kccTrackingRepository()),
                new TrackButtonClickUseCase(viewModelComponent.kccTrackingRepository()),
                new LogPermissionStateUseCase(viewModelComponent.kccTrackingRepository()),
                new LogPermissionResultUseCase(viewModelComponent.kccTrackingRepository()),
                new LogPermissionRequestUseCase(viewModelComponent.kccTrackingRepository()),
                new PermissionTrackingUseCase(viewModelComponent.kccTrackingRepository()));
          case 44:
            // completeCardUseCase() builds a session manager graph, and the exploration factory
            // gets a new LocalizedStrings.
            return (T) new TrainingFeedbackViewModel(appComponent.completeCardUseCase(), activityRetainedComponent.mainCallbacks(),
                new GuidedExplorationFactory(appComponent.localizedStrings()), appComponent.cardTrackingUseCaseProvider.get());
          case 45:
            // Six arguments: a disengage use case, the shared CardTrackingUseCase, three trackers
            // built inline and a new video download use case.
            return (T) new VideoComponentViewModel(viewModelComponent.createDisengageUseCase(),
                appComponent.cardTrackingUseCaseProvider.get(), new VideoTracker(appComponent.analyticsClient.get()),
                new ScreenTracker(appComponent.exerciseHistoryRepository.get()),
                new SelectButtonTracker(appComponent.exerciseHistoryRepository.get()), appComponent.videoDownloadUseCase());
          case 46:
            // Takes a first-time check and a load screen use case.
            return (T) new VolumeCheckViewModel(viewModelComponent.getIsFirstTimeUserUseCase(), viewModelComponent.loadScreenUseCase());
          case 47:
            // Takes the pose model helpers from this component, the retained warmup repository, a
            // new asset use case, a new tracking repository and the camera config.
            return (T) new WarmUpGameViewModel(viewModelComponent.imageToBitmapUseCase(),
                viewModelComponent.inferPoseModelTFLiteUseCase(), activityRetainedComponent.warmupGameRepositoryProvider.get(),
                viewModelComponent.getAssetsUseCase(), viewModelComponent.kccTrackingRepository(),
                viewModelComponent.getCameraConfigUseCase());
          case 48:
            // Takes new training callbacks and the shared CardTrackingUseCase. Both paths lead to
            // the same id 23 object.
            return (T) new WarmupCardViewModel(appComponent.trainingTrackingUseCase(), appComponent.cardTrackingUseCaseProvider.get());
          default:
            // Reached only for ids outside 0 to 48.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The per-service component, with two cached bindings: one for the download job and one for the
   * benchmark service.
   */
  private static final class ServiceComponentImpl extends JobComponentBase {

    /**
     * Cached per service component, so a second injection through the same component gets the same
     * DownloadUseCase.
     */
    private Provider<DownloadUseCase> jobUseCaseProvider;

    /**
     * The cached benchmark object, returned by case 1.
     */
    private Provider<PoseDetector> benchmarkHelperProvider;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private final AppComponent appComponent;

    private final AudioDownloadModule serviceModule;

    private ServiceComponentImpl(AppComponent appComponent,
        AudioDownloadModule serviceModuleParam, Service serviceParam) {
      this.appComponent = appComponent;
      this.serviceModule = serviceModuleParam;

      // serviceModule is assigned first. SwitchingProvider id 0 reads it when get() runs, so it
      // has to be set before jobUseCaseProvider is first used.
      initialize(serviceModuleParam, serviceParam);

    }

    /**
     * Ids are assigned out of order, which is harmless because get() resolves other fields lazily.
     */
    private void initialize(final AudioDownloadModule serviceModuleParam,
        final Service serviceParam) {
      this.benchmarkHelperProvider = DoubleCheck.provider(new ServiceComponentImpl.SwitchingProvider<PoseDetector>(appComponent, serviceComponentImpl, 1));
      this.jobUseCaseProvider = DoubleCheck.provider(new ServiceComponentImpl.SwitchingProvider<DownloadUseCase>(appComponent, serviceComponentImpl, 0));
    }

    private DeviceBenchmarkService injectDeviceBenchmarkService(DeviceBenchmarkService instance) {
      // The only member DeviceBenchmarkService receives.
      DeviceBenchmarkServiceMembersInjector.injectBenchmark(instance, benchmarkHelperProvider.get());
      return instance;
    }

    private ResourceDownloaderJobService injectResourceDownloaderJobService(ResourceDownloaderJobService instance) {
      // Sets four members: a new video download use case, the cached job use case, a new image
      // loader use case and a new environment flag use case.
      ResourceDownloaderJobMembersInjector.injectVideoDownloadUseCase(instance, appComponent.videoDownloadUseCase());
      ResourceDownloaderJobMembersInjector.injectBaseUseCase(instance, jobUseCaseProvider.get());
      ResourceDownloaderJobMembersInjector.injectImageLoaderUseCase(instance, appComponent.imageLoaderUseCase());
      ResourceDownloaderJobMembersInjector.injectSyncUseCase(instance, createPrefetchUseCase());
      return instance;
    }

    private EnvironmentFlagUseCase createPrefetchUseCase() {
      // Built on the shared EnvironmentRepository binding. A new use case is created per
      // injection, not per component.
      return new EnvironmentFlagUseCase(appComponent.localRepositoryProvider.get());
    }

    @Override
    public void injectMembers(
        DeviceBenchmarkService instance) {
      injectDeviceBenchmarkService(instance);
    }

    @Override
    public void injectService(ResourceDownloaderJobService instance) {
      // Delegates to the four-member injector above.
      injectResourceDownloaderJobService(instance);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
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
        switch (id) {
          case 0:
          // Combines this component's AudioDownloadModule with two parent bindings: the download
          // repository and the URI provider.
          return (T) DownloadUseCaseFactory.provideDownloadUseCase(serviceComponentImpl.serviceModule,
              appComponent.bodyRepository.get(), appComponent.dataStore.get());

          case 1:
          // Builds the benchmark object from the application context, not from the service.
          return (T) BenchmarkServiceFactory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContext));

          // Reached for any id other than 0 and 1.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
