/*
 * Base activity for the app's screens. It binds injected use cases to view models, shows error and
 * progress dialogs, and sets up the status bar, navigation bar and action bar. It also lets a
 * background thread wait until a started activity returns or a dialog is dismissed. Blocking goes
 * through a monitor in the companion: lock holds it, runs a block that registers an unlock
 * callback, then waits, and onActivityResult or the dialog's dismiss listener calls unlock, which
 * notifies the waiting thread. User update results passed to injectManager drive the progress
 * dialog, the user task dialogs and the error dialog, while lifecycle hooks restart the screen on
 * a locale change or a new intent.
 */
package com.dorbeno.app.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.manager.AbsentState
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.ReadyState
import com.dorbeno.app.manager.TextState
import com.dorbeno.app.manager.UserController
import com.dorbeno.app.manager.UserManager
import com.dorbeno.app.manager.UserTaskRequest
import com.dorbeno.app.manager.UserUpdateResult
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.manager.userUpdateTask.ActionContext
import com.dorbeno.app.manager.userUpdateTask.TaskRunner
import com.dorbeno.app.manager.userUpdateTask.UpdateContext
import com.dorbeno.app.manager.userUpdateTask.UpdateTaskRegistryImpl
import com.dorbeno.app.manager.userUpdateTask.UserOfferParams
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.CopdStepDataUseCase
import com.dorbeno.app.usecase.Refresher
import com.dorbeno.app.usecase.RefresherWithStatus
import com.dorbeno.app.view.ScreenViewLifeCycleObserver
import com.dorbeno.app.view.dialogs.BaseDialog
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.LoadingDialogFragment
import com.dorbeno.app.view.general.WelcomeActivity
import com.dorbeno.app.view.general.signin.ForgotPasswordActivity
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.app.view.general.splash.SplashActivity
import com.dorbeno.app.view.main.MainActivity
import database.DatabaseCacheStore
import gdpr.GdprAbTestingUseCase
import gdpr.GdprCrashlogUseCase
import gdpr.GdprCrmUseCase
import performance2.PerformanceMonitoringUseCase
import tracking.attachScreenTracking
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * Subclasses can override screenName, trackingName and relaunchWithFlags; view models fetched
 * through getViewModel are bound to this activity's error handling when they are CustomViewModel
 * instances.
 */
abstract class CustomActivity : HiltActivityBase(), ErrorDisplay, ManagerInjectable {
    @Inject
    lateinit var environmentRepository: EnvironmentRepository

    @JvmField
    @Inject
    var activityTags: @JvmSuppressWildcards Set<Any?>? = null

    @Inject
    lateinit var showSetStepTrackingGoalDialogUseCase: CopdStepDataUseCase

    @Inject
    lateinit var gdprCRMUseCase: GdprCrmUseCase

    @Inject
    lateinit var gdprABTestingUseCase: GdprAbTestingUseCase

    @Inject
    lateinit var gdprConsentUseCase: GdprCrashlogUseCase

    @Inject
    lateinit var databaseCacheStore: DatabaseCacheStore

    @Inject
    lateinit var performanceMonitoringUseCase: PerformanceMonitoringUseCase

    @Inject
    lateinit var localDataRepository: TrackingRepository

    @Inject
    lateinit var userUseCase: UserManager

    @Inject
    lateinit var signOutUseCase: Refresher

    @Inject
    lateinit var customUseCase: RefresherWithStatus

    @Inject
    lateinit var screenTrackingLifeCycleObserver: ScreenViewLifeCycleObserver

    /**
     * Holds the last progress dialog shown by showProgressDialog. dismissProgressDialog dismisses
     * it but never clears the reference, so a later dismiss goes to the same fragment.
     */
    private var blockingDialog: LoadingDialogFragment? = null

    /**
     * Set only through enableHomeButton and never reset; onOptionsItemSelected treats the home
     * item as back only while this is true.
     */
    private var homeButtonEnabled = false

    /**
     * Filled by showBlockingActivity. onActivityResult walks a copy of this list, because the
     * matching listener removes itself during its own callback.
     */
    private val resultListeners: MutableList<ActivityResultListener> = ArrayList<ActivityResultListener>()

    /**
     * The app locale captured when the activity is created; onActivityResult compares against it
     * to notice a change made while another activity was on top.
     */
    private var locale = Utils.getAppLocale()

    private fun addResultListener(listener: ActivityResultListener) {
        resultListeners.add(listener)
    }

    private fun removeResultListener(listener: ActivityResultListener) {
        resultListeners.remove(listener)
    }

    /**
     * Asks the App for a factory for the class, passing the caller's factory along; the result may
     * be null.
     */
    private fun createViewModel(
        viewModelClass: Class<out ViewModel>,
        factory: ViewModelProvider.Factory?
    ): ViewModelProvider.Factory? {
        return (getApplication() as App).getViewModelFactory(viewModelClass, factory)
    }

    /**
     * Returns null and changes nothing when the activity has no support action bar. The title is
     * replaced only when sequence is non-null, and enabling the home button here is what routes
     * the up arrow to onBackPressed.
     */
    fun setUpActionBar(
        i: Int = com.dorbeno.app.R.drawable.generic_arrow_back,
        sequence: CharSequence? = null
    ): ActionBar? {
        val supportActionBar: ActionBar? = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(i)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            if (sequence != null) {
                supportActionBar.setTitle(sequence)
            }
            enableHomeButton()
        }
        return supportActionBar
    }

    open fun <T : ViewModel> getViewModel(
        viewModelClass: Class<T>,
        factory: ViewModelProvider.Factory?
    ): T {
        // Binding runs on every call, including calls that return an already created instance.
        val viewModel: T = ViewModelProviders.of(this, createViewModel(viewModelClass, factory)).get(viewModelClass)
        if (viewModel is CustomViewModel) {
            bindViewModel(viewModel)
        }
        return viewModel
    }

    // Uses the application's factory for the view model class, falling back to the activity's default factory.
    inline fun <reified VM : ViewModel> viewModels(): Lazy<VM> =
        viewModels<VM> {
            (application as App).createViewModelFactory(VM::class.java)
                ?: defaultViewModelProviderFactory
        }

    /**
     * Resolves the color resource to a color int before delegating; z decides whether the light
     * navigation bar flag is added.
     */
    fun setUpNavigationBarWithColorResource(i: Int, z: Boolean = true) {
        setUpNavigationBar(ContextCompat.getColor(this, i), z)
    }

    private fun dismissProgressDialog() {
        val loadingDialogFragment: LoadingDialogFragment? = this.blockingDialog
        if (loadingDialogFragment != null) {
            // Allowing state loss lets the dismiss run even after the activity has saved its
            // state.
            loadingDialogFragment.dismissAllowingStateLoss()
        }
    }

    // Blocks the calling thread until the unlock callback handed to the block is invoked.
    private fun lock(block: (() -> Unit) -> Unit) {
        // The unlock callbacks run on the main thread, so waiting there would freeze the UI and
        // never be released; the call is refused instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw Exception("called blocking activity/dialog from main thread")
        }
        // The block runs while the monitor is held, so an unlock fired early must wait to enter
        // the monitor until wait() releases it, and the wake-up cannot be missed.
        synchronized(lockObject) {
            block(({
            synchronized(lockObject) {
                (lockObject as java.lang.Object).notifyAll()
            }
        }))
            // blocking lives in the companion, so it is shared by all instances; finish reads it
            // to log an activity closing while a thread waits.
            blocking = true
            (lockObject as java.lang.Object).wait()
            blocking = false
        }
    }

    /**
     * Reads this activity's own label resource from its manifest entry. A label of 0 means none
     * was declared, so the current title stays, and a NameNotFoundException is ignored.
     */
    private fun setTitleFromManifest() {
        try {
            val labelRes: Int =
                packageManager.getActivityInfo(getComponentName(), 128).labelRes
            if (labelRes != 0) {
                setTitle(labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    /**
     * The App's use case takes precedence, and the injected customUseCase is used only when
     * createUseCase returns null. Messages become error dialogs, and any value on signOutTrigger
     * calls hideError, which opens the welcome screen.
     */
    protected fun bindViewModel(viewModel: CustomViewModel) {
        val useCase: RefresherWithStatus? = (getApplication() as App).createUseCase()
        viewModel.customUseCase = useCase ?: customUseCase
        viewModel.messages
            .observe(this) { s: String? -> this.showDefaultError(s) }
        viewModel.signOutTrigger.observe(this) { _: String? -> hideError() }
    }

    /**
     * WelcomeActivity returns early so it does not relaunch itself; every other screen starts the
     * welcome screen and finishes.
     */
    override fun hideError() {
        if (this is WelcomeActivity) {
            return
        }
        WelcomeActivity.launcher.start(this, true)
        finish()
    }

    /**
     * Below API 24 the incoming configuration is overwritten in place with the base context's
     * current one, keeping only its uiMode. From API 24 up it is passed through unchanged.
     */
    override fun applyOverrideConfiguration(configuration: Configuration?) {
        if (Build.VERSION.SDK_INT < 24 && configuration != null) {
            val uiMode: Int = configuration.uiMode
            configuration.setTo(getBaseContext().getResources().getConfiguration())
            configuration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(configuration)
    }

    /**
     * The light navigation bar flag is only ever OR-ed in, on API 26 and above and when z is true;
     * nothing here clears it.
     */
    fun setUpNavigationBar(i: Int = -1, z: Boolean = true) {
        if (z && Build.VERSION.SDK_INT >= 26) {
            getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility() or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        }
        getWindow().addFlags(Int.MIN_VALUE)
        getWindow().setNavigationBarColor(i)
    }

    override fun finish() {
        super.finish()
        // The activity still finishes. A pending listener or a waiting thread only produces a
        // logged exception, and the listeners stay in the list.
        if (!resultListeners.isEmpty() || blocking) {
            AppLogger.logException(Exception("finish this activity while there is a blocking activity"))
        }
    }

    /**
     * From API 23 up, the window lays out under a transparent status bar with the light status bar
     * flag set. A plain View of status bar height, filled with color i, is added to the decor view
     * as the bar's background, and each call adds another such view. Below 23, i is ignored and
     * the kaiaOcean color resource is used.
     */
    fun setUpStatusBar(i: Int = 0) {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility() or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
            getWindow().setStatusBarColor(0)
            val view: View = View(this)
            val statusBarHeight: Int = getStatusBarHeight(this)
            view.setLayoutParams(
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight
                )
            )
            view.setBackgroundColor(i)
            (getWindow().getDecorView() as ViewGroup).addView(view)
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, com.dorbeno.app.R.color.kaiaOcean))
        }
    }

    /**
     * A non-null message is only logged, never passed to the dialog. The dialog always gets the
     * general problem type, and onOkAction is handed to it as given.
     */
    override fun showDefaultError(
        s: String?,
        onOkAction: (() -> Unit)?
    ) {
        if (s != null) {
            AppLogger.logException(IllegalStateException(s))
        }
        val errorDialog: ErrorDialog = ErrorDialog()
        errorDialog.errorType = ErrorDialog.Companion.ErrorType.GENERAL_PROBLEM
        errorDialog.onOkAction = onOkAction
        errorDialog.showDialog(getSupportFragmentManager())
    }

    fun applyStatusBar(color: Int = 0) = setUpStatusBar(color)

    fun applyStatusBarColorResource(i: Int) {
        setUpStatusBar(ContextCompat.getColor(this, i))
    }

    // The names the screens call the navigation bar, action bar and error set-up by.
    fun applyNavigationBar() = setUpNavigationBar()

    fun configureActionBar(
        icon: Int = com.dorbeno.app.R.drawable.generic_arrow_back,
        title: CharSequence? = null
    ): ActionBar? = setUpActionBar(icon, title)

    fun handleError(message: String? = null) = showDefaultError(message, null)

    /**
     * AbsentState shows the progress dialog, ReadyState dismisses it, a task request runs the user
     * task dialogs, and TextState shows its value as an error; any other result is ignored.
     * Because showProgressDialog blocks, an AbsentState must be delivered off the main thread.
     */
    override fun injectManager(
        userUpdateResult: UserUpdateResult
    ) {
        if (userUpdateResult is AbsentState) {
            showProgressDialog()
        } else if (userUpdateResult is ReadyState) {
            dismissProgressDialog()
        } else if (userUpdateResult is UserTaskRequest) {
            showUserTasksDialogs(userUpdateResult.userTasksInputData)
        } else if (userUpdateResult is TextState) {
            this.showDefaultError(userUpdateResult.value)
        }
    }

    /**
     * Must run off the main thread, and returns only after a result with the same request code
     * arrives. For example, a call with request 7 keeps waiting through a result for request 3.
     * The listener removes itself before unlocking, and the result data is not returned.
     */
    fun showBlockingActivity(intent: Intent, requestType: Int) {
        lock(object : Function1<() -> Unit, Unit> {
            override fun invoke(unlock: () -> Unit) {
                addResultListener(object : ActivityResultListener {
                    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (requestCode == requestType) {
                            removeResultListener(this)
                            unlock()
                        }
                    }
                })
                startActivityForResult(intent, requestType)
            }
        })
    }

    fun startBlockingActivity(intent: Intent, requestType: Int) = showBlockingActivity(intent, requestType)

    /**
     * The caller waits while the dialog is added on the UI thread. The dismiss listener is
     * registered before the add, so a dismissal at any point releases the caller.
     */
    fun showBlockingDialog(dialog: BaseDialog) {
        lock { unlock ->
            runOnUiThread {
                dialog.addDismissListener( { unlock() })
                // dismissed before it could show (its work ended first): nothing to wait for
                if (dialog.dismissedBeforeShown) return@runOnUiThread unlock()
                // Adds the fragment synchronously, even if the state has already been saved.
                supportFragmentManager.beginTransaction().add(dialog, "dialog").commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Any earlier progress dialog is dismissed first. The new one becomes blockingDialog, and the
     * caller waits until it is dismissed, which dismissProgressDialog does when injectManager
     * receives ReadyState.
     */
    fun showProgressDialog() {
        dismissProgressDialog()
        val dialog = LoadingDialogFragment()
        this.blockingDialog = dialog
        showBlockingDialog(dialog)
    }

    /**
     * Runs the task runner inside UserController.runExclusive. The context captures the user, the
     * offer, whether notifications are enabled, the feature flag and the step tracking check, all
     * read once when the block runs.
     */
    fun showUserTasksDialogs(userTasksInputData: UserOfferParams) {
        UserController.runExclusive(object : Function0<Unit> {
            override fun invoke() {
                val notificationManagerCompat: NotificationManagerCompat =
                    NotificationManagerCompat.from(this@CustomActivity)
                TaskRunner(
                    UpdateTaskRegistryImpl(),
                    UpdateContext(
                        userTasksInputData.user, userTasksInputData.offer,
                        notificationManagerCompat.areNotificationsEnabled(),
                        Utils.isFeatureEnabled(this@CustomActivity),
                        showSetStepTrackingGoalDialogUseCase.shouldShowStepTracking()
                    ),
                    ActionContext(this@CustomActivity)
                ).run()
            }
        })
    }

    /**
     * The callback given to refresh calls hideError, so the welcome screen opens and this screen
     * finishes.
     */
    fun signOut() {
        signOutUseCase.refresh { this.hideError() }
    }

    fun enableHomeButton() {
        homeButtonEnabled = true
    }

    open val screenName: ScreenName = ScreenName.NoTracking

    open val trackingName: String? = null

    /**
     * True only between onResume and onPause. Java callers see the getter as isScreenResumed.
     */
    @get:JvmName("isScreenResumed")
    var isResumed = false
        private set

    /**
     * Each listener sees every result and filters by request code itself. If the app locale
     * changed meanwhile, the activity starts a fresh intent of its own class with no extras and
     * finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (activityResultListener: ActivityResultListener in resultListeners.toList()) {
            activityResultListener.onResult(requestCode, resultCode, data)
        }
        val currentLocale: Locale = Utils.getAppLocale()
        if (currentLocale != locale) {
            locale = currentLocale
            startActivity(Intent(this, this.javaClass))
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleContextWrapper.wrap(getApplicationContext())
    }

    /**
     * Utils.setUpActivity runs before super.onCreate. Screen tracking uses screenName, the
     * intent's string form is logged, and GlobalContext.uiTaskHandler observes with this activity
     * as owner.
     */
    override fun onCreate(bundle: Bundle?) {
        Utils.setUpActivity(this)
        super.onCreate(bundle)
        attachScreenTracking(this, screenTrackingLifeCycleObserver, screenName)
        val s: String = intent.toString()
        AppLogger.log(s)
        GlobalContext.uiTaskHandler.observe(this)
        setTitleFromManifest()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is the one relaunched, so its data is kept.
        setIntent(intent)
        // Every new intent leads to a relaunch, except on the splash screen, where
        // relaunchWithFlags returns early.
        relaunchWithFlags()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val handled: Boolean
        // Without enableHomeButton, the home item falls through to the default handling.
        if (homeButtonEnabled && menuItem.getItemId() == android.R.id.home) {
            onBackPressed()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(menuItem)
        }
        return handled
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Screens other than the five listed that restore state while the global user is null are
        // logged, sent to the splash screen with a flagged intent, and finished.
        if (this !is SplashActivity && this !is MainActivity && this !is SignInActivity && this !is ForgotPasswordActivity && this !is WelcomeActivity && GlobalContext.userLiveData
                .value == null
        ) {
            AppLogger.logException(Exception("Restore state with the global user null: " + this.javaClass.name))
            val intent: Intent = Intent(this, SplashActivity::class.java)
            intent.setFlags(268468224)
            startActivity(intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        val name = this.trackingName
        if (name != null) {
            Events.trackScreen(name)
        }
    }

    /**
     * Restarts with the activity's current intent, which onNewIntent has just replaced. The splash
     * screen is skipped, and nothing happens when there is no intent.
     */
    protected open fun relaunchWithFlags() {
        if (this is SplashActivity) {
            return
        }
        val intent: Intent? = getIntent()
        if (intent != null) {
            intent.setFlags(268468224)
            startActivity(intent)
        }
    }

    /**
     * Called for every result this activity receives, through onActivityResult.
     */
    interface ActivityResultListener {
        fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    companion object {
        /**
         * One monitor for all instances: an unlock from any screen calls notifyAll on it, which
         * wakes every thread waiting in lock.
         */
        private val lockObject = Any()
        private var blocking = false
    }
}
