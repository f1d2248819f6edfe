/*
 * Applies a user record to the app's state: save queues applyUser on the UI task handler, and
 * applyUser compares the new user with the previously held one, updates the tracking, A/B testing
 * and crash-log ids, stores the user, syncs consent and time zone, and refreshes content when the
 * profile language changed.
 */
package com.dorbeno.app.manager

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.manager.userUpdateTask.UserOfferParams
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.User
import com.dorbeno.app.usecase.GdprTestReporter
import com.dorbeno.app.usecase.Callback
import com.dorbeno.app.usecase.TimezoneSyncUseCase
import com.dorbeno.app.usecase.UserResolver
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.LoadingDialogFragment
import app.tracking5.ApptimizeEventSender
import app.tracking5.GdprTrackingSync
import java.util.Locale

object UserController {

    private var running = false

    /**
     * If running is already set, the action is dropped rather than queued.
     */
    fun runExclusive(action: () -> Unit) {
        if (!running) {
            running = true
            action.invoke()
            running = false
        }
    }

    class DialogCallback(private val showDialogs: Boolean, private val dialog: LoadingDialogFragment) : Callback<Unit> {

        override fun onSuccess(data: Unit) {
            if (showDialogs)
                dialog.dismiss()
        }

        /**
         * Besides dismissing the loading dialog, a failed refresh queues a general error dialog.
         */
        override fun error(message: String?, throwable: Throwable?) {
            if (showDialogs)
                dialog.dismiss()

            updateContentFailed()
        }
    }

    private fun updateContentFailed() {
        // postTask uses its default waitUntilDone here, so this thread waits until the dialog task
        // has run.
        GlobalContext.uiTaskHandler.postTask(ActivityAction({ activity ->
            val dialog = ErrorDialog()
            dialog.errorType = ErrorDialog.Companion.ErrorType.GENERAL_PROBLEM
            activity.showBlockingDialog(dialog)
        }))
    }

    fun setRunning(running: Boolean) {
        UserController.running = running
    }

    /**
     * Applies the language of the user's profile and compares it with the stored language
     * @return true if the profile language differs from the stored language
     */
    fun hasLanguageChanged(): Boolean {
        // With no current user the result is false and the locale is left alone; profile "de"
        // against stored "en" switches the locale and gives true.
        val user = GlobalContext.userLiveData.value ?: return false
        val profileLanguage = Locale.forLanguageTag(user.profile.language)
        Utils.setAppLocale(profileLanguage)
        return profileLanguage.toLanguageTag() != AppPreferences.storedLanguage
    }

    fun save(processOffer: Boolean, user: User, showDialogs: Boolean = true, offer: CardOffer? = null, postSignUpOrDelayedSelfTest: Boolean = false, forceUpdate: Boolean = false) {
        if (!processOffer)
            return

        // forceUpdate is passed as waitUntilDone, so with true the caller blocks until applyUser
        // has run; by default it returns right after queueing.
        GlobalContext.uiTaskHandler.postTask(ActivityAction({ activity ->
            applyUser(activity, user, showDialogs, offer, postSignUpOrDelayedSelfTest)
        }), forceUpdate)
    }

    /**
     * All three must be assigned before applyUser runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackingRepository: TrackingRepository
    lateinit var environmentRepository: EnvironmentRepository
    lateinit var setApptimizeContext: ApptimizeEventSender
    fun applyUser(
        activity: CustomActivity,
        user: User,
        showDialogs: Boolean,
        offer: CardOffer?,
        postSignUpOrDelayedSelfTest: Boolean,
    ) {
        // The previous user is taken before userLiveData is overwritten below; the welcome events,
        // the A/B test user change and the task dialogs all need it.
        val savedUser = GlobalContext.userLiveData.value ?: User.fromSharedPreferences
        showWelcomeMessage(savedUser, user)

        user.loadCorporate()

        GlobalContext.gdprCRMUseCase.identify(user.email, user.id.toString())

        // Runs while userLiveData still holds the previous value, so the participated tests are
        // reported only when no user was set yet.
        ensureUser()

        GlobalContext.gdprABTestingUseCase.changeUser(savedUser?.id, user.id)
        GlobalContext.gdprABTestingUseCase.setCorporateName(user.state.proSubscription?.corporateName ?: "")
        GlobalContext.gdprCrashlogUseCase.setUserId(user.id.toString())

        GlobalContext.userLiveData.value = user
        trackingRepository.setUser(user)

        setApptimizeContext.sendExperimentEvents()
        val preferences = AppPreferences
        preferences.saveUser(user)

        GdprTrackingSync(
                environmentRepository,
                UserResolver(GlobalContext, preferences),
                Events,
                trackingRepository
        ).syncTrackingConsent(

        )

        // Sync the user's time zone
        TimezoneSyncUseCase(GlobalContext.kaiaApi).sendMessage(user.profile.timezone)

        // Checked after the user is stored, so the new profile language is compared; a change
        // reloads content, with the loading dialog shown and dismissed only when showDialogs is
        // true.
        if (hasLanguageChanged()) {
            val dialog = LoadingDialogFragment()
            ContentControllerUseCaseImpl(GlobalContext.kaiaApi, AppContextHolder(activity))
                    .refresh(DialogCallback(showDialogs, dialog))

            if (showDialogs)
                activity.showBlockingDialog(dialog)
        }

        if (showDialogs)
            activity.showUserTasksDialogs(UserOfferParams(savedUser, offer, postSignUpOrDelayedSelfTest))
    }

    private fun showWelcomeMessage(savedUser: User?, user: User) {
        when {
            // Only the first matching branch fires: saved day 1 and new day 3 tracks only the
            // day-1 event, and a null savedUser matches neither.
            savedUser?.state?.activeDays == 1 && user.state.activeDays > 1 -> GlobalContext.gdprABTestingUseCase.trackEvent("WELCOME_ACTIVE_DAY_1_FINISHED")
            savedUser?.state?.activeDays == 2 && user.state.activeDays > 2 -> GlobalContext.gdprABTestingUseCase.trackEvent("WELCOME_ACTIVE_DAY_2_FINISHED")
            else -> Unit
        }
    }

    fun ensureUser() {
        if (GlobalContext.userLiveData.value == null) {
            GdprTestReporter(
                    GlobalContext.gdprCRMUseCase, GlobalContext.gdprABTestingUseCase
            )
                    .sendParticipatedTests()
        }
    }
}
