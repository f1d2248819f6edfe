package com.dorbeno.app.utils;

import android.app.Activity;
import android.app.Service;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.dorbeno.app.data.repository.MediaImageLoader;
import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.di.AppModule;
import com.dorbeno.app.di.AudioDownloadModule;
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
import com.dorbeno.app.di.UseCaseModule;
import com.dorbeno.app.manager.AnalyticsTracker;
import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.manager.DefaultEnvironmentSource;
import com.dorbeno.app.manager.DeviceIdProvider;
import com.dorbeno.app.manager.LocalizedStrings;
import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.ProgramRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.CompleteCardUseCase;
import com.dorbeno.app.usecase.GetPhysExercisesUseCase;
import com.dorbeno.app.usecase.GetProgramsUseCase;
import com.dorbeno.app.usecase.ImageLoaderUseCase;
import com.dorbeno.app.usecase.MediaUriProvider;
import com.dorbeno.app.usecase.PainAreaLabelProvider;
import com.dorbeno.app.usecase.PainHelpTextUseCase;
import com.dorbeno.app.usecase.program.ProgramEnrollmentUseCase;
import com.dorbeno.app.usecase.today.GuidedExplorationFactory;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.usecase.universalcard.DisengageUniversalCardUseCase;
import com.dorbeno.app.view.fitsteps.CalculateStepsGoalViewModel;
import com.dorbeno.app.view.fitsteps.FitStepsSelectGoalViewModel;
import com.dorbeno.app.view.fitsteps.SetStepTrackingGoalViewModel;
import com.dorbeno.app.view.main.checkups.CheckupExpandedViewModel;
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireViewModel;
import com.dorbeno.app.view.main.progress.BrowseViewModel;
import com.dorbeno.app.view.main.training.ExpandedStateViewModel;
import com.dorbeno.app.view.main.training.audiocard.AudioCardViewModel;
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentViewModel;
import com.dorbeno.app.view.main.training.courseenrollment.CourseListViewModel;
import com.dorbeno.app.view.main.training.educard.EduCardViewModel;
import com.dorbeno.app.view.onboarding.BestExerciseTimeViewModel;
import com.dorbeno.app.view.onboarding.CongratulationsViewModel;
import com.dorbeno.app.view.onboarding.NotificationPrimerViewModel;
import com.dorbeno.app.view.onboarding.RecommendedFirstSessionViewModel;
import com.dorbeno.app.view.trainings.EduLinearAudioTrainingViewModel;
import com.dorbeno.app.view.trainings.EduLinearTrainingViewModel;
import com.dorbeno.kcc.data.repository.ExerciseHolder;
import com.dorbeno.kcc.data.repository.SharedKccRepository;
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
import com.dorbeno.kcc.domain.usecase.ImageToBitmapUseCase;
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase;
import com.dorbeno.kcc.domain.usecase.LimbBuilder;
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;
import com.dorbeno.kcc.domain.usecase.LoadWarmupGameUseCase;
import com.dorbeno.kcc.domain.usecase.PoseJointExtractor;
import com.dorbeno.kcc.utils.BenchmarkTimer;
import com.dorbeno.kcc.viewmodel.BodyPositioningViewModel;
import com.dorbeno.kcc.viewmodel.CameraPermissionViewModel;
import com.dorbeno.kcc.viewmodel.ExerciseViewModel;
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModel;
import com.dorbeno.kcc.viewmodel.WarmUpGameViewModel;
import com.dorbeno.shared.kcc.SharedKccApi;
import app.system2.CoroutineModule;
import coroutines.EnvironmentCheck;
import datasource.LocalDataSource;
import datasource.RemoteDataSource;
import app.tracking5.ScreenTracker;

import java.util.Map;

// Singleton component of the app: holds the app-wide providers and the builders of its subcomponents.
public final class AppComponent extends SplashComponentBase {
  private ff.a_2<CardTrackingUseCase> cardTrackingUseCaseProvider;

  private ff.a_2<ExerciseHolder> kccRepositoryProvider;

  private ff.a_2<BenchmarkTimer> kccUtilsProvider;

  private ff.a_2<GetPhysExercisesUseCase> getPhysExercisesUseCaseProvider;

  private ff.a_2<MediaUriProvider> exerciseUseCase;

  private ff.a_2<DefaultEnvironmentSource> managerProvider;

  private ff.a_2<DeviceIdProvider> deviceIdProvider;

  private ff.a_2<okhttp3.x_2> okHttpClientProvider;

  private ff.a_2<retrofit2.s_2> retrofit;

  private ff.a_2<KaiaApiService> apiService;

  private ff.a_2<AppDatabase> appDatabase;

  private ff.a_2<TodayRepository> todayRepository;

  private ff.a_2<AnalyticsTracker> analyticsManager;

  private ff.a_2<UserPreferences> dataManager;

  private final AppComponent self = this;

  private final AppModule appModule;

  private final SharedSingletonModule sharedSingletonModule;

  private final zd.a_2 applicationContext;

  private final DatabaseModule networkModule;

  private final ThirdPartyModule networkModule2;

  private final SimpleProviderModule databaseModule;

  private final CoroutineModule analyticsModule;

  private final RepositoryImplModule repositoryModule;

  private final UseCaseModule useCaseModule;

  private final CorporateModule2 viewModelModule;

  /**
   * Builds the service-scoped child component. Each built component gets its own new
   * AudioDownloadModule, so no state in that module is shared between services.
   */
  private static final class ServiceComponentBuilder implements xd.d_2 {
    private Service service;

    private final AppComponent appComponent;

    private ServiceComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JobComponentBase a() {
      // Throws IllegalStateException if b(Service) was never called. Callers must always set the
      // service before calling a().
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, new AudioDownloadModule(), service);
    }

    @Override
    public ServiceComponentBuilder b(Service service) {
      // A null service fails here with NullPointerException, at set time, rather than later inside
      // the child component.
      this.service = dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Builds the view-model-scoped child component for one SavedStateHandle. It keeps both the app
   * component and the activity-retained component, so the view models it creates can use bindings
   * from either scope.
   */
  private static final class ViewModelComponentBuilder implements xd.e_2 {
    private SavedStateHandle savedStateHandle;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ViewModelComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBase a() {
      // Throws IllegalStateException if no SavedStateHandle was set. The handle is the only input
      // that differs from one built component to the next.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle);
    }

    @Override
    public ViewModelComponentBuilder b(SavedStateHandle savedStateHandle) {
      // Rejects null right away, so a() never sees a half-set builder with a null handle.
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(savedStateHandle);
      return this;
    }
  }

  /**
   * Builds the activity-scoped child component. Like the view model builder, it links to the
   * retained component, so activity bindings and view model bindings of the same retained scope
   * use the same retained-scope providers.
   */
  private static final class ActivityComponentBuilder implements xd.a_2 {
    private Activity activity;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ActivityComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder b(Activity activity) {
      // A null activity throws NullPointerException here. Passing the same builder a second
      // activity replaces the first one.
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase a() {
      // Throws IllegalStateException if b(Activity) was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A fresh GoogleFitActivationModule is made for every activity component, so module state is
      // per activity.
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, new GoogleFitActivationModule(), activity);
    }
  }

  /**
   * Takes no runtime input, so a() can be called without any setter. Each call yields an
   * independent retained component.
   */
  private static final class ActivityRetainedComponentBuilder implements xd.b_2 {
    private final AppComponent appComponent;

    private ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBase a() {
      // Every retained component gets new instances of all six modules. Nothing held in these
      // modules carries over between two retained components.
      return new ActivityRetainedComponentImpl(appComponent, new FitStepsModule(), new TodayModule(), new MotionCoachModule(),
          new ProgressModule(), new StepTrackingGoalModule(), new TrainingModule());
    }
  }

  /**
   * One instance per built view model component. It holds a provider field per view model and
   * creates use cases on demand from the app and retained scopes.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private ff.a_2<NotificationPrimerViewModel> notificationPrimerViewModelProvider;

    private ff.a_2<RecommendedFirstSessionViewModel> recommendedFirstSessionViewModelProvider;

    private ff.a_2<SetStepTrackingGoalViewModel> setStepTrackingGoalViewModelProvider;

    private ff.a_2<SharedExerciseViewModel> sharedExerciseViewModelProvider;

    private ff.a_2<WarmUpGameViewModel> warmUpGameViewModelProvider;

    private ff.a_2<AudioCardViewModel> audioCardViewModelProvider;

    private ff.a_2<BestExerciseTimeViewModel> bestExerciseTimeViewModelProvider;

    private ff.a_2<BodyPositioningViewModel> bodyPositioningViewModelProvider;

    private ff.a_2<BrowseViewModel> browseViewModelProvider;

    private ff.a_2<CalculateStepsGoalViewModel> calculateStepsGoalViewModelProvider;

    private ff.a_2<CameraPermissionViewModel> cameraPermissionViewModelProvider;

    private ff.a_2<CheckupExpandedViewModel> checkupExpandedViewModelProvider;

    private ff.a_2<CheckupWebQuestionnaireViewModel> checkupWebQuestionnaireViewModelProvider;

    private ff.a_2<CongratulationsViewModel> congratulationsViewModelProvider;

    private ff.a_2<CourseEnrollmentViewModel> courseEnrollmentViewModelProvider;

    private ff.a_2<CourseListViewModel> courseListViewModelProvider;

    private ff.a_2<EduCardViewModel> eduCardViewModelProvider;

    private ff.a_2<EduLinearAudioTrainingViewModel> eduLinearAudioTrainingViewModelProvider;

    private ff.a_2<EduLinearTrainingViewModel> eduLinearTrainingViewModelProvider;

    private ff.a_2<ExerciseViewModel> exerciseViewModelProvider;

    private ff.a_2<ExpandedStateViewModel> expandedStateViewModelProvider;

    private ff.a_2<FitStepsSelectGoalViewModel> fitStepsSelectGoalViewModelProvider;

    private final ViewModelComponentImpl self = this;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Builds a LocalizedStrings, not a session manager. No instance is cached: each call creates a
     * new one, so a caller that makes several helpers gets several LocalizedStrings.
     */
    private LocalizedStrings createSessionManager() {
      return new LocalizedStrings(zd.c_2.a(AppComponent.getApplicationContext(appComponent)));
    }

    /**
     * The tracking repository is resolved with get() when the ScreenTracker is made, not when it
     * is used.
     */
    private ScreenTracker createProfileService() {
      return new ScreenTracker(AppComponent.getTrackingRepositoryProvider(appComponent).get());
    }

    /**
     * These static accessors forward to the private creators, so code holding only the component
     * reference can get a fresh instance. Each call builds a new object.
     */
    static CompleteCardUseCase getCompleteCardUseCase(ViewModelComponentImpl component) {
      return component.createCompleteCardUseCase();
    }

    /**
     * Builds an ImageToBitmapUseCase.
     */
    private ImageToBitmapUseCase createCardUseCase() {
      return new ImageToBitmapUseCase(createExerciseStateUseCase());
    }

    /**
     * The user use case provider is passed itself, without get(), so PainHelpTextUseCase resolves
     * it later. This one call makes two LocalizedStrings: one passed directly and one inside the
     * PainAreaLabelProvider from createSessionUseCase().
     */
    private PainHelpTextUseCase createPainHelpTextUseCase() {
      return new PainHelpTextUseCase(AppComponent.getUserUseCaseProvider(appComponent), createSessionUseCase(), createSessionManager());
    }

    static ImageToBitmapUseCase getImageToBitmapUseCase(ViewModelComponentImpl component) {
      return component.createCardUseCase();
    }

    /**
     * Each call wraps the app-wide SharedKccApi in a new SharedKccRepository. GetDetectorsUseCase
     * and GetExerciseListUseCase therefore never share a repository instance.
     */
    private SharedKccRepository createSharedKccRepository() {
      return new SharedKccRepository(AppComponent.getSharedKccApiProvider(appComponent).get());
    }

    static DisengageUniversalCardUseCase getDisengageUseCase(ViewModelComponentImpl component) {
      return component.createDisengageUseCase();
    }

    private DisengageUniversalCardUseCase createDisengageUseCase() {
      return new DisengageUniversalCardUseCase(createCompleteCardUseCaseHelper(), AppComponent.getApiServiceProvider(appComponent).get());
    }

    static GetDetectorsUseCase getDetectorsUseCase(ViewModelComponentImpl component) {
      return component.createGetDetectorsUseCase();
    }

    /**
     * Builds an ExtractBodyUseCase. Its extractor and limb builder are made with new rather than
     * taken from a provider, so swapping either one means changing this line.
     */
    private ExtractBodyUseCase createPoseUseCase() {
      return new ExtractBodyUseCase(new PoseJointExtractor(), new LimbBuilder());
    }

    static ProgramEnrollmentUseCase getProgramEnrollmentUseCase(ViewModelComponentImpl component) {
      return component.createProgramUseCase();
    }

    /**
     * The dispatcher is requested anew for every use case built here. It comes from the app
     * component's dispatchers module, not from this component.
     */
    private GetDetectorsUseCase createGetDetectorsUseCase() {
      return new GetDetectorsUseCase(EnvironmentCheck.provideDispatcher(AppComponent.getDispatchersModule(appComponent)), createSharedKccRepository());
    }

    static GetExerciseListUseCase getExerciseListUseCase(ViewModelComponentImpl component) {
      return component.createSpokenUseCase();
    }

    private ProgramEnrollmentUseCase createProgramUseCase() {
      return new ProgramEnrollmentUseCase(AppComponent.getProgramRepositoryProvider(appComponent).get());
    }

    static GetBodyPositionConfigUseCase getBodyPositionConfigUseCase(ViewModelComponentImpl component) {
      return component.createPhoneUseCase();
    }

    /**
     * Builds a GetExerciseListUseCase, with the same dispatcher and repository pattern as
     * createGetDetectorsUseCase().
     */
    private GetExerciseListUseCase createSpokenUseCase() {
      return new GetExerciseListUseCase(EnvironmentCheck.provideDispatcher(AppComponent.getDispatchersModule(appComponent)), createSharedKccRepository());
    }

    static GetCameraConfigUseCase getCameraConfigUseCase(ViewModelComponentImpl component) {
      return component.createVoiceUseCase();
    }

    /**
     * Builds a GetBodyPositionConfigUseCase. This and the camera and config-value use cases all
     * read the config holder from the activity-retained component, not the app component.
     */
    private GetBodyPositionConfigUseCase createPhoneUseCase() {
      return new GetBodyPositionConfigUseCase(ActivityRetainedComponentImpl.getConfigHolderProvider(activityRetainedComponent).get());
    }

    static GetProgramsUseCase getProgramsUseCase(ViewModelComponentImpl component) {
      return component.createProgramsUseCase();
    }

    /**
     * Builds a GetCameraConfigUseCase.
     */
    private GetCameraConfigUseCase createVoiceUseCase() {
      return new GetCameraConfigUseCase(ActivityRetainedComponentImpl.getConfigHolderProvider(activityRetainedComponent).get());
    }

    static GetConfigValueUseCase getConfigValueUseCase(ViewModelComponentImpl component) {
      return component.createLanguageUseCase();
    }

    private PainAreaLabelProvider createSessionUseCase() {
      return new PainAreaLabelProvider(createSessionManager());
    }

    static LocalDataSource getLocalDataSource(ViewModelComponentImpl component) {
      return component.createLocalDataSource();
    }

    private GetProgramsUseCase createProgramsUseCase() {
      return new GetProgramsUseCase(AppComponent.getProgramRepositoryProvider(appComponent).get(), AppComponent.getTodayRepositoryProvider(appComponent).get());
    }

    static RemoteDataSource getRemoteDataSource(ViewModelComponentImpl component) {
      return component.createRemoteDataSource();
    }

    /**
     * Builds a GetConfigValueUseCase.
     */
    private GetConfigValueUseCase createLanguageUseCase() {
      return new GetConfigValueUseCase(ActivityRetainedComponentImpl.getConfigHolderProvider(activityRetainedComponent).get());
    }

    static GetSpokenTextsByKeyUseCase getSpokenTextsByKeyUseCase(ViewModelComponentImpl component) {
      return component.createSpokenTextsUseCase();
    }

    /**
     * LocalDataSource and RemoteDataSource are both built from the same retained-scope flags
     * repository provider.
     */
    private LocalDataSource createLocalDataSource() {
      return new LocalDataSource(ActivityRetainedComponentImpl.getLocalFlagsRepositoryProvider(activityRetainedComponent).get());
    }

    static GetAssetsUseCase getAssetsUseCase(ViewModelComponentImpl component) {
      return component.createTextsUseCase();
    }

    private RemoteDataSource createRemoteDataSource() {
      return new RemoteDataSource(ActivityRetainedComponentImpl.getLocalFlagsRepositoryProvider(activityRetainedComponent).get());
    }

    static GetTextsByKeyUseCase getTextsByKeyUseCase(ViewModelComponentImpl component) {
      return component.createTextsByKeyUseCase();
    }

    private GetSpokenTextsByKeyUseCase createSpokenTextsUseCase() {
      return new GetSpokenTextsByKeyUseCase(createAssetRepository());
    }

    static LoadScreenUseCase getLoadScreenUseCase(ViewModelComponentImpl component) {
      return component.createLoadScreenUseCase();
    }

    /**
     * Builds a GetAssetsUseCase. The spoken-texts, assets and texts-by-key use cases each call
     * createAssetRepository() separately.
     */
    private GetAssetsUseCase createTextsUseCase() {
      return new GetAssetsUseCase(createAssetRepository());
    }

    static GetVideosForScreenUseCase getVideosForScreenUseCase(ViewModelComponentImpl component) {
      return component.createVideosForScreenUseCase();
    }

    private GetTextsByKeyUseCase createTextsByKeyUseCase() {
      return new GetTextsByKeyUseCase(createAssetRepository());
    }

    static GuidedExplorationFactory getGuidedExplorationFactory(ViewModelComponentImpl component) {
      return component.createTodayUseCase();
    }

    private LoadScreenUseCase createLoadScreenUseCase() {
      // Unlike the detector and exercise-list use cases, this one and GetVideosForScreenUseCase
      // take the SharedKccApi directly, with no SharedKccRepository in between.
      return new LoadScreenUseCase(EnvironmentCheck.provideDispatcher(AppComponent.getDispatchersModule(appComponent)), AppComponent.getSharedKccApiProvider(appComponent).get());
    }

    static ImageLoaderUseCase getImageLoaderUseCase(ViewModelComponentImpl component) {
      return component.createImageLoaderUseCase();
    }

    private GetVideosForScreenUseCase createVideosForScreenUseCase() {
      return new GetVideosForScreenUseCase(EnvironmentCheck.provideDispatcher(AppComponent.getDispatchersModule(appComponent)), AppComponent.getSharedKccApiProvider(appComponent).get());
    }

    static InferPoseModelTFLiteUseCase getInferPoseModelTFLiteUseCase(ViewModelComponentImpl component) {
      return component.createInferPoseModelTFLiteUseCase();
    }

    /**
     * Builds a GuidedExplorationFactory. It gets its own new LocalizedStrings.
     */
    private GuidedExplorationFactory createTodayUseCase() {
      return new GuidedExplorationFactory(createSessionManager());
    }

    static GetExerciseUseCase getExerciseUseCase(ViewModelComponentImpl component) {
      return component.createGetExerciseUseCase();
    }

    /**
     * Builds a new MediaImageLoader from the application context for each ImageLoaderUseCase.
     */
    private MediaImageLoader createImageRepository() {
      return new MediaImageLoader(zd.c_2.a(AppComponent.getApplicationContext(appComponent)));
    }

    static LoadWarmupGameUseCase getLoadWarmupGameUseCase(ViewModelComponentImpl component) {
      return component.createGetWarmupGameUseCase();
    }

    private ImageLoaderUseCase createImageLoaderUseCase() {
      return new ImageLoaderUseCase(createImageRepository());
    }

    // Keys are the fully qualified class names of the view models.
    @Override
    public Map<String, ff.a_2<ViewModel>> getHiltViewModelMap() {
      // The expected size of 49 matches the 49 put calls below; keep both in step when adding or
      // removing a view model. The size is only a capacity hint, so a mismatch does not fail. A
      // duplicate key does fail: build() throws IllegalArgumentException. The keys are plain
      // strings, so renaming or moving a view model class does not update its key. The raw casts
      // compile because generics are erased, and nothing checks the provided type when the map is
      // built.
      return ImmutableMap.<String, ff.a_2<ViewModel>>builderWithExpectedSize(49)
          .put("com.dorbeno.app.view.main.training.audiocard.AudioCardViewModel", ((ff.a_2) audioCardViewModelProvider))
          .put("com.dorbeno.app.view.onboarding.BestExerciseTimeViewModel", ((ff.a_2) bestExerciseTimeViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.BodyPositioningViewModel", ((ff.a_2) bodyPositioningViewModelProvider))
          .put("com.dorbeno.app.view.main.progress.BrowseViewModel", ((ff.a_2) browseViewModelProvider))
          .put("com.dorbeno.app.view.fitsteps.CalculateStepsGoalViewModel", ((ff.a_2) calculateStepsGoalViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.CameraPermissionViewModel", ((ff.a_2) cameraPermissionViewModelProvider))
          .put("com.dorbeno.app.view.main.checkups.CheckupExpandedViewModel", ((ff.a_2) checkupExpandedViewModelProvider))
          .put("com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireViewModel", ((ff.a_2) checkupWebQuestionnaireViewModelProvider))
          .put("com.dorbeno.app.view.onboarding.CongratulationsViewModel", ((ff.a_2) congratulationsViewModelProvider))
          .put("com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentViewModel", ((ff.a_2) courseEnrollmentViewModelProvider))
          .put("com.dorbeno.app.view.main.training.courseenrollment.CourseListViewModel", ((ff.a_2) courseListViewModelProvider))
          .put("com.dorbeno.app.view.main.training.educard.EduCardViewModel", ((ff.a_2) eduCardViewModelProvider))
          .put("com.dorbeno.app.view.trainings.EduLinearAudioTrainingViewModel", ((ff.a_2) eduLinearAudioTrainingViewModelProvider))
          .put("com.dorbeno.app.view.trainings.EduLinearTrainingViewModel", ((ff.a_2) eduLinearTrainingViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.ExerciseViewModel", ((ff.a_2) exerciseViewModelProvider))
          .put("com.dorbeno.app.view.main.training.ExpandedStateViewModel", ((ff.a_2) expandedStateViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.ExplanationVideoViewModel", ((ff.a_2) explanationVideoViewModelProvider))
          .put("com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedViewModel", ((ff.a_2) extendPhysCardExpandedViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.FinishKCCViewModel", ((ff.a_2) finishKccViewModelProvider))
          .put("com.dorbeno.app.view.fitsteps.FitStepsEnableInfoViewModel", ((ff.a_2) fitStepsEnableInfoViewModelProvider))
          .put("com.dorbeno.app.view.fitsteps.FitStepsSelectGoalViewModel", ((ff.a_2) fitStepsSelectGoalViewModelProvider))
          .put("com.dorbeno.app.view.onboarding.GeneratingDayOneViewModel", ((ff.a_2) generatingDayOneViewModelProvider))
          .put("com.dorbeno.app.view.main.today.GuidedTodayViewModel", ((ff.a_2) guidedTodayViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.IntroductionViewModel", ((ff.a_2) introductionViewModelProvider))
          .put("com.dorbeno.app.view.main.library.LibraryViewModel", ((ff.a_2) libraryViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.LoadExerciseViewModel", ((ff.a_2) loadExerciseViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.LoadWarmupViewModel", ((ff.a_2) loadWarmupViewModelProvider))
          .put("com.dorbeno.app.view.main.MainViewModel", ((ff.a_2) mainViewModelProvider))
          .put("com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailViewModel", ((ff.a_2) motionCoachExerciseDetailViewModelProvider))
          .put("com.dorbeno.app.view.motioncoach.MotionCoachHowToViewModel", ((ff.a_2) motionCoachHowToViewModelProvider))
          .put("com.dorbeno.app.view.main.library.MotionCoachLibraryViewModel", ((ff.a_2) motionCoachLibraryViewModelProvider))
          .put("com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListViewModel", ((ff.a_2) motionCoachTechniqueListViewModelProvider))
          .put("com.dorbeno.app.view.onboarding.NotificationPrimerViewModel", ((ff.a_2) notificationPrimerViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.PhonePositionViewModel", ((ff.a_2) phonePositionViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModel", ((ff.a_2) phoneTiltAngleViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.PhoneTiltVideoViewModel", ((ff.a_2) phoneTiltVideoViewModelProvider))
          .put("com.dorbeno.app.view.main.training.physcard.PhysCardViewModel", ((ff.a_2) physCardViewModelProvider))
          .put("com.dorbeno.app.view.main.progress.ProgressViewModel", ((ff.a_2) progressViewModelProvider))
          .put("com.dorbeno.app.view.onboarding.RecommendedFirstSessionViewModel", ((ff.a_2) recommendedFirstSessionViewModelProvider))
          .put("com.dorbeno.app.view.fitsteps.SetStepTrackingGoalViewModel", ((ff.a_2) setStepTrackingGoalViewModelProvider))
          .put("com.dorbeno.app.view.main.progress.SettingsViewModel", ((ff.a_2) settingsViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.SharedExerciseViewModel", ((ff.a_2) sharedExerciseViewModelProvider))
          .put("com.dorbeno.kcc.viewmodel.StepBackViewModel", ((ff.a_2) stepBackViewModel))
          .put("com.dorbeno.kcc.viewmodel.TrackingViewModel", ((ff.a_2) trackingViewModel))
          .put("com.dorbeno.app.view.trainings.feedback.TrainingFeedbackViewModel", ((ff.a_2) trainingFeedbackViewModel))
          .put("com.dorbeno.app.view.trainings.universalcard.VideoComponentViewModel", ((ff.a_2) videoComponentViewModel))
          .put("com.dorbeno.kcc.viewmodel.VolumeCheckViewModel", ((ff.a_2) volumeCheckViewModel))
          .put("com.dorbeno.kcc.viewmodel.WarmUpGameViewModel", ((ff.a_2) warmUpGameViewModelProvider))
          .put("com.dorbeno.app.view.main.training.warmupcard.WarmupCardViewModel", ((ff.a_2) warmupCardViewModel))
          .build();
    }

    // Provider for the view model bindings of this component, told apart by id.
    private static final class SwitchingProvider<T> implements ff.a_2<T> {
      /**
       * The provider keeps all three component references, so the object it builds for an id can
       * pull dependencies from the app, retained or view model scope.
       */
      private final AppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      /**
       * Fixed at construction. It is the only thing that tells one provider's binding from
       * another's, so each id must map to exactly one binding.
       */
      private final int id;

      SwitchingProvider(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }
    }
  }
}
