package com.dorbeno.app.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import androidx.lifecycle.SavedStateHandle;
import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.di.AppModule;
import com.dorbeno.app.di.CorporateModule2;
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
import com.dorbeno.app.manager.DefaultEnvironmentSource;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.fitsteps.FitStepsInfoActivity;
import com.dorbeno.app.view.fitsteps.FitStepsInfoEnableActivity;
import com.dorbeno.app.view.fitsteps.FitStepsSelectGoalActivity;
import com.dorbeno.app.view.main.MainActivity;
import com.dorbeno.app.view.main.managedata.ManageDataActivity;
import com.dorbeno.app.view.main.progress.FitPermissionsActivity;
import com.dorbeno.app.view.main.training.ExpandedStateActivity;
import com.dorbeno.app.view.main.training.educard.EduCardActivity;
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity;
import com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListActivity;
import com.dorbeno.app.view.onboarding.GeneratingDayOneActivity;
import com.dorbeno.app.view.onboarding.NotificationPrimerActivity;
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionActivity;
import com.dorbeno.app.view.questions.QuestionActivity;
import com.dorbeno.app.view.trainings.EduLinearTrainingActivity;
import com.dorbeno.app.view.trainings.EduTrainingActivity;
import com.dorbeno.app.view.trainings.PhysTrainingActivity;
import com.dorbeno.kcc.data.repository.ExerciseHolder;
import com.dorbeno.kcc.utils.AudioPlayer;
import com.dorbeno.kcc.utils.BenchmarkTimer;
import com.dorbeno.kcc.view.ExerciseActivity;
import dagger.internal.Preconditions;
import java.util.Set;

/**
 * Root of the object graph. It holds the app-wide modules and provider fields. The nested builders
 * create retained, activity and view-model components, and each of those keeps a reference back to
 * this instance.
 */
public final class AppComponent extends SplashComponentBase {
  private final SimpleProviderModule databaseModule;

  private final nb.g_2 analyticsModule;

  private final UriUseCaseModule repositoryModule;

  private final RepositoryImplModule useCaseModule;

  private final CorporateModule2 viewModelModule;

  private final zd.a_2 applicationContext;

  private final DatabaseModule networkModule;

  private final ThirdPartyModule networkModule2;

  /**
   * Unlike the module fields, the provider fields are not final. Calling get() on one that has not
   * been assigned yet throws NullPointerException.
   */
  private ff.a_2<okhttp3.x_2> okHttpClientProvider;

  private ff.a_2<SharedPreferences> sharedPreferences;

  private final AppModule appModule;

  private final SharedSingletonModule sharedSingletonModule;

  /**
   * Self-reference that is handed to the nested components so they can reach app-wide providers.
   */
  private final AppComponent self = this;

  private ff.a_2<TrackingRepository> dataRepositoryProvider;

  private ff.a_2<AudioPlayer> audioPlayer;

  private ff.a_2<DefaultEnvironmentSource> managerProvider;

  private ff.a_2<CardTrackingUseCase> cardTrackingUseCaseProvider;

  private ff.a_2<ExerciseHolder> kccRepositoryProvider;

  private ff.a_2<BenchmarkTimer> kccUtilsProvider;

  /**
   * Builder for one view-model component. It collects the SavedStateHandle, then builds against
   * the app and retained components it was created with.
   */
  private static final class ViewModelComponentBuilder implements xd.e_2 {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Despite its name, this field holds the SavedStateHandle given to b. It stays null until b is
     * called.
     */
    private SavedStateHandle lifecycleOwner;

    private ViewModelComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder b(SavedStateHandle savedStateHandle) {
      // A null handle is rejected here with a NullPointerException, before the build step. Calling
      // b again replaces the earlier handle.
      this.lifecycleOwner = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewComponentBase a() {
      // Throws IllegalStateException if b was never called, so b must come before a(). No
      // view-model component is ever built without a SavedStateHandle.
      Preconditions.checkBuilderRequirement(this.lifecycleOwner, SavedStateHandle.class);
      // Every call to a() builds a new view-model component. Each one receives the same app and
      // retained component references this builder was given.
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, lifecycleOwner);
    }
  }

  /**
   * Builder for one activity component. It takes the Activity, then builds an
   * ActivityComponentImpl tied to the app and retained components it was created with.
   */
  private static final class AppComponentBuilder implements xd.a_2 {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Stays null until b(Activity) is called. a() checks it before building.
     */
    private Activity activity;

    private AppComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public AppComponentBuilder b(Activity activity) {
      // A null Activity is rejected at once with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase a() {
      // Throws IllegalStateException unless b(Activity) was called first.
      Preconditions.checkBuilderRequirement(this.activity, Activity.class);
      // A new GoogleFitActivationModule is made on every build, so two activity components never
      // share that module instance.
      return new ActivityComponentImpl(appComponent, activityRetainedComponent,
          new GoogleFitActivationModule(), activity);
    }
  }

  /**
   * Injects members into the listed activities. Most of them receive the same thirteen base
   * dependencies in the same order, followed by their own extras. ExerciseActivity and
   * FitPermissionsActivity skip the base block and receive only their own members.
   */
  private static final class ActivityComponentImpl extends ActivityComponentBase {
    private final GoogleFitActivationModule activityModule;

    private final Activity activity;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Self-reference for this activity component, kept alongside the app and retained component
     * references.
     */
    private final ActivityComponentImpl activityComponent = this;

    private ff.a_2<Set<Object>> bindingProviders;

    // Creates the binding selected by its id.
    private static final class SwitchingProvider<T> implements ff.a_2<T> {
      private final int id;

      /**
       * The component arguments are accepted but not stored. Only the id is kept, so get() has no
       * access to per-component state.
       */
      SwitchingProvider(AppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, int id) {
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Only id 0 is handled. Any other id falls to the default branch and throws an
        // AssertionError carrying that id, so every new id needs its own case here before a
        // SwitchingProvider is created with it.
        switch (id) {
          case 0:
           // The cast is unchecked, so T must match the type ActivityProviders.create() returns. A
           // mismatch shows up as a ClassCastException where the caller uses the value, not here.
           // create() runs on every get(), and nothing is cached in this class.
           return (T) com.dorbeno.app.di.ActivityProviders.create();
          default:
            throw new AssertionError(id);
        }
      }
    }

    private EduCardActivity injectEduCardActivity2(EduCardActivity instance) {
      // Start of the base block, which is repeated in every method that uses it. A dependency
      // added to or removed from the base class must be changed in each copy. Values behind .get()
      // are fetched at injection time, once per activity instance.
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      // createScreenViewLifeCycleObserver() is called once per injected activity, so each instance
      // gets the observer from its own call.
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      // This value is read from the retained component, not the app component. EduCardActivity,
      // ExpandedStateActivity and PhysCardActivity all use this same extra injector.
      com.dorbeno.app.view.main.training.ExpandedStateMembersInjector.injectUseCase(instance, ActivityRetainedComponentImpl.getExpandedStateUseCase(activityRetainedComponent));
      return instance;
    }

    private EduLinearTrainingActivity injectEduLinearTrainingActivity2(
        EduLinearTrainingActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      return instance;
    }

    private EduTrainingActivity injectEduTrainingActivity2(EduTrainingActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      // Reads the app component's provider field directly. That field must be assigned before any
      // EduTrainingActivity is injected, or get() throws NullPointerException.
      com.dorbeno.app.view.trainings.EduTrainingActivity_MembersInjector.injectCardTrackingUseCase(instance, appComponent.cardTrackingUseCaseProvider.get());
      return instance;
    }

    private ExerciseActivity injectExerciseActivity2(ExerciseActivity instance) {
      // ExerciseActivity receives only the audio player. As with the field above, audioPlayer must
      // already be assigned.
      com.dorbeno.kcc.view.ExerciseActivity_MembersInjector.injectAudioPlayer(instance, appComponent.audioPlayer.get());
      return instance;
    }

    private ExpandedStateActivity injectExpandedStateActivity2(ExpandedStateActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      com.dorbeno.app.view.main.training.ExpandedStateMembersInjector.injectUseCase(instance, ActivityRetainedComponentImpl.getExpandedStateUseCase(activityRetainedComponent));
      return instance;
    }

    private FitPermissionsActivity injectFitPermissionsActivity2(FitPermissionsActivity instance) {
      // createFitStepsUseCase() runs on each injection, and this activity receives nothing from
      // the base block.
      com.dorbeno.app.view.main.progress.FitPermissionsActivity_MembersInjector.injectUseCase(instance, createFitStepsUseCase());
      return instance;
    }

    private FitStepsInfoActivity injectFitStepsInfoActivity2(FitStepsInfoActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      return instance;
    }

    private FitStepsInfoEnableActivity injectFitStepsInfoEnableActivity2(
        FitStepsInfoEnableActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      return instance;
    }

    private FitStepsSelectGoalActivity injectFitStepsSelectGoalActivity2(
        FitStepsSelectGoalActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      return instance;
    }

    private GeneratingDayOneActivity injectGeneratingDayOneActivity2(
        GeneratingDayOneActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      // Extra member added after the base block. NotificationPrimerActivity and
      // RecommendedFirstSessionActivity receive a value from the same getOnboardingHelper call.
      com.dorbeno.app.view.onboarding.GeneratingDayOneActivity_MembersInjector.injectOnboardingHelper(instance, getOnboardingHelper(appComponent));
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      // MainActivity's one extra member is set after all base members.
      com.dorbeno.app.view.main.MainActivity_MembersInjector.injectMainActivityRepository(instance, getSyncHelper(appComponent));
      return instance;
    }

    private ManageDataActivity injectManageDataActivity2(ManageDataActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      // Gets the value from getDeviceHelper, the same source QuestionActivity uses for its device
      // helper.
      com.dorbeno.app.view.main.managedata.ManageDataActivity_MembersInjector.injectSessionManager(instance, getDeviceHelper(appComponent));
      return instance;
    }

    private MotionCoachTechniqueListActivity injectMotionCoachTechniqueListActivity2(
        MotionCoachTechniqueListActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      return instance;
    }

    private NotificationPrimerActivity injectNotificationPrimerActivity2(
        NotificationPrimerActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      com.dorbeno.app.view.onboarding.NotificationPrimerActivity_MembersInjector.injectOnboardingHelper(instance, getOnboardingHelper(appComponent));
      return instance;
    }

    private PhysCardActivity injectPhysCardActivity2(PhysCardActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      com.dorbeno.app.view.main.training.ExpandedStateMembersInjector.injectUseCase(instance, ActivityRetainedComponentImpl.getExpandedStateUseCase(activityRetainedComponent));
      return instance;
    }

    private PhysTrainingActivity injectPhysTrainingActivity2(PhysTrainingActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      // The training callbacks come from the retained component passed in, not from the app
      // component.
      com.dorbeno.app.view.trainings.PhysTrainingActivity_MembersInjector.injectTrainingCallbacks(instance, ActivityRetainedComponentImpl.getTrainingCallbacks(activityRetainedComponent));
      // createVideoDownloadUseCase() is called for each PhysTrainingActivity injection.
      com.dorbeno.app.view.trainings.PhysTrainingActivity_MembersInjector.injectVideoDownloadUseCase(instance, createVideoDownloadUseCase());
      return instance;
    }

    private QuestionActivity injectQuestionActivity2(QuestionActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      // QuestionActivity takes three extras after the base block. The program use case is created
      // for each injection.
      com.dorbeno.app.view.questions.QuestionActivity_MembersInjector.injectDeviceHelper(instance, getDeviceHelper(appComponent));
      com.dorbeno.app.view.questions.QuestionActivity_MembersInjector.injectQuestionsHelper(instance, getQuestionsHelper(appComponent));
      com.dorbeno.app.view.questions.QuestionActivity_MembersInjector.injectProgramUseCase(instance, createProgramUseCase());
      return instance;
    }

    private RecommendedFirstSessionActivity injectRecommendedFirstSessionActivity2(
        RecommendedFirstSessionActivity instance) {
      CustomActivityInjector.injectRepository(instance, getLocalRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectEventSet(instance, getInjectedClassSet());
      CustomActivityInjector.injectFeatureUseCase(instance, createTrainingUseCase());
      CustomActivityInjector.injectAnalytics(instance, getAnalytics(appComponent));
      CustomActivityInjector.injectHeaderBinder(instance, getHeaderBinder(appComponent));
      CustomActivityInjector.injectNavigation(instance, getNavigation(appComponent));
      CustomActivityInjector.injectLogger(instance, getLogger(appComponent));
      CustomActivityInjector.injectSessionStore(instance, getPerformanceMonitoringProvider(appComponent).get());
      CustomActivityInjector.injectCacheStore(instance, getTrackingRepositoryProvider(appComponent).get());
      CustomActivityInjector.injectManagerState(instance, getSessionManager(appComponent));
      CustomActivityInjector.injectNavigator(instance, getUseCaseFactory(appComponent));
      CustomActivityInjector.injectUseCase(instance, getUseCase(appComponent));
      CustomActivityInjector.injectLifeCycleObserver(instance, createScreenViewLifeCycleObserver());
      com.dorbeno.app.view.onboarding.RecommendedFirstSessionActivity_MembersInjector.injectOnboardingHelper(instance, getOnboardingHelper(appComponent));
      return instance;
    }
  }

  /**
   * Builder for the retained component. It needs no input, so a() has no precondition to check.
   */
  private static final class ActivityRetainedComponentBuilder implements xd.b_2 {
    private final AppComponent appComponent;

    private ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBase a() {
      // Six new module instances are made on every call, so each retained component owns its
      // modules. The result is returned as a ServiceComponentBase.
      return new ActivityRetainedComponentImpl(appComponent, new FitStepsModule(), new TodayModule(), new MotionCoachModule(), new ProgressModule(), new StepTrackingGoalModule(), new TrainingModule());
    }
  }
}
