/*
 * Drives a sign-in form. The per-keystroke handlers store the last email and password in private
 * fields to compute canSignIn, and the focus handlers set or reset the inline error flags. signIn
 * checks the values passed to it again before calling the account use case. The login callback
 * maps each result state onto loading, error or event fields, and for EmptyState it hands off to
 * the deep-link handler.
 */
package com.dorbeno.app.view.general.signin

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.manager.Availability
import com.dorbeno.app.usecase.AccountUseCase
import com.dorbeno.app.usecase.CheckupLoadedState
import com.dorbeno.app.usecase.DeepLinkHandler
import com.dorbeno.app.usecase.DismissedState
import com.dorbeno.app.usecase.EmailDeepLinkParams
import com.dorbeno.app.usecase.EmptyState
import com.dorbeno.app.usecase.ErrorState
import com.dorbeno.app.usecase.IdleState
import com.dorbeno.app.usecase.LoadingState
import com.dorbeno.app.usecase.OpenDeepLink
import com.dorbeno.app.usecase.SuccessState
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.Utils

class SignInViewModel(
        private val signInUseCase: AccountUseCase,
        private val postSignInUseCase: DeepLinkHandler,
        private val euUseCase: Availability
) : CustomViewModel() {
    enum class TopError {
        WRONG_CREDENTIAL, ERROR_INVALID, PASSWORD_EMPTY, NONE
    }

    /**
     * These fields feed only updateCanSignIn; signIn works from its own arguments instead.
     */
    private var email = ""
    private var password = ""
    val canSignIn = MutableLiveData<Boolean>()
    val emailInvalid = MutableLiveData<Boolean>()
    val passwordEmpty = MutableLiveData<Boolean>()
    val unverifiedEvent = SingleEventLiveData<Unit>()
    val topError = SingleEventLiveData<TopError>()
    val resendEvent = SingleEventLiveData<Unit>()
    val resendSucceededEvent = SingleEventLiveData<Unit>()
    val loading = MutableLiveData<Boolean>()
    val dismissErrorEvent = SingleEventLiveData<Unit>()
    val signUpEvent = SingleEventLiveData<Unit>()
    val signedInEvent = SingleEventLiveData<Unit>()
    val errorMessage = SingleEventLiveData<EmailDeepLinkParams>()
    val unconfirmedEmail = SingleEventLiveData<String>()
    val emailErrorEvent = SingleEventLiveData<Unit>()
    val passwordErrorEvent = SingleEventLiveData<Unit>()
    val emailInvalidEvent = SingleEventLiveData<Unit>()
    val emailErrorText = SingleEventLiveData<String>()
    val emailText = SingleEventLiveData<String>()
    val canResend = SingleEventLiveData<Boolean>()

    fun signIn(email: String?, password: String?, rememberMe: Boolean = true) {
        // Errors are reset first, so an earlier failure does not stay shown when this attempt
        // fails on a different check.
        topError.value = TopError.NONE
        emailInvalid.value = false
        passwordEmpty.value = false
        if (isEmailInvalid(email)) {
            topError.value = TopError.ERROR_INVALID
            emailInvalidEvent.clear()
            emailInvalid.value = true
            return
        }

        // isPasswordEmpty also writes passwordEmpty, so a blank password sets that flag to true
        // before this returns.
        if (isPasswordEmpty(password)) {
            topError.value = TopError.PASSWORD_EMPTY
            emailInvalid.value = false
            return
        }

        loading.value = true
        // The !! calls are reached only after both checks pass, so email is a non-blank valid
        // address and password is non-blank.
        signInUseCase.login(email!!, password!!, rememberMe) { signInResult ->
            when (signInResult) {
                is IdleState -> {
                    // For IdleState, both field flags are set to true along with WRONG_CREDENTIAL,
                    // which marks both inputs.
                    loading.value = false
                    topError.value = TopError.WRONG_CREDENTIAL
                    passwordEmpty.value = true
                    emailInvalid.value = true
                }
                is LoadingState -> {
                    loading.value = false
                    messages.value = "Sign in error - no user object available after user signed in"
                }
                is ErrorState -> {
                    loading.value = false
                    unconfirmedEmail.value = email ?: return@login
                }
                is EmptyState -> {
                    // The deep-link handler is called with null, and the state it reports decides
                    // which field receives the result.
                    postSignInUseCase.handleDeepLink(null) {
                        when (it) {
                            is OpenDeepLink -> {
                                signedInEvent.clear()
                            }
                            is CheckupLoadedState -> {
                                // postValue queues the update for the main thread, unlike the
                                // direct value assignments elsewhere in this callback.
                                errorMessage.postValue(it.checkupData)
                            }
                            DismissedState -> {
                                messages.clear()
                            }
                        }
                    }
                }
                is SuccessState -> {
                    loading.value = false
                    unverifiedEvent.clear()
                }
            }
        }
    }

    /**
     * updateResendVisibility also uses this, so canResend mirrors whatever the availability check
     * reports.
     */
    fun isEuRegion(): Boolean {
        return euUseCase.isAvailable()
    }

    fun dismissError() {
        dismissErrorEvent.clear()
        topError.value = TopError.NONE
    }

    fun onPasswordFocusChanged(hasFocus: Boolean, password: String?) {
        if (hasFocus) {
            passwordEmpty.value = false
            passwordErrorEvent.clear()
        } else {
            // This call is made for its side effect. Losing focus sets passwordEmpty to whether
            // the text is blank, and the returned value is dropped.
            isPasswordEmpty(password)
        }
    }

    fun onPasswordChanged(password: String?) {
        this.password = password ?: ""
        topError.value = TopError.NONE
        passwordEmpty.value = false
        updateCanSignIn()
    }

    fun resendConfirmation(email: String) {
        signInUseCase.checkAvailability(email) {
            // resendEvent is cleared on every result, before the success or failure branch runs.
            resendEvent.clear()
            if (it) {
                resendSucceededEvent.clear()
            } else {
                messages.value = ("Email confirmation is failed")
            }
        }
    }

    fun onSignUpClicked() {
        signUpEvent.clear()
    }

    fun onEmailTextChanged(email: String?) {
        // A null text is ignored, so emailText keeps its previous value.
        email?.let { emailText.setValue(it) }
    }

    fun updateResendVisibility() {
        canResend.value = isEuRegion()
    }

    private fun updateCanSignIn() {
        // This checks only for empty strings, so input made of spaces enables canSignIn, and
        // signIn's own checks reject it later.
        canSignIn.value = this.email.isNotEmpty() && this.password.isNotEmpty()
    }

    fun onEmailFocusChanged(hasFocus: Boolean, email: String?) {
        if (hasFocus) {
            emailInvalid.value = false
            emailErrorEvent.clear()
        } else {
            // The full check runs when focus is lost, so a blank or badly formatted entry sets
            // emailInvalid to true.
            emailInvalid.value = isEmailInvalid(email)
        }
    }

    fun onEmailChanged(email: String?) {
        this.email = email ?: ""
        topError.value = TopError.NONE
        emailInvalid.value = false
        updateCanSignIn()
    }

    fun onEmailTextSet(email: String?) {
        email?.let { emailErrorText.setValue(it) }
    }

    fun onEmailTextInput(text: String?) {
        onEmailTextChanged(text)
    }

    private fun isEmailInvalid(email: String?): Boolean {
        // The null-or-blank test runs first, so Utils.isValidEmail is only reached with a
        // non-blank string.
        return email.isNullOrBlank() || !Utils.isValidEmail(email)
    }

    // Also publishes the result to passwordEmpty
    private fun isPasswordEmpty(password: String?): Boolean {
        // apply returns the Boolean itself after the write, so callers get the same value that was
        // published.
        return password.isNullOrBlank().apply {
            passwordEmpty.value = this
        }
    }
}
