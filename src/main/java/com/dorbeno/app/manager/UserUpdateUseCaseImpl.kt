/*
 * Runs a login: it hands the new user to the user manager, the tracking repository, the consent
 * sync and the timezone sender, then reports progress through the callback. The old user is
 * captured first, because UserUseCaseImpl.onUserChanged overwrites userLiveData with the new user.
 * When shouldNotify is true, the callback gets AbsentState if a content refresh was started, then
 * a UserTaskRequest built from the old user. save only posts a UI task that applies the user.
 */
package com.dorbeno.app.manager

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.manager.userUpdateTask.UserOfferParams
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.User
import com.dorbeno.app.usecase.MessageSender
import com.dorbeno.app.usecase.Callback
import app.tracking5.EnableTrackingUseCase

class UserUpdateUseCaseImpl(
    private val timeZoneUseCase: MessageSender,
    private val contentControllerUseCase: ContentRepository,
    private val userUseCase: UserManager,
    private val enableTrackingUseCase: EnableTrackingUseCase,
    private val trackingRepository: TrackingRepository
) : UserSessionManager {

    /**
     * Ends a locale refresh: on success it emits ReadyState only when notifying; on error it emits
     * ReadyState when notifying and then always emits the TextState message.
     */
    private class LocaleUpdateCallback(
        private val shouldNotify: Boolean,
        private val callback: (UserUpdateResult) -> Unit
    ) : Callback<Unit> {
        override fun onSuccess(data: Unit) {
            if (shouldNotify) callback(ReadyState)
        }

        override fun error(message: String?, throwable: Throwable?) {
            if (shouldNotify) callback(ReadyState)
            callback(TextState("Cannot update locale while updating the user"))
        }
    }

    private fun updateLocale(shouldNotify: Boolean, callback: (UserUpdateResult) -> Unit) {
        // With an unchanged language, no refresh starts and the callback hears nothing from here.
        if (!UserController.hasLanguageChanged()) return
        contentControllerUseCase.refresh(LocaleUpdateCallback(shouldNotify, callback))
        // AbsentState is emitted after refresh is called.
        if (shouldNotify) callback(AbsentState)
    }

    override fun login(newUser: User, shouldNotify: Boolean, callback: (UserUpdateResult) -> Unit) {
        val oldUser = GlobalContext.userLiveData.value ?: User.fromSharedPreferences
        userUseCase.onUserChanged(oldUser, newUser)
        trackingRepository.setUser(newUser)
        enableTrackingUseCase.syncTrackingConsent()
        timeZoneUseCase.sendMessage(newUser.profile.timezone)

        updateLocale(shouldNotify, callback)
        if (shouldNotify) {
            callback(UserTaskRequest(UserOfferParams(oldUser)))
        }
    }

    override fun save(
        save: Boolean,
        user: User,
        showDialogs: Boolean,
        completedCardOffer: CardOffer?,
        postSignUpOrDelayedSelfTest: Boolean,
        immediate: Boolean
    ) {
        // A false flag posts nothing.
        if (!save) return
        // The immediate flag is passed to postTask.
        GlobalContext.uiTaskHandler.postTask(ActivityAction {
            UserController.applyUser(it, user, showDialogs, completedCardOffer, postSignUpOrDelayedSelfTest)
        }, immediate)
    }
}
