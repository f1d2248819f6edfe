package com.dorbeno.app.utils;

import analytics.AnalyticsTracker;
import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import com.google.common.collect.ImmutableSet;
import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.ExerciseCache;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;
import com.dorbeno.app.data.repository.SettingsRepository;
import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.di.ActivityObjectSetFactory;
import com.dorbeno.app.di.AppModule;
import com.dorbeno.app.di.AudioDownloadModule;
import com.dorbeno.app.di.CorporateModule;
import com.dorbeno.app.di.DatabaseModule;
import com.dorbeno.app.di.FitStepsModule;
import com.dorbeno.app.di.GoogleFitActivationModule;
import com.dorbeno.app.di.MotionCoachModule;
import com.dorbeno.app.di.ProgressModule;
import com.dorbeno.app.di.RepositoryImplModule;
import com.dorbeno.app.di.SharedSingletonModule;
import com.dorbeno.app.di.SimpleProviderModule;
import com.dorbeno.app.di.StepTrackingGoalModule;
import com.dorbeno.app.di.ThirdPartyModule;
import com.dorbeno.app.di.TodayModule;
import com.dorbeno.app.di.TrainingModule;
import com.dorbeno.app.di.UriUseCaseModule;
import com.dorbeno.app.manager.Availability;
import com.dorbeno.app.manager.DefaultEnvironmentSource;
import com.dorbeno.app.manager.LoginStateProvider;
import com.dorbeno.app.manager.Toggleable;
import com.dorbeno.app.manager.repository.DailyActivityRepository;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.manager.repository.KeyHandler;
import com.dorbeno.app.manager.repository.ProgramRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.FeedbackUseCase;
import com.dorbeno.app.usecase.GetPhysExercisesUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.fitsteps.CalculateStepsGoalActivity;
import com.dorbeno.app.view.fitsteps.CalculateStepsGoalViewModelKeyProvider;
import com.dorbeno.app.view.fitsteps.FitStepsEnableInfoViewModelKeyProvider;
import com.dorbeno.app.view.fitsteps.FitStepsInfoActivity;
import com.dorbeno.app.view.fitsteps.FitStepsInfoEnableActivity;
import com.dorbeno.app.view.fitsteps.FitStepsSelectGoalActivity;
import com.dorbeno.app.view.fitsteps.FitStepsSelectGoalViewModelKeyProvider;
import com.dorbeno.app.view.fitsteps.SetStepTrackingGoalViewModelKeyProvider;
import com.dorbeno.app.view.general.signin.SignInActivity;
import com.dorbeno.app.view.general.signin.SignInActivity_MembersInjector;
import com.dorbeno.app.view.general.splash.SplashActivity;
import com.dorbeno.app.view.general.splash.SplashActivity_MembersInjector;
import com.dorbeno.app.view.main.MainActivity;
import com.dorbeno.app.view.main.MainViewModelKeyProvider;
import com.dorbeno.app.view.main.checkups.CheckupExpandedActivity;
import com.dorbeno.app.view.main.checkups.CheckupExpandedViewModelKeyProvider;
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireViewModelKeyProvider;
import com.dorbeno.app.view.main.coach.selection.CoachSelectionActivity;
import com.dorbeno.app.view.main.managedata.ManageDataActivity;
import com.dorbeno.app.view.main.library.LibraryViewModelKey;
import com.dorbeno.app.view.main.library.MotionCoachLibraryViewModelKey;
import com.dorbeno.app.view.main.progress.BrowseViewModelKey;
import com.dorbeno.app.view.main.progress.FitPermissionsActivity;
import com.dorbeno.app.view.main.progress.ProgressViewModelKey;
import com.dorbeno.app.view.main.progress.SettingsActivity;
import com.dorbeno.app.view.main.progress.SettingsViewModelKey;
import com.dorbeno.app.view.main.today.GuidedTodayViewModelKey;
import com.dorbeno.app.view.main.training.ExpandedStateActivity;
import com.dorbeno.app.view.main.training.ExpandedStateViewModelKeyProvider;
import com.dorbeno.app.view.main.training.audiocard.AudioCardActivity;
import com.dorbeno.app.view.main.training.audiocard.AudioCardViewModelKeyProvider;
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentViewModelKeyProvider;
import com.dorbeno.app.view.main.training.courseenrollment.CourseListViewModelKeyProvider;
import com.dorbeno.app.view.main.training.educard.EduCardActivity;
import com.dorbeno.app.view.main.training.educard.EduCardViewModelKeyProvider;
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedViewModelKeyProvider;
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity;
import com.dorbeno.app.view.main.training.physcard.PhysCardViewModelKeyProvider;
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardActivity;
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardViewModelKeyProvider;
import com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailViewModelKeyProvider;
import com.dorbeno.app.view.motioncoach.MotionCoachHowToViewModelKeyProvider;
import com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListActivity;
import com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListViewModelKeyProvider;
import com.dorbeno.app.view.onboarding.BestExerciseTimeActivity;
import com.dorbeno.app.view.onboarding.BestExerciseTimeViewModelKeyProvider;
import com.dorbeno.app.view.onboarding.CongratulationsViewModelKeyProvider;
import com.dorbeno.app.view.onboarding.GeneratingDayOneActivity;
import com.dorbeno.app.view.onboarding.GeneratingDayOneViewModelKeyProvider;
import com.dorbeno.app.view.onboarding.NotificationPrimerActivity;
import com.dorbeno.app.view.onboarding.NotificationPrimerViewModelKeyProvider;
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionActivity;
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionViewModelKeyProvider;
import com.dorbeno.app.view.questions.QuestionActivity;
import com.dorbeno.app.view.trainings.AudioTrainingActivity;
import com.dorbeno.app.view.trainings.CompletedPhysTrainingActivity;
import com.dorbeno.app.view.trainings.EduLinearAudioTrainingViewModelKey;
import com.dorbeno.app.view.trainings.EduLinearTrainingActivity;
import com.dorbeno.app.view.trainings.EduLinearTrainingViewModelKey;
import com.dorbeno.app.view.trainings.EduTrainingActivity;
import com.dorbeno.app.view.trainings.PhysTrainingActivity;
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity;
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity_MembersInjector;
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackViewModelNameProvider;
import com.dorbeno.app.view.trainings.universalcard.VideoComponentActivity;
import com.dorbeno.app.view.trainings.universalcard.VideoComponentViewModelNameProvider;
import com.dorbeno.kcc.data.repository.ExerciseHolder;
import com.dorbeno.kcc.view.ExerciseActivity;
import com.dorbeno.kcc.view.WarmupGameActivity;
import com.dorbeno.kcc.viewmodel.BodyPositioningViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.CameraPermissionViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.ExerciseViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.ExplanationVideoViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.FinishKCCViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.IntroductionViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.LoadExerciseViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.LoadWarmupViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.PhonePositionViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.PhoneTiltVideoViewModelKeyFactory;
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.StepBackViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.TrackingViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.VolumeCheckViewModelClassNameFactory;
import com.dorbeno.kcc.viewmodel.WarmUpGameViewModelKeyFactory;
import com.dorbeno.tracking.KaiaTracker;
import app.system2.CoroutineModule;
import dagger.internal.Preconditions;
import java.util.Set;
import app.tracking2.CardTrackingReporter;

// Application-wide dependency graph together with the builders of its nested components.
public final class AppComponent extends AppComponentBase {
  /**
   * These holders are not final and are read via get() by child components. A child that reads one
   * before it is assigned hits a NullPointerException.
   */
  private ff.a_2<ConnectivityManager> connectivityManager;

  private ff.a_2<ConnectivityStateRepository> connectivityStateRepository;

  private ff.a_2<ExercisesRepositoryImpl> exercisesRepository;

  private ff.a_2<ExerciseCache> exerciseCacheProvider;

  private ff.a_2<AnalyticsTracker> analyticsTracker;

  private ff.a_2<ProgramRepository> programRepository;

  private ff.a_2<Toggleable> toggleableProvider;

  private ff.a_2<LoginStateProvider> appManagerProvider;

  private ff.a_2<CardTrackingReporter> cardTrackingReporter;

  private ff.a_2<CardTrackingUseCase> cardTrackingUseCase;

  private ff.a_2<DailyActivityRepository> dailyActivityRepository;

  private ff.a_2<SharedPreferences> sharedPreferences;

  private ff.a_2<ExerciseHolder> exerciseHolder;

  private ff.a_2<GetPhysExercisesUseCase> getPhysExercisesUseCase;

  private ff.a_2<TrackingRepository> trackingRepository;

  private ff.a_2<DefaultEnvironmentSource> environmentSource;

  private ff.a_2<okhttp3.x_2> okHttpProvider;

  private ff.a_2<KeyHandler> keyHandler;

  private ff.a_2<KaiaTracker> kaiaTracker;

  private final AppComponent self = this;

  private final AppModule appModule;

  private final SharedSingletonModule sharedSingletonModule;

  /**
   * This is handed to zd.b_2.a when the view model factory input is assembled in
   * ActivityCImpl.a().
   */
  private final zd.a_2 applicationContext;

  private final RepositoryImplModule repositoryImplModule;

  private final DatabaseModule databaseModule;

  private final UriUseCaseModule uriUseCaseModule;

  private final CoroutineModule coroutineModule;

  private final ThirdPartyModule thirdPartyModule;

  private final SimpleProviderModule simpleProviderModule;

  private final CorporateModule corporateModule;

  /**
   * Builder for the service component. b(...) has to be called with a non-null service before a().
   */
  private static final class ServiceCBuilder implements xd.d_2 {
    private Service service;

    private final AppComponent appComponent;

    private ServiceCBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBase a() {
      // If b(...) was never called, this throws an IllegalStateException rather than building a
      // component with no service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // A new AudioDownloadModule is made for each build. Calling a() twice gives two separate
      // components that share the same service.
      return new ServiceCImpl(appComponent, new AudioDownloadModule(), service);
    }

    @Override
    public ServiceCBuilder b(Service service) {
      // A null service is rejected here with a NullPointerException, so a() never sees null.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Builder for view model components. It needs a lifecycle argument and keeps both the app and
   * retained components as parents.
   */
  private static final class ViewModelCBuilder implements xd.e_2 {
    private androidx.lifecycle.c0_2 lifecycleOwner;

    private final AppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private ViewModelCBuilder(AppComponent appComponent,
        ActivityRetainedCImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBase a() {
      // If b(...) was skipped, this throws an IllegalStateException.
      Preconditions.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.c0_2.class);
      return new ViewModelCImpl(appComponent, activityRetainedComponent, lifecycleOwner);
    }

    @Override
    public ViewModelCBuilder b(androidx.lifecycle.c0_2 lifecycleOwner) {
      // A null argument fails here instead of at build time.
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }
  }

  /**
   * Builder for fragment components. It carries the app, retained and activity components so the
   * fragment can reach all three scopes.
   */
  private static final class FragmentCBuilder implements xd.c_2 {
    private Fragment fragment;

    private final AppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private final ActivityCImpl activityCImpl;

    private FragmentCBuilder(AppComponent appComponent,
        ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBase a() {
      // Building without a fragment throws an IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponent, activityRetainedComponent, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder b(Fragment fragment) {
      // A null fragment is rejected with a NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builder for activity components. An activity must be supplied through b(...) before a() is
   * called.
   */
  private static final class ActivityCBuilder implements xd.a_2 {
    private Activity activity;

    private final AppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private ActivityCBuilder(AppComponent appComponent,
        ActivityRetainedCImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityCBuilder b(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase a() {
      // Building without an activity throws an IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Every activity component gets its own GoogleFitActivationModule instance.
      return new ActivityCImpl(appComponent, activityRetainedComponent, new GoogleFitActivationModule(), activity);
    }
  }

  /**
   * This builder takes no inputs, so a() never fails for want of a required value.
   */
  private static final class ActivityRetainedCBuilder implements xd.b_2 {
    private final AppComponent appComponent;

    private ActivityRetainedCBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBase a() {
      // Each call builds a new retained component with new instances of all six modules. Two calls
      // give two independent retained scopes that share nothing except the app component.
      return new ActivityRetainedCImpl(appComponent, new FitStepsModule(), new TodayModule(), new MotionCoachModule(),
          new ProgressModule(), new StepTrackingGoalModule(), new TrainingModule());
    }
  }

  /**
   * Per-activity component. It reads app-wide bindings through appComponent and retained-scope
   * bindings such as availability and feedback through activityRetainedComponent.
   */
  private static final class ActivityCImpl extends ActivityComponentBase {
    /**
     * Not final, unlike the other ActivityCImpl fields.
     */
    private ff.a_2<Set<Object>> objectSetProvider;

    /**
     * This is passed to FragmentCBuilder so that fragment components hang off this exact activity
     * component instance.
     */
    private final ActivityCImpl activityCImpl = this;

    private final AppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedComponent;

    private final GoogleFitActivationModule activityModule;

    private final Activity activity;

    /**
     * This provider picks what to build from a numeric id, so adding a binding means adding a case
     * here. Reusing zero would return the object set.
     */
    private static final class SwitchingProvider<T> implements ff.a_2<T> {
      private final int id;

      /**
       * The component references are accepted but not stored. Only the id decides what get()
       * returns.
       */
      SwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl activityRetainedComponent,
          ActivityCImpl activityCImpl, int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Zero is the only id this provider serves. Any other id is a wiring mistake, and the call
        // fails at once with an AssertionError that carries the id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // This is an unchecked cast. The provider must only be handed out where T is the set type
        // that provideSet() returns; otherwise the ClassCastException surfaces at the caller's use
        // site.
        return (T) ActivityObjectSetFactory.provideSet();
      }
    }

    /**
     * The thirteen CustomActivity fields are set first. Every activity injector below repeats the
     * same block in the same order before adding its own fields. Any field added to CustomActivity
     * has to be added to each of these blocks.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity activity) {
      // The cast is needed because get() on this provider field is not typed as
      // EnvironmentRepository.
      CustomActivity_MembersInjector.injectEnvironmentRepository(activity, (EnvironmentRepository) appComponent.environmentRepositoryProvider.get());
      // The event set comes from this activity component, not from the app component.
      CustomActivity_MembersInjector.injectEventSet(activity, getInjectedClassSet());
      CustomActivity_MembersInjector.injectScreenTrackingUseCase(activity, screenTrackingUseCase());
      CustomActivity_MembersInjector.injectConnectivityObserver(activity, appComponent.connectivityObserver());
      CustomActivity_MembersInjector.injectDialogHelper(activity, appComponent.dialogHelper());
      CustomActivity_MembersInjector.injectLoggingHelper(activity, appComponent.loggingHelper());
      CustomActivity_MembersInjector.injectNavigator(activity, appComponent.navigator());
      CustomActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) appComponent.analyticsTracker.get());
      CustomActivity_MembersInjector.injectSettingsRepository(activity, (SettingsRepository) appComponent.settingsRepositoryProvider.get());
      CustomActivity_MembersInjector.injectThemeHelper(activity, appComponent.themeHelper());
      CustomActivity_MembersInjector.injectPermissionHelper(activity, appComponent.permissionHelper());
      CustomActivity_MembersInjector.injectAppLifecycleHelper(activity, appComponent.appLifecycleHelper());
      CustomActivity_MembersInjector.injectScreenViewLifeCycleObserver(activity, screenViewLifeCycleObserver());
      return activity;
    }

    /**
     * SignInActivity gets the shared CustomActivity block, then three fields of its own.
     */
    private SignInActivity injectSignInActivity(SignInActivity activity) {
      CustomActivity_MembersInjector.injectEnvironmentRepository(activity, (EnvironmentRepository) appComponent.environmentRepositoryProvider.get());
      CustomActivity_MembersInjector.injectEventSet(activity, getInjectedClassSet());
      CustomActivity_MembersInjector.injectScreenTrackingUseCase(activity, screenTrackingUseCase());
      CustomActivity_MembersInjector.injectConnectivityObserver(activity, appComponent.connectivityObserver());
      CustomActivity_MembersInjector.injectDialogHelper(activity, appComponent.dialogHelper());
      CustomActivity_MembersInjector.injectLoggingHelper(activity, appComponent.loggingHelper());
      CustomActivity_MembersInjector.injectNavigator(activity, appComponent.navigator());
      CustomActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) appComponent.analyticsTracker.get());
      CustomActivity_MembersInjector.injectSettingsRepository(activity, (SettingsRepository) appComponent.settingsRepositoryProvider.get());
      CustomActivity_MembersInjector.injectThemeHelper(activity, appComponent.themeHelper());
      CustomActivity_MembersInjector.injectPermissionHelper(activity, appComponent.permissionHelper());
      CustomActivity_MembersInjector.injectAppLifecycleHelper(activity, appComponent.appLifecycleHelper());
      CustomActivity_MembersInjector.injectScreenViewLifeCycleObserver(activity, screenViewLifeCycleObserver());
      // Availability is read from the retained component's provider, so every injection within the
      // same retained scope sees the same provider.
      SignInActivity_MembersInjector.injectSettingsManager(activity, (Availability) activityRetainedComponent.availabilityProvider.get());
      SignInActivity_MembersInjector.injectCheckupExpandedUseCase(activity, checkupExpandedUseCase());
      // The session-manager slot is filled from deviceHelper() on the app component.
      SignInActivity_MembersInjector.injectSessionManager(activity, appComponent.deviceHelper());
      return activity;
    }

    /**
     * SingleFragmentActivity gets only the shared CustomActivity block and nothing specific to
     * itself.
     */
    private SingleFragmentActivity injectSingleFragmentActivity(SingleFragmentActivity activity) {
      CustomActivity_MembersInjector.injectEnvironmentRepository(activity, (EnvironmentRepository) appComponent.environmentRepositoryProvider.get());
      CustomActivity_MembersInjector.injectEventSet(activity, getInjectedClassSet());
      CustomActivity_MembersInjector.injectScreenTrackingUseCase(activity, screenTrackingUseCase());
      CustomActivity_MembersInjector.injectConnectivityObserver(activity, appComponent.connectivityObserver());
      CustomActivity_MembersInjector.injectDialogHelper(activity, appComponent.dialogHelper());
      CustomActivity_MembersInjector.injectLoggingHelper(activity, appComponent.loggingHelper());
      CustomActivity_MembersInjector.injectNavigator(activity, appComponent.navigator());
      CustomActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) appComponent.analyticsTracker.get());
      CustomActivity_MembersInjector.injectSettingsRepository(activity, (SettingsRepository) appComponent.settingsRepositoryProvider.get());
      CustomActivity_MembersInjector.injectThemeHelper(activity, appComponent.themeHelper());
      CustomActivity_MembersInjector.injectPermissionHelper(activity, appComponent.permissionHelper());
      CustomActivity_MembersInjector.injectAppLifecycleHelper(activity, appComponent.appLifecycleHelper());
      CustomActivity_MembersInjector.injectScreenViewLifeCycleObserver(activity, screenViewLifeCycleObserver());
      return activity;
    }

    /**
     * SplashActivity gets the shared block plus availability, the checkup use case and the startup
     * use case.
     */
    private SplashActivity injectSplashActivity(SplashActivity activity) {
      CustomActivity_MembersInjector.injectEnvironmentRepository(activity, (EnvironmentRepository) appComponent.environmentRepositoryProvider.get());
      CustomActivity_MembersInjector.injectEventSet(activity, getInjectedClassSet());
      CustomActivity_MembersInjector.injectScreenTrackingUseCase(activity, screenTrackingUseCase());
      CustomActivity_MembersInjector.injectConnectivityObserver(activity, appComponent.connectivityObserver());
      CustomActivity_MembersInjector.injectDialogHelper(activity, appComponent.dialogHelper());
      CustomActivity_MembersInjector.injectLoggingHelper(activity, appComponent.loggingHelper());
      CustomActivity_MembersInjector.injectNavigator(activity, appComponent.navigator());
      CustomActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) appComponent.analyticsTracker.get());
      CustomActivity_MembersInjector.injectSettingsRepository(activity, (SettingsRepository) appComponent.settingsRepositoryProvider.get());
      CustomActivity_MembersInjector.injectThemeHelper(activity, appComponent.themeHelper());
      CustomActivity_MembersInjector.injectPermissionHelper(activity, appComponent.permissionHelper());
      CustomActivity_MembersInjector.injectAppLifecycleHelper(activity, appComponent.appLifecycleHelper());
      CustomActivity_MembersInjector.injectScreenViewLifeCycleObserver(activity, screenViewLifeCycleObserver());
      SplashActivity_MembersInjector.injectSettingsManager(activity, (Availability) activityRetainedComponent.availabilityProvider.get());
      SplashActivity_MembersInjector.injectCheckupExpandedUseCase(activity, checkupExpandedUseCase());
      SplashActivity_MembersInjector.injectStartupUseCase(activity, startupUseCase());
      return activity;
    }

    /**
     * TrainingFeedbackActivity gets the shared block plus the today repository, device helper and
     * feedback use case.
     */
    private TrainingFeedbackActivity injectTrainingFeedbackActivity(TrainingFeedbackActivity activity) {
      CustomActivity_MembersInjector.injectEnvironmentRepository(activity, (EnvironmentRepository) appComponent.environmentRepositoryProvider.get());
      CustomActivity_MembersInjector.injectEventSet(activity, getInjectedClassSet());
      CustomActivity_MembersInjector.injectScreenTrackingUseCase(activity, screenTrackingUseCase());
      CustomActivity_MembersInjector.injectConnectivityObserver(activity, appComponent.connectivityObserver());
      CustomActivity_MembersInjector.injectDialogHelper(activity, appComponent.dialogHelper());
      CustomActivity_MembersInjector.injectLoggingHelper(activity, appComponent.loggingHelper());
      CustomActivity_MembersInjector.injectNavigator(activity, appComponent.navigator());
      CustomActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) appComponent.analyticsTracker.get());
      CustomActivity_MembersInjector.injectSettingsRepository(activity, (SettingsRepository) appComponent.settingsRepositoryProvider.get());
      CustomActivity_MembersInjector.injectThemeHelper(activity, appComponent.themeHelper());
      CustomActivity_MembersInjector.injectPermissionHelper(activity, appComponent.permissionHelper());
      CustomActivity_MembersInjector.injectAppLifecycleHelper(activity, appComponent.appLifecycleHelper());
      CustomActivity_MembersInjector.injectScreenViewLifeCycleObserver(activity, screenViewLifeCycleObserver());
      TrainingFeedbackActivity_MembersInjector.injectTodayRepository(activity, (TodayRepository) appComponent.todayRepositoryProvider.get());
      TrainingFeedbackActivity_MembersInjector.injectSessionManager(activity, appComponent.deviceHelper());
      // The feedback use case comes from the retained component, not from the app component.
      TrainingFeedbackActivity_MembersInjector.injectFeedbackUseCase(activity, (FeedbackUseCase) activityRetainedComponent.feedbackUseCaseProvider.get());
      return activity;
    }

    /**
     * Each inject overload hands off to its private injector and ignores the returned activity,
     * which is the same instance that was passed in.
     */
    @Override
    public void inject(MotionCoachTechniqueListActivity activity) {
      injectMotionCoachTechniqueListActivity(activity);
    }

    @Override
    public void inject(CoachSelectionActivity activity) {
      injectCoachSelectionActivity(activity);
    }

    @Override
    public void inject(EduCardActivity activity) {
      injectEduCardActivity(activity);
    }

    @Override
    public void inject(SignInActivity activity) {
      injectSignInActivity(activity);
    }

    @Override
    public void inject(QuestionActivity activity) {
      injectQuestionActivity(activity);
    }

    /**
     * This overload covers activities injected through the CustomActivity type, so it sets only
     * the base fields.
     */
    @Override
    public void inject(CustomActivity activity) {
      injectCustomActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Returns a new fragment builder on every call. Each builder is bound to this activity
     * component and its retained parent.
     */
    @Override
    public xd.c_2 J() {
      return new FragmentCBuilder(appComponent, activityRetainedComponent, activityCImpl);
    }

    @Override
    public void inject(TrainingFeedbackActivity activity) {
      injectTrainingFeedbackActivity(activity);
    }

    /**
     * Builds the set of view model keys this activity exposes. Guava's ImmutableSet.of takes six
     * leading elements and then the rest as an array, which is why the list switches to a String[]
     * after the sixth key. If two providers return the same string, only one entry is kept and the
     * set stays in first-seen order. A null key makes the whole call throw a NullPointerException,
     * so each provider must return a non-null string. The set is rebuilt on every call.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(AudioCardViewModelKeyProvider.provide(),
          BestExerciseTimeViewModelKeyProvider.provide(), BodyPositioningViewModelKeyFactory.provide(),
          BrowseViewModelKey.provide(), CalculateStepsGoalViewModelKeyProvider.provide(),
          CameraPermissionViewModelKeyFactory.provide(),
          new String[]{CheckupExpandedViewModelKeyProvider.provide(),
          CheckupWebQuestionnaireViewModelKeyProvider.provide(), CongratulationsViewModelKeyProvider.provide(),
          CourseEnrollmentViewModelKeyProvider.provide(),
          CourseListViewModelKeyProvider.provide(),
          EduCardViewModelKeyProvider.provide(), EduLinearAudioTrainingViewModelKey.provide(),
          EduLinearTrainingViewModelKey.provide(), ExerciseViewModelClassNameFactory.provide(),
          ExpandedStateViewModelKeyProvider.provide(), ExplanationVideoViewModelClassNameFactory.provide(),
          ExtendPhysCardExpandedViewModelKeyProvider.provide(), FinishKCCViewModelClassNameFactory.provide(),
          FitStepsEnableInfoViewModelKeyProvider.provide(), FitStepsSelectGoalViewModelKeyProvider.provide(),
          GeneratingDayOneViewModelKeyProvider.provide(), GuidedTodayViewModelKey.provide(),
          IntroductionViewModelClassNameFactory.provide(), LibraryViewModelKey.provide(),
          LoadExerciseViewModelClassNameFactory.provide(), LoadWarmupViewModelKeyFactory.provide(),
          MainViewModelKeyProvider.provide(), MotionCoachExerciseDetailViewModelKeyProvider.provide(),
          MotionCoachHowToViewModelKeyProvider.provide(), MotionCoachLibraryViewModelKey.provide(),
          MotionCoachTechniqueListViewModelKeyProvider.provide(), NotificationPrimerViewModelKeyProvider.provide(),
          PhonePositionViewModelKeyFactory.provide(), PhoneTiltAngleViewModelKeyFactory.provide(),
          PhoneTiltVideoViewModelKeyFactory.provide(), PhysCardViewModelKeyProvider.provide(),
          ProgressViewModelKey.provide(), RecommendedFirstSessionViewModelKeyProvider.provide(),
          SetStepTrackingGoalViewModelKeyProvider.provide(), SettingsViewModelKey.provide(),
          SharedExerciseViewModelClassNameFactory.provide(), StepBackViewModelClassNameFactory.provide(),
          TrackingViewModelClassNameFactory.provide(), TrainingFeedbackViewModelNameProvider.provide(),
          VideoComponentViewModelNameProvider.provide(), VolumeCheckViewModelClassNameFactory.provide(),
          WarmUpGameViewModelKeyFactory.provide(), WarmupCardViewModelKeyProvider.provide()});
    }

    @Override
    public yd.a_2.c_2 a() {
      // Each call passes the application context, a freshly built key set and a new
      // ViewModelCBuilder. Every view model component created this way is parented to this
      // activity's retained component, not to the activity component itself.
      return yd.b_2.a(zd.b_2.a(appComponent.applicationContext), getViewModelKeys(),
          new ViewModelCBuilder(appComponent, activityRetainedComponent));
    }

    @Override
    public void inject(EduTrainingActivity activity) {
      injectEduTrainingActivity(activity);
    }

    @Override
    public void inject(FitStepsInfoEnableActivity activity) {
      injectFitStepsInfoEnableActivity(activity);
    }

    @Override
    public void inject(CheckupExpandedActivity activity) {
      injectCheckupExpandedActivity(activity);
    }

    @Override
    public void inject(FitPermissionsActivity activity) {
      injectFitPermissionsActivity(activity);
    }

    @Override
    public void inject(AudioCardActivity activity) {
      injectAudioCardActivity(activity);
    }

    @Override
    public void inject(PhysTrainingActivity activity) {
      injectPhysTrainingActivity(activity);
    }

    @Override
    public void inject(EduLinearTrainingActivity activity) {
      injectEduLinearTrainingActivity(activity);
    }

    @Override
    public void inject(WarmupCardActivity activity) {
      injectWarmupCardActivity(activity);
    }

    @Override
    public void inject(NotificationPrimerActivity activity) {
      injectNotificationPrimerActivity(activity);
    }

    @Override
    public void inject(ExpandedStateActivity activity) {
      injectExpandedStateActivity(activity);
    }

    @Override
    public void inject(CalculateStepsGoalActivity activity) {
      injectCalculateStepsGoalActivity(activity);
    }

    @Override
    public void inject(RecommendedFirstSessionActivity activity) {
      injectRecommendedFirstSessionActivity(activity);
    }

    @Override
    public void inject(CompletedPhysTrainingActivity activity) {
      injectCompletedPhysTrainingActivity(activity);
    }

    @Override
    public void inject(WarmupGameActivity activity) {
      injectWarmupGameActivity(activity);
    }

    @Override
    public void inject(AudioTrainingActivity activity) {
      injectAudioTrainingActivity(activity);
    }

    @Override
    public void inject(VideoComponentActivity activity) {
      injectVideoComponentActivity(activity);
    }

    @Override
    public void inject(GeneratingDayOneActivity activity) {
      injectGeneratingDayOneActivity(activity);
    }

    @Override
    public void inject(FitStepsInfoActivity activity) {
      injectFitStepsInfoActivity(activity);
    }

    @Override
    public void inject(ExerciseActivity activity) {
      injectExerciseActivity(activity);
    }

    @Override
    public void inject(ManageDataActivity activity) {
      injectManageDataActivity(activity);
    }

    @Override
    public void inject(BestExerciseTimeActivity activity) {
      injectBestExerciseTimeActivity(activity);
    }

    @Override
    public void inject(SingleFragmentActivity activity) {
      injectSingleFragmentActivity(activity);
    }

    @Override
    public void inject(FitStepsSelectGoalActivity activity) {
      injectFitStepsSelectGoalActivity(activity);
    }

    @Override
    public void inject(PhysCardActivity activity) {
      injectPhysCardActivity(activity);
    }
  }
}
