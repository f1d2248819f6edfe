/*
 * Runs the startup screen. It builds a SplashViewModel, hands it the link the app was launched
 * with, and then reacts to the model's LiveData: loading state and status text update the views,
 * and each event opens another screen or shows a dialog. onCreate creates the model and registers
 * all of its observers before the layout is set, then assigns the link and calls init(); later
 * intents only replace the link. The retry and sign-out buttons and the dialog callbacks call back
 * into the model, so control moves between the model's events and this activity's handlers until a
 * handler starts another screen.
 */
package com.dorbeno.app.view.general.splash

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorbeno.app.R
import com.dorbeno.app.manager.AppContextHolder
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.Availability
import com.dorbeno.app.manager.ContentControllerUseCaseImpl
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.CheckupExpandedUseCase
import com.dorbeno.app.usecase.CheckupUseCaseImpl
import com.dorbeno.app.usecase.ContentRefreshUseCaseImpl
import com.dorbeno.app.usecase.EmailDeepLinkParams
import com.dorbeno.app.usecase.LoadUserUseCaseImpl
import com.dorbeno.app.usecase.OneTimeTokenUseCaseImpl
import com.dorbeno.app.usecase.PostSignInUseCaseImpl
import com.dorbeno.app.usecase.RootWarningUseCase
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.ErrorDialog.Companion.ErrorType.GENERAL_PROBLEM
import com.dorbeno.app.view.dialogs.ErrorDialog.Companion.ErrorType.LOGIN_EXPIRED
import com.dorbeno.app.view.dialogs.ErrorDialog.Companion.ErrorType.NO_BROWSER
import com.dorbeno.app.view.dialogs.ErrorDialog.Companion.ErrorType.ONE_TIME_TOKEN_INVALID
import com.dorbeno.app.view.dialogs.RootedDeviceDialog
import com.dorbeno.app.view.general.NewVersionActivity
import com.dorbeno.app.view.general.WelcomeActivity
import com.dorbeno.app.view.general.deeplink.DeepLink
import com.dorbeno.app.view.general.deeplink.DeepLinkFactory
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.app.view.general.splash.SplashViewModel.Strings.CONFIGURING
import com.dorbeno.app.view.general.splash.SplashViewModel.Strings.RETRYING
import com.dorbeno.app.view.general.splash.SplashViewModel.Strings.VERIFYING_CREDENTIALS
import com.dorbeno.app.view.general.splash.SplashViewModel.Strings.VERIFY_ERROR
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireActivity
import javax.inject.Inject
import app.resources.ResourceIds

class SplashActivity : SplashBaseActivity() {

    companion object LAUNCHER {
        /**
         * Stores the link under "DEEP_LINK", the key parseDeepLink reads first. Passing a null
         * link stores a null extra, so on launch the lookup falls through to
         * DeepLinkFactory.parse.
         */
        fun createIntent(
            context: Context,
            deepLink: DeepLink?,
        ): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("DEEP_LINK", deepLink)
            return intent
        }
    }

    /**
     * This field and the two below are read only inside setUpViewModel. They must be injected
     * before onCreate reaches that call, or reading a lateinit field throws.
     */
    @Inject
    lateinit var checkupExpandedUseCase: CheckupExpandedUseCase

    @Inject
    lateinit var euUseCase: Availability

    @Inject
    lateinit var detectRootUseCase: RootWarningUseCase

    override val trackingName: String? = "splash"

    override val screenName: ScreenName = ScreenName.Splash

    /**
     * Assigned in setUpViewModel. The click listeners, onNewIntent and every observer dereference
     * it, so none of them may run earlier.
     */
    lateinit var model: SplashViewModel

    /**
     * Turns an optional builder lambda into a ViewModelProvider.Factory.
     */
    class SplashViewModelFactory(
        private val initializer: (() -> ViewModel)?,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            // Without an initializer, SplashViewModel is created by reflection, which needs a
            // public no-argument constructor. The result is cast to T whatever class was asked
            // for, so this factory only fits requests for SplashViewModel.
            val me = initializer?.invoke() ?: SplashViewModel::class.java.newInstance()

            return me as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The model is lateinit, so it must be created before the deep link is set and init runs below.
        // bindClickListeners needs the layout, so it comes after setContentView.
        setUpViewModel()
        setContentView(R.layout.activity_splash)
        setUpStatusBar()
        bindClickListeners()

        // The link is in place before init() starts the model's work.
        model.deepLink = parseDeepLink(intent)
        model.init()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the new intent's link is forwarded, and init() is not called again. The activity's
        // own intent property returns this new intent too, as CustomActivity sets it.
        model.deepLink = parseDeepLink(intent)
    }

    /**
     * An extra set by createIntent takes priority. Otherwise the intent itself is parsed, as for a
     * link opened from outside the app.
     */
    private fun parseDeepLink(intent: Intent?): DeepLink? =
        intent?.getParcelableExtra<DeepLink>("DEEP_LINK") ?: DeepLinkFactory.parse(intent)

    /**
     * The when covers every Strings value. Adding a value to Strings needs a new branch here.
     */
    private fun showStrings(strings: SplashViewModel.Strings) {
        findViewById<TextView>(ResourceIds.statusText).text = when (strings) {
            VERIFYING_CREDENTIALS -> resources.getString(R.string.generic__label__verifying_credentials)
            CONFIGURING -> resources.getString(R.string.generic__label__configuring_app)
            VERIFY_ERROR -> resources.getString(R.string.generic__error__message__could_not_verify_credentials)
            // retryCountdown is passed both as the plural quantity and as the format argument. For
            // example, 1 selects the singular form and prints 1, while 5 selects the plural form
            // and prints 5.
            RETRYING -> resources.getQuantityString(
                R.plurals.generic__label__retrying_in_n_seconds_pluralized,
                model.retryCountdown,
                model.retryCountdown
            )
        }
    }

    private fun setLoading(loading: Boolean) {
        // INVISIBLE keeps the progress bar's layout space, while GONE removes the retry button
        // entirely. The two swap places as loading toggles.
        findViewById<ProgressBar>(ResourceIds.progressBar).visibility = if (loading) View.VISIBLE else View.INVISIBLE
        findViewById<Button>(ResourceIds.retryButton).visibility = if (loading) View.GONE else View.VISIBLE
    }

    private fun bindClickListeners() {
        findViewById<Button>(ResourceIds.retryButton).setOnClickListener { model.retry() }
        findViewById<Button>(ResourceIds.signOutButton).setOnClickListener { model.signOut() }
    }

    private fun setUpViewModel() {
        this.model = getViewModel(SplashViewModel::class.java, SplashViewModelFactory {
            // The same AppPreferences object serves as the preferences repository for both the
            // content and user use cases.
            val appPreferences = AppPreferences
            SplashViewModel(
                getContentUseCase = ContentRefreshUseCaseImpl(
                    contentControllerUseCase = ContentControllerUseCaseImpl(
                        apiRepository = GlobalContext.kaiaApi,
                        applicationContextManager = AppContextHolder(this@SplashActivity)
                    ),
                    sharedPreferencesRepository = appPreferences
                ),
                loadUserUseCase = LoadUserUseCaseImpl(
                    userUseCase = userUseCase,
                    sharedPreferencesRepository = appPreferences,
                    euUseCase = euUseCase
                ),
                postSignInUseCase = PostSignInUseCaseImpl(
                    checkupUseCase = CheckupUseCaseImpl(GlobalContext.kaiaApi),
                    checkupExpandedUseCase = checkupExpandedUseCase,
                ),
                oneTimeTokenUseCase = OneTimeTokenUseCaseImpl(
                    apiRepository = GlobalContext.kaiaApi,
                    globalContextRepository = GlobalContext
                ),
                detectRootUseCase = detectRootUseCase
            )
        })

        // Whenever the global count LiveData emits, content is refreshed. If it already holds a
        // value, it also fires once after the activity first starts.
        GlobalContext.countLiveData.observe(this) { model.refreshContent() }

        // Observers bound to this lifecycle are called only once the activity is started. That is
        // why they can use views even though they are registered before setContentView.
        model.loading.observe(this) { setLoading(it) }
        model.statusMessage.observe(this) { showStrings(it) }
        model.newVersionScreenEvent.observe(this) { openNewVersion() }
        // Both a plain start and a deep-link event lead to openMain; only the second carries a
        // link.
        model.startMainEvent.observe(this) { openMain(null) }
        model.deepLinkEvent.observe(this) { openMain(it) }
        model.dialogEvent.observe(this){ openQuestionnaire(it)  }
        model.oneTimeTokenErrorEvent.observe(this) { showOneTimeTokenError() }
        model.signUpDeepLinkEvent.observe(this) { openWelcome(it) }
        model.tryAgainVisible.observe(this) { setSignInVisible(it) }
        model.loginEmailEvent.observe(this) { openSignIn(it) }
        model.goToHukAppEvent.observe(this) { openTherapyExtension() }
        model.hukWebScreenEvent.observe(this) { openBrowser(it) }
        model.loadContentErrorEvent.observe(this) { showGeneralError() }
        model.tokenExpiredEvent.observe(this) { showLoginExpiredDialog() }
        model.rootDetectedEvent.observe(this) { showDeviceRootedWarning() }
    }

    private fun showDeviceRootedWarning() {
        // The dialog's callback is the only path shown that calls proceedAfterRootCheck after a
        // root warning.
        RootedDeviceDialog.show(this) { model.proceedAfterRootCheck() }
    }

    private fun showLoginExpiredDialog() {
        ErrorDialog().apply {
            errorType = LOGIN_EXPIRED
            // Confirming the expired-login dialog signs the user out through the model.
            onOkAction = { model.signOut() }
        }.show(supportFragmentManager, "LOGIN_EXPIRED")
    }

    private fun setSignInVisible(visible: Boolean) {
        findViewById<Button>(ResourceIds.signOutButton).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showOneTimeTokenError() {
        ErrorDialog().apply {
            errorType = ONE_TIME_TOKEN_INVALID
            // Confirming sends the user to the welcome screen without a link.
            onOkAction = { openWelcome(null) }
        }.showDialog(supportFragmentManager)
    }

    private fun showGeneralError() {
        // No OK action is set, so what happens after the error is left to showBlockingDialog.
        ErrorDialog().apply { errorType = GENERAL_PROBLEM }.also { showBlockingDialog(it) }
    }

    private fun openQuestionnaire(emailDeepLinkParams: EmailDeepLinkParams) {
        startActivity(
            CheckupWebQuestionnaireActivity.createIntent(
                context = this,
                token = emailDeepLinkParams.extra,
                email = emailDeepLinkParams.email,
                link = emailDeepLinkParams.deepLink
            )
        )
        finish()
    }

    private fun openTherapyExtension() {
        val uri = "partner-digs://services/backtherapy/extend?expires=${null}"
        Utils.openAppOrStoreListing(
            context = this,
            uri = uri,
            packageName = "com.example.partner"
        )
        finish()
    }

    private fun openBrowser(browserLink: BrowserLink) {
        // startActivity throws ActivityNotFoundException when no app can handle the tab intent.
        // finish() comes after it in the try, so on failure the splash stays open and shows the
        // NO_BROWSER dialog instead.
        try {
            startActivity(
                Utils.createCustomTabsIntent(
                    activity = this,
                    url = environmentRepository.buildInsurerSubscribeUrl(browserLink)
                )
            )
            finish()
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().apply { errorType = NO_BROWSER }
                .also { it.showDialog(supportFragmentManager) }
        }
    }

    private fun openMain(deepLink: DeepLink?) {
        // Startup is marked finished before MainActivity starts. Unlike the questionnaire, browser
        // and therapy paths, the splash does not call finish() here.
        performanceMonitoringUseCase.markStartupFinished()
        startActivity(
            MainActivity.createIntent(
                this,
                deepLink,
            )
        )
    }

    private fun openNewVersion() {
        val intent = Intent(this, NewVersionActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts NewVersionActivity in an emptied task, which
        // also removes this splash from the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun openSignIn(email: String?) {
        // The email may be null, in which case SignInActivity receives no address.
        startActivity(SignInActivity.createIntent(this, email, true))
    }

    private fun openWelcome(deepLink: DeepLink?) {
        WelcomeActivity.start(this, true, deepLink)
    }
}
