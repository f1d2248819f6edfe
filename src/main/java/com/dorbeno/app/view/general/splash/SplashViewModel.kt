/*
 * Drives the splash screen by checking for a root warning, loading content, then routing the user
 * by the stored deep link and the user-load result, and it reports each outcome to the view
 * through live data and one-shot events. init starts the chain, and if a root warning is shown,
 * content loading waits until proceedAfterRootCheck is called. A SUCCESS content result hands off
 * to handleDeepLinkAfterContent, which picks between loading the user from an auth link, going to
 * the other app, or loadUser. A RETRY result starts a once-per-second Timer countdown whose wait
 * grows with each retry. retry() reruns whichever step tryAgainType records, and the loading flag,
 * status and try-again visibility are shared state updated from use-case callbacks and the timer
 * thread.
 */
package com.dorbeno.app.view.general.splash

import com.dorbeno.app.usecase.CheckupLoadedState
import com.dorbeno.app.usecase.ContentUseCase
import com.dorbeno.app.usecase.DeepLinkHandler
import com.dorbeno.app.usecase.DeepLinkUserLoader
import com.dorbeno.app.usecase.DismissedState
import com.dorbeno.app.usecase.EmailDeepLinkParams
import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.usecase.GetContentResult
import com.dorbeno.app.usecase.LoadUserResult
import com.dorbeno.app.usecase.OpenDeepLink
import com.dorbeno.app.usecase.Callback
import com.dorbeno.app.usecase.RootWarningUseCase
import com.dorbeno.app.usecase.StateObserver
import com.dorbeno.app.usecase.TokenState
import com.dorbeno.app.utils.AnyThreadLiveData
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.general.deeplink.AuthDeepLink
import com.dorbeno.app.view.general.deeplink.DeepLink
import com.dorbeno.app.view.general.deeplink.GoToHukAppDeepLink
import com.dorbeno.app.view.general.deeplink.GoToLoginDeepLink
import com.dorbeno.app.view.general.deeplink.GoToOnboardingDeepLink
import com.dorbeno.app.view.general.deeplink.HukSubscribeDeepLink
import com.dorbeno.app.view.general.deeplink.SignUpWebcheckoutDeepLink
import java.util.Timer
import java.util.TimerTask

class SplashViewModel(
        private val getContentUseCase: ContentUseCase,
        private val loadUserUseCase: DeepLinkUserLoader,
        private val postSignInUseCase: DeepLinkHandler,
        private val oneTimeTokenUseCase: StateObserver,
        private val detectRootUseCase: RootWarningUseCase,
) : CustomViewModel() {

    /**
     * Position in retryDelays. It is advanced before each countdown and capped at the last entry,
     * and nothing here resets it, so after six retries every wait is 30 seconds.
     */
    private var retryIndex = 0
    /**
     * Set only by a SHOW_VERIFY_ERROR user result and not cleared here. It gates tryAgainVisible.
     */
    private var verifyError = false
    /**
     * Deep link the splash was opened with, read after content loads to pick the next screen. An
     * auth link is set to null once it is handled.
     */
    var deepLink: DeepLink? = null
    /**
     * A new Timer is made for each retry round instead of reusing this one.
     */
    private var retryTimer: Timer? = null

    // The retry countdown sets these from its timer thread.
    val statusMessage = AnyThreadLiveData<Strings>()

    val loading = AnyThreadLiveData<Boolean>()
    val tryAgainVisible = AnyThreadLiveData<Boolean>()

    val newVersionScreenEvent = SingleEventLiveData<Void>()
    val startMainEvent = SingleEventLiveData<Void>()
    val deepLinkEvent = SingleEventLiveData<DeepLink>()
    val dialogEvent = SingleEventLiveData<EmailDeepLinkParams>()
    val oneTimeTokenErrorEvent = SingleEventLiveData<Void>()
    val signUpDeepLinkEvent = SingleEventLiveData<DeepLink>()
    val loginEmailEvent = SingleEventLiveData<String?>()
    val goToHukAppEvent = SingleEventLiveData<Unit>()
    val hukWebScreenEvent = SingleEventLiveData<BrowserLink>()
    val loadContentErrorEvent = SingleEventLiveData<Void>()
    val tokenExpiredEvent = SingleEventLiveData<Unit>()
    val rootDetectedEvent = SingleEventLiveData<Unit>()

    /**
     * Which step retry() reruns: LOAD_CONTENT after a content RETRY result, LOAD_USER after a
     * verify error.
     */
    var tryAgainType = TryAgainType.LOAD_CONTENT

    // Countdown lengths in seconds for successive content retries
    private val retryDelays = arrayOf(0, 1, 3, 5, 10, 15, 30)
    /**
     * Seconds left before the next reload. It starts at 0, is reset from retryDelays and is
     * decremented by scheduleRetry's task.
     */
    var retryCountdown = retryDelays[retryIndex]

    /**
     * Cancels any running countdown before creating a fresh Timer, since java.util.Timer throws
     * IllegalStateException when a task is scheduled on a cancelled instance.
     */
    private fun createRetryTimer() {
        retryTimer?.cancel()
        retryTimer = Timer()
    }

    /**
     * The try-again button shows only after a verify error and while not loading. For example,
     * verifyError true with isLoading false makes it visible, while isLoading true hides it.
     */
    private fun applyLoadingState(isLoading: Boolean) {
        loading.value = isLoading
        tryAgainVisible.value = verifyError && !isLoading
    }

    /**
     * Asks the deep-link handler what to do after sign-in and maps each result to a view event. An
     * OpenDeepLink without a link falls back to startMainEvent.
     */
    private fun postSignIn(link: DeepLink?, verifyUserFromAuthDeepLink: Boolean = false) {
        postSignInUseCase.handleDeepLink(link) { result ->
            when (result) {
                is OpenDeepLink -> {
                    val deepLink = result.deepLink
                    if (deepLink != null) {
                        deepLinkEvent.postValue(deepLink)
                    } else {
                        startMainEvent.clear()
                    }
                }
                is CheckupLoadedState -> dialogEvent.postValue(result.checkupData)
                DismissedState -> {
                    messages.clear()
                }
            }
        }
    }

    /**
     * Puts the screen into loading with the configuring status, then runs the root check, which
     * decides whether content loads right away.
     */
    fun init() {
        applyLoadingState(true)
        statusMessage.value = Strings.CONFIGURING
        checkRootDetection()
    }

    /**
     * When a warning must be shown, content loading stops here until the view calls
     * proceedAfterRootCheck.
     */
    private fun checkRootDetection() {
        if (detectRootUseCase.shouldShowRootWarning()) {
            rootDetectedEvent.clear()
        } else {
            loadContent(false)
        }
    }

    /**
     * Clears the stored root warning, then starts the content load that checkRootDetection
     * skipped.
     */
    fun proceedAfterRootCheck() {
        detectRootUseCase.clearRootWarning()
        loadContent(false)
    }

    /**
     * Routes by the kind of stored deep link once content is loaded. Auth links load the user from
     * the link, GoToHukAppDeepLink raises goToHukAppEvent, and anything else, including null, goes
     * through loadUser.
     */
    fun handleDeepLinkAfterContent() {
        when {
            deepLink is AuthDeepLink -> {
                val authDeepLink = deepLink as AuthDeepLink
                // The auth deep link is consumed here
                deepLink = null
                // Mirrors loadUser's mapping, with two differences: SHOW_VERIFY_ERROR here raises
                // signUpDeepLinkEvent instead of the try-again state, and results not listed fall
                // into the empty else branch.
                loadUserUseCase.loadUserFromAuthLink(authDeepLink, object : EmptyResultCallback<LoadUserResult>() {
                    override fun onSuccess(data: LoadUserResult) {
                        when (data) {
                            LoadUserResult.START_MAIN_ACTIVITY ->
                                postSignIn(deepLink, true)
                            LoadUserResult.START_LOGIN_ACTIVITY ->
                                loginEmailEvent.value = (deepLink as? GoToLoginDeepLink)?.email
                            LoadUserResult.START_WELCOME_ACTIVITY ->
                                signUpDeepLinkEvent.clear()
                            LoadUserResult.START_SIGN_UP_ACTIVITY ->
                                signUpDeepLinkEvent.value = deepLink as? GoToOnboardingDeepLink
                            LoadUserResult.START_WEBCHECKOUT_ACTIVITY ->
                                signUpDeepLinkEvent.value = deepLink as? SignUpWebcheckoutDeepLink
                            LoadUserResult.SHOW_ONE_TIME_TOKEN_ERROR ->
                                oneTimeTokenErrorEvent.clear()
                            LoadUserResult.SHOW_LOADER_WITH_VERIFY_CREDENTIALS -> {
                                applyLoadingState(true)
                                statusMessage.value = Strings.VERIFYING_CREDENTIALS
                            }
                            LoadUserResult.SHOW_VERIFY_ERROR -> signUpDeepLinkEvent.clear()
                            else -> {}
                        }
                    }
                })
            }
            deepLink is GoToHukAppDeepLink -> {
                goToHukAppEvent.clear()
            }
            else -> {
                loadUser()
            }
        }
    }

    /**
     * Shows loading, stops any pending countdown (including the one whose task called this) and
     * requests content. Errors go to loadContentErrorEvent rather than to the retry path.
     */
    fun loadContent(userRefresh: Boolean) {
        applyLoadingState(true)
        statusMessage.value = Strings.CONFIGURING
        retryTimer?.cancel()
        getContentUseCase.loadContent(userRefresh, object : Callback<GetContentResult> {
            override fun onSuccess(data: GetContentResult) {
                handleContentResult(data, userRefresh)
            }

            override fun error(errorCode: String?, throwable: Throwable?) {
                loadContentErrorEvent.clear()
            }
        })
    }

    /**
     * Re-requests content through reloadContent without changing the loading state. Results go
     * through the same handler, and no error override is given here.
     */
    fun refreshContent(userRefresh: Boolean = false) {
        getContentUseCase.reloadContent(userRefresh, object : EmptyResultCallback<GetContentResult>() {
            override fun onSuccess(data: GetContentResult) {
                handleContentResult(data, userRefresh)
            }
        })
    }

    /**
     * NEW_VERSION_SCREEN ends the flow with an event, SUCCESS continues to deep-link routing, and
     * RETRY starts a new countdown that reloads content with the same userRefresh flag.
     */
    fun handleContentResult(result: GetContentResult, userRefresh: Boolean) {
        when (result) {
            GetContentResult.NEW_VERSION_SCREEN -> newVersionScreenEvent.clear()
            GetContentResult.SUCCESS -> handleDeepLinkAfterContent()
            GetContentResult.RETRY -> {
                createRetryTimer()
                tryAgainType = TryAgainType.LOAD_CONTENT
                scheduleRetry(userRefresh)
            }
        }

    }

    /**
     * Loads the user for the stored deep link and maps each LoadUserResult to a view event or
     * state change. Both HUK results cast deepLink with as, so they require a
     * HukSubscribeDeepLink.
     */
    fun loadUser() {
        loadUserUseCase.loadUserFromDeepLink(deepLink, object : EmptyResultCallback<LoadUserResult>() {
            override fun onSuccess(data: LoadUserResult) {
                when (data) {
                    LoadUserResult.START_MAIN_ACTIVITY -> postSignIn(deepLink)
                    LoadUserResult.START_LOGIN_ACTIVITY -> loginEmailEvent.setValue((deepLink as? GoToLoginDeepLink)?.email)
                    LoadUserResult.START_SIGN_UP_ACTIVITY -> signUpDeepLinkEvent.setValue(deepLink as? GoToOnboardingDeepLink)
                    LoadUserResult.START_WEBCHECKOUT_ACTIVITY -> signUpDeepLinkEvent.setValue(deepLink as? SignUpWebcheckoutDeepLink)
                    LoadUserResult.START_WELCOME_ACTIVITY -> signUpDeepLinkEvent.clear()
                    LoadUserResult.SHOW_HUK_WEB_SCREEN -> hukWebScreenEvent.setValue(
                        (deepLink as HukSubscribeDeepLink)
                            .run { BrowserLink(token, type)}
                    )
                    // Posts a browser link each time a token state is observed. The token is
                    // filled in only when the state is a TokenState and is null otherwise.
                    LoadUserResult.LOAD_ONE_TOKEN_FOR_HUK_WEB_SCREEN -> {
                        oneTimeTokenUseCase.observeState { state ->
                            hukWebScreenEvent.postValue(
                                ((deepLink as HukSubscribeDeepLink).run {
                                    BrowserLink(token, type, (state as? TokenState)?.token)
                                })
                            )
                        }
                    }
                    LoadUserResult.SHOW_ONE_TIME_TOKEN_ERROR -> oneTimeTokenErrorEvent.clear()
                    LoadUserResult.SHOW_LOADER_WITH_VERIFY_CREDENTIALS -> {
                        applyLoadingState(true)
                        statusMessage.value = Strings.VERIFYING_CREDENTIALS
                    }
                    // Setting verifyError before applyLoadingState(false) is what makes
                    // tryAgainVisible true, and LOAD_USER makes retry() call loadUser again.
                    LoadUserResult.SHOW_VERIFY_ERROR -> {
                        verifyError = true
                        applyLoadingState(false)
                        statusMessage.value = Strings.VERIFY_ERROR
                        tryAgainType = TryAgainType.LOAD_USER
                    }
                    LoadUserResult.TOKEN_EXPIRED -> {
                        tokenExpiredEvent.clear()
                    }
                }
            }
        })
    }

    /**
     * Reruns the failed step. A content retry passes userRefresh as true.
     */
    fun retry() {
        when (tryAgainType) {
            TryAgainType.LOAD_CONTENT -> loadContent(true)
            TryAgainType.LOAD_USER -> loadUser()
        }
    }

    // Counts down once per second and reloads the content when the countdown reaches zero
    fun scheduleRetry(userRefresh: Boolean) {
        // The index is incremented before it is read, so retryDelays[0] is never used as a wait,
        // and the index stops at 6.
        retryIndex = minOf(retryIndex + 1, retryDelays.size - 1)
        retryCountdown = retryDelays[retryIndex]
        // On the first RETRY, retryIndex goes from 0 to 1, so retryCountdown is 1. The task runs
        // at once on the timer thread, shows RETRYING and decrements to 0. One second later it
        // calls loadContent, which cancels this timer. The third retry waits 5 seconds.
        retryTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (retryCountdown == 0) {
                    loadContent(userRefresh)
                } else {
                    applyLoadingState(false)
                    statusMessage.value = Strings.RETRYING
                    retryCountdown--
                }
            }
        }, 0, 1000)
    }

    private fun cancelRetryTimer() {
        retryTimer?.cancel()
    }

    /**
     * Stops the timer thread so a pending countdown cannot reload content after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        cancelRetryTimer()
    }

    /**
     * Status values set on statusMessage as the flow moves between configuring, retrying and
     * credential checks.
     */
    enum class Strings {
        CONFIGURING,
        RETRYING,
        VERIFYING_CREDENTIALS,
        VERIFY_ERROR
    }
}
