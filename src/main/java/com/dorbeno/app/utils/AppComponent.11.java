package com.dorbeno.app.utils;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import appcontext.AppContextModule;
import com.dorbeno.app.data.repository.ConnectivityStateRepository;
import com.dorbeno.app.data.repository.ExerciseCache;
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl;
import com.dorbeno.app.data.repository.ProgressRepository;
import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.di.ActivityBindingFactory;
import com.dorbeno.app.di.AppModule;
import com.dorbeno.app.di.AudioDownloadModule;
import app.system2.CoroutineModule;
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
import com.dorbeno.app.di.TodayModule;
import com.dorbeno.app.di.TrainingModule;
import com.dorbeno.app.di.UriUseCaseModule;
import com.dorbeno.app.manager.AnalyticsTracker;
import com.dorbeno.app.manager.AppDatabase;
import com.dorbeno.app.manager.DefaultEnvironmentSource;
import com.dorbeno.app.manager.DeviceIdProvider;
import com.dorbeno.app.manager.LoginStateProvider;
import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.UserProvider;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.manager.repository.AppSettingsRepository;
import com.dorbeno.app.manager.repository.KeyHandler;
import com.dorbeno.app.manager.repository.ProgramRepository;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.TodayUseCase;
import com.dorbeno.app.view.fitsteps.SetStepTrackingGoalDialog;
import com.dorbeno.app.view.main.progress.ProgressFragment;
import com.dorbeno.app.view.main.settings.SettingsFragment;
import com.dorbeno.app.view.main.settings.SettingsFragment_MembersInjector;
import com.dorbeno.app.view.main.today.GuidedTodayFragment;
import com.dorbeno.app.view.main.today.TodayFragment;
import com.dorbeno.app.view.main.today.TodayFragment_MembersInjector;
import com.dorbeno.app.view.main.training.courseenrollment.CourseListFragment;
import com.dorbeno.app.view.main.training.courseenrollment.CourseListFragmentMembersInjector;
import com.dorbeno.app.view.onboarding.CongratulationsActivity;
import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.utils.AudioPlayer;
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
import com.dorbeno.shared.kcc.SharedKccApi;
import com.dorbeno.tracking.KaiaTracker;
import componentbuilders.ActivityBuilder;
import componentbuilders.FragmentBuilder;
import componentbuilders.RetainedBuilder;
import componentbuilders.ServiceBuilder;
import componentbuilders.ViewModelBuilder;
import dagger.internal.Preconditions;
import performance.PerformanceMonitoringUseCase;
import providers.InstanceProvider;
import com.dorbeno.app.di.ThirdPartyModule;
import app.tracking2.VideoTrackingReporter;
import viewmodels.ViewModelFactories;

/**
 * Root component for the application. It holds the app-wide modules and providers, and it is the
 * parent that every activity-retained, activity, fragment, service and view-model component
 * reaches back to.
 */
public final class AppComponent extends SplashComponentBase {
    private InstanceProvider<ConnectivityManager> connectivityManagerProvider;
    private InstanceProvider<ConnectivityStateRepository> connectivityStateRepositoryProvider;
    private InstanceProvider<ExercisesRepositoryImpl> exercisesRepositoryImplProvider;
    private InstanceProvider<ExerciseCache> exerciseCacheProvider;
    private InstanceProvider<PerformanceMonitoringUseCase> performanceMonitoringUseCaseProvider;
    private InstanceProvider<ProgramRepository> programRepositoryProvider;
    private InstanceProvider<UserProvider> userProviderProvider;
    private InstanceProvider<AppSessionManager> appSessionManagerProvider;
    private InstanceProvider<SharedPreferences> sharedPreferencesProvider;
    private InstanceProvider<SharedKccApi> sharedKccApiProvider;
    private InstanceProvider<ExerciseRepository> exerciseRepositoryProvider;
    private InstanceProvider<VideoTrackingReporter> videoTrackingReporterProvider;
    private InstanceProvider<TrackingRepository> trackingRepositoryProvider;
    private InstanceProvider<UserPreferences> userPreferencesProvider;
    private InstanceProvider<DeviceIdProvider> deviceIdProviderProvider;
    private InstanceProvider<okhttp3.x_2> httpClientProvider;
    private InstanceProvider<retrofit2.s_2> retrofitProvider;
    private InstanceProvider<KaiaApiService> kaiaApiServiceProvider;
    private InstanceProvider<AppDatabase> appDatabaseProvider;
    private InstanceProvider<TodayRepository> todayRepositoryProvider;
    private InstanceProvider<AnalyticsTracker> analyticsTrackerProvider;
    private InstanceProvider<AppSettingsRepository> appSettingsRepositoryProvider;
    private InstanceProvider<KeyHandler> keyHandlerProvider;
    private InstanceProvider<DefaultEnvironmentSource> defaultEnvironmentSourceProvider;
    private InstanceProvider<LoginStateProvider> loginStateProviderProvider;
    private InstanceProvider<KaiaTracker> kaiaTrackerProvider;
    private InstanceProvider<ProgressRepository> progressRepositoryProvider;
    /**
     * Child components are handed this reference so their injections can call the static accessors
     * below on the root instance.
     */
    private final AppComponent appComponent = this;
    private final AppModule appModule;
    private final SharedSingletonModule sharedSingletonModule;
    private final AppContextModule appContextModule;
    private final DatabaseModule databaseModule;
    private final RepositoryImplModule repositoryImplModule;
    private final SimpleProviderModule simpleProviderModule;
    private final ThirdPartyModule thirdPartyModule;
    private final UriUseCaseModule uriUseCaseModule;
    private final CorporateModule corporateModule;
    private final CoroutineModule coroutineModule;

    /**
     * One instance per activity. Each one keeps its own GoogleFitActivationModule, because
     * ActivityCBuilder.build creates a new module for every activity component.
     */
    private static final class ActivityComponentImpl extends ActivityComponentBase {
        private final GoogleFitActivationModule googleFitActivationModule;

        /**
         * The injection work happens in injectCongratulationsActivity; this override only forwards
         * to it.
         */
        @Override
        public void inject(CongratulationsActivity activity) {
            injectCongratulationsActivity(activity);
        }

        // Provides the binding selected by its id; only id 0 exists in this component.
        private static final class SwitchingProvider<T> implements InstanceProvider<T> {
            /**
             * Selects the binding that get() returns. Only 0 is valid here.
             */
            private final int id;

            SwitchingProvider(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                    ActivityComponentImpl activityComponent, int id) {
                this.id = id;
            }

            @Override
            public T get() {
                // Any other id fails fast with an AssertionError that carries the id. A new
                // binding on this provider needs its own branch before this check.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Unchecked cast. The caller's T must match what ActivityBindingFactory.provide
                // returns, or the ClassCastException surfaces where the caller uses the value.
                return (T) ActivityBindingFactory.provide();
            }
        }
    }

    /**
     * One instance per fragment. It keeps the root, retained and activity components so a fragment
     * can receive bindings from any of those scopes.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        private FragmentComponentImpl(AppComponent appComponent,
                                      ActivityRetainedComponentImpl activityRetainedComponent,
                                      ActivityComponentImpl activityComponent, Fragment fragment) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The kcc fragments all take their AudioPlayer from the root component's provider. Whether
         * they share one instance depends on how that provider is scoped.
         */
        private PhoneTiltAngleFragment injectPhoneTiltAngleFragment(PhoneTiltAngleFragment fragment) {
            PhoneTiltAngleFragment_MembersInjector.injectAudioPlayer(fragment,
                    (AudioPlayer) AppComponent.getAudioPlayerProvider(appComponent).get());
            return fragment;
        }

        private PhoneTiltVideoFragment injectPhoneTiltVideoFragment(PhoneTiltVideoFragment fragment) {
            PhoneTiltVideoFragment_MembersInjector.injectAudioPlayer(fragment,
                    (AudioPlayer) AppComponent.getAudioPlayerProvider(appComponent).get());
            return fragment;
        }

        private ProgressFragment injectProgressFragment(ProgressFragment fragment) {
            // The lifecycle observer comes from the activity component, and the use case comes
            // from the root component. Screen fragments below repeat this same pair.
            FragmentMembersInjector.injectLifecycleObserver(fragment, ActivityComponentImpl.screenViewObserverOf(activityComponent));
            FragmentMembersInjector.injectUseCase(fragment, AppComponent.getRefresherWithStatus(appComponent));
            return fragment;
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            FragmentMembersInjector.injectLifecycleObserver(fragment, ActivityComponentImpl.screenViewObserverOf(activityComponent));
            FragmentMembersInjector.injectUseCase(fragment, AppComponent.getRefresherWithStatus(appComponent));
            SettingsFragment_MembersInjector.injectDependency(fragment, AppComponent.getDatabaseCacheStore(appComponent));
            return fragment;
        }

        private StepBackFragment injectStepBackFragment(StepBackFragment fragment) {
            StepBackFragmentMembersInjector.injectAudioPlayer(fragment,
                    (AudioPlayer) AppComponent.getAudioPlayerProvider(appComponent).get());
            return fragment;
        }

        /**
         * TodayFragment pulls from all three parent scopes: the activity for the observer, the
         * retained component for the today and goal use cases, and the root for the rest.
         */
        private TodayFragment injectTodayFragment(TodayFragment fragment) {
            FragmentMembersInjector.injectLifecycleObserver(fragment, ActivityComponentImpl.screenViewObserverOf(activityComponent));
            FragmentMembersInjector.injectUseCase(fragment, AppComponent.getRefresherWithStatus(appComponent));
            // This cast only holds while that retained provider yields a TodayUseCase. A mismatch
            // fails here, at injection time, with a ClassCastException.
            TodayFragment_MembersInjector.injectTodayUseCase(fragment,
                    (TodayUseCase) ActivityRetainedComponentImpl.getNotificationHelper(activityRetainedComponent).get());
            TodayFragment_MembersInjector.injectRecordUseCase(fragment, AppComponent.getGdprAbTestingUseCase(appComponent));
            TodayFragment_MembersInjector.injectSettingsStore(fragment, AppComponent.getCardOffersUseCase(appComponent));
            // The provider is cast to PerformanceMonitoringUseCase, which matches the type of the
            // root's performanceMonitoringUseCaseProvider field.
            TodayFragment_MembersInjector.injectStepsUseCase2(fragment,
                    (PerformanceMonitoringUseCase) AppComponent.getPerformanceMonitoringUseCaseProvider(appComponent).get());
            TodayFragment_MembersInjector.injectGoalUseCase(fragment,
                    ActivityRetainedComponentImpl.getGoalUseCase(activityRetainedComponent));
            return fragment;
        }

        private WarmUpGameFragment injectWarmUpGameFragment(WarmUpGameFragment fragment) {
            WarmUpGameFragment_MembersInjector.injectAudioPlayer(fragment,
                    (AudioPlayer) AppComponent.getAudioPlayerProvider(appComponent).get());
            return fragment;
        }

        private BodyPositioningFragment injectBodyPositioningFragment(BodyPositioningFragment fragment) {
            BodyPositioningFragment_MembersInjector.injectAudioPlayer(fragment,
                    (AudioPlayer) AppComponent.getAudioPlayerProvider(appComponent).get());
            return fragment;
        }

        private CourseListFragment injectCourseListFragment(CourseListFragment fragment) {
            FragmentMembersInjector.injectLifecycleObserver(fragment, ActivityComponentImpl.screenViewObserverOf(activityComponent));
            FragmentMembersInjector.injectUseCase(fragment, AppComponent.getRefresherWithStatus(appComponent));
            CourseListFragmentMembersInjector.injectTodayUseCase(fragment, AppComponent.getTodayTilesCache(appComponent));
            CourseListFragmentMembersInjector.injectUaService(fragment, AppComponent.getGdprAbTestingUseCase(appComponent));
            CourseListFragmentMembersInjector.injectUseCase(fragment, AppComponent.getCardOffersUseCase(appComponent));
            return fragment;
        }

        /**
         * CustomFragment receives only the two base members and nothing type-specific.
         */
        private CustomFragment injectView(CustomFragment view) {
            FragmentMembersInjector.injectLifecycleObserver(view, ActivityComponentImpl.screenViewObserverOf(activityComponent));
            FragmentMembersInjector.injectUseCase(view, AppComponent.getRefresherWithStatus(appComponent));
            return view;
        }

        /**
         * ExerciseFragment is the only kcc fragment that also receives SharedPreferences, taken
         * from the root's provider.
         */
        private ExerciseFragment injectExerciseFragment(ExerciseFragment fragment) {
            ExerciseFragment_MembersInjector.injectAudioPlayer(fragment,
                    (AudioPlayer) AppComponent.getAudioPlayerProvider(appComponent).get());
            ExerciseFragment_MembersInjector.injectSharedPreferences(fragment,
                    (SharedPreferences) AppComponent.getSharedPreferencesProvider(appComponent).get());
            return fragment;
        }

        /**
         * GuidedTodayFragment gets the same base members as CustomFragment.
         */
        private GuidedTodayFragment injectGuideAnytimeFragment(GuidedTodayFragment fragment) {
            FragmentMembersInjector.injectLifecycleObserver(fragment, ActivityComponentImpl.screenViewObserverOf(activityComponent));
            FragmentMembersInjector.injectUseCase(fragment, AppComponent.getRefresherWithStatus(appComponent));
            return fragment;
        }

        private IntroductionFragment injectIntroductionFragment(IntroductionFragment fragment) {
            IntroductionFragment_MembersInjector.injectAudioPlayer(fragment,
                    (AudioPlayer) AppComponent.getAudioPlayerProvider(appComponent).get());
            return fragment;
        }

        private PhonePositionFragment injectPhonePositionFragment(PhonePositionFragment fragment) {
            PhonePositionFragment_MembersInjector.injectAudioPlayer(fragment,
                    (AudioPlayer) AppComponent.getAudioPlayerProvider(appComponent).get());
            return fragment;
        }

        @Override
        public ViewModelFactories.FactoryHolder getViewModelFactory() {
            return activityComponent.getViewModelFactory();
        }

        @Override
        public void inject(PhoneTiltVideoFragment fragment) {
            injectPhoneTiltVideoFragment(fragment);
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        @Override
        public void inject(CourseListFragment fragment) {
            injectCourseListFragment(fragment);
        }

        @Override
        public void inject(PhoneTiltAngleFragment fragment) {
            injectPhoneTiltAngleFragment(fragment);
        }

        /**
         * VolumeCheckFragment, ExplanationVideoFragment, CameraPermissionFragment and
         * SetStepTrackingGoalDialog receive nothing. These overrides exist because
         * FragmentComponentBase declares them, which lets callers call inject the same way for
         * every fragment type.
         */
        @Override
        public void inject(VolumeCheckFragment fragment) {
            // no-op
        }

        @Override
        public void inject(ExplanationVideoFragment fragment) {
            // no-op
        }

        @Override
        public void inject(CameraPermissionFragment cameraPermissionFragment) {
            // no-op
        }

        @Override
        public void inject(BodyPositioningFragment booypFragment) {
            injectBodyPositioningFragment(booypFragment);
        }

        @Override
        public void inject(ProgressFragment fragment) {
            injectProgressFragment(fragment);
        }

        @Override
        public void inject(CustomFragment view) {
            injectView(view);
        }

        @Override
        public void inject(ExerciseFragment fragment) {
            injectExerciseFragment(fragment);
        }

        @Override
        public void inject(StepBackFragment fragment) {
            injectStepBackFragment(fragment);
        }

        @Override
        public void inject(WarmUpGameFragment warmUpGameFragment) {
            injectWarmUpGameFragment(warmUpGameFragment);
        }

        @Override
        public void inject(TodayFragment todayFragment) {
            injectTodayFragment(todayFragment);
        }

        @Override
        public void inject(PhonePositionFragment fragment) {
            injectPhonePositionFragment(fragment);
        }

        @Override
        public void inject(GuidedTodayFragment guideAnytimeFragment) {
            injectGuideAnytimeFragment(guideAnytimeFragment);
        }

        @Override
        public void inject(SetStepTrackingGoalDialog fragment) {
            // no-op
        }

        @Override
        public void inject(IntroductionFragment introductionFragment) {
            injectIntroductionFragment(introductionFragment);
        }
    }

    /**
     * Builds one service component per Service. service must be set before build.
     */
    private static final class ServiceCBuilder implements ServiceBuilder {
        private Service service;
        private final AppComponent appComponent;

        private ServiceCBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceComponentBase build() {
            // Throws IllegalStateException if service() was never called.
            Preconditions.checkBuilderRequirement(service, Service.class);
            // A new AudioDownloadModule is created for each build, so module state is not shared
            // between service components.
            return new ServiceComponentImpl(appComponent, new AudioDownloadModule(), service);
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // A null service is rejected immediately with a NullPointerException, instead of
            // failing later in build.
            this.service = Preconditions.checkNotNull(service);
            return this;
        }
    }

    /**
     * Builds a view-model component under a given retained component. The state handle is
     * required.
     */
    private static final class ViewModelCBuilder implements ViewModelBuilder {
        private androidx.lifecycle.c0_2 stateHandle;
        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ViewModelCBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBase build() {
            // Throws IllegalStateException if stateHandle() was never called.
            Preconditions.checkBuilderRequirement(stateHandle, androidx.lifecycle.c0_2.class);
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent, stateHandle);
        }

        @Override
        public ViewModelCBuilder stateHandle(androidx.lifecycle.c0_2 stateHandle) {
            this.stateHandle = Preconditions.checkNotNull(stateHandle);
            return this;
        }
    }

    /**
     * Builds one fragment component. It is tied to the retained and activity components it was
     * created with.
     */
    private static final class FragmentCBuilder implements FragmentBuilder {
        private Fragment fragment;
        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        private FragmentCBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                                 ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBase build() {
            // Throws IllegalStateException if fragment() was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Builds an activity component under a retained component. The activity is required.
     */
    private static final class ActivityCBuilder implements ActivityBuilder {
        private Activity activity;
        private final AppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ActivityCBuilder(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // Rejects null with a NullPointerException, so build never sees a null that was passed
            // in explicitly.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // A new GoogleFitActivationModule is created on each build, so every activity
            // component gets its own module.
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, new GoogleFitActivationModule(), activity);
        }
    }

    /**
     * Needs no input. Each build creates fresh FitSteps, Today, MotionCoach, Progress,
     * StepTrackingGoal and Training modules, so two retained components never share module
     * instances.
     */
    private static final class ActivityRetainedCBuilder implements RetainedBuilder {
        private final AppComponent appComponent;

        private ActivityRetainedCBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            return new ActivityRetainedComponentImpl(appComponent, new FitStepsModule(), new TodayModule(),
                    new MotionCoachModule(), new ProgressModule(), new StepTrackingGoalModule(), new TrainingModule());
        }
    }

    /**
     * Only appContextModule can be supplied from outside. Every other module is created with its
     * no-argument constructor in build.
     */
    public static final class Builder {
        private AppContextModule appContextModule;
        private AppModule appModule;
        private CoroutineModule coroutineModule;
        private DatabaseModule databaseModule;
        private ThirdPartyModule thirdPartyModule;
        private CorporateModule corporateModule;
        private SimpleProviderModule simpleProviderModule;
        private RepositoryImplModule repositoryImplModule;
        private SharedSingletonModule sharedSingletonModule;
        private UriUseCaseModule uriUseCaseModule;

        /**
         * Private, so a Builder can only be created from inside AppComponent.
         */
        private Builder() {}

        public Builder appContextModule(AppContextModule appContextModule) {
            // Null is rejected here with a NullPointerException. If the setter is skipped
            // entirely, the failure comes later, in build.
            this.appContextModule = Preconditions.checkNotNull(appContextModule);
            return this;
        }

        public SplashComponentBase build() {
            // appContextModule is the one module without a default. Building without it throws
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
            // Each remaining module is filled in only when it is still null, so calling build
            // twice on the same Builder reuses the modules from the first call.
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
                corporateModule = new CorporateModule();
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
            // The arguments must follow the AppComponent constructor's parameter order. Every
            // module has a distinct type, so a swapped pair fails to compile rather than miswiring
            // silently.
            return new AppComponent(appContextModule, appModule, coroutineModule, databaseModule, thirdPartyModule,
                    corporateModule, simpleProviderModule, repositoryImplModule, sharedSingletonModule, uriUseCaseModule);
        }
    }
}
