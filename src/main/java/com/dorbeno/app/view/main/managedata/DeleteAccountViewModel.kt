/*
 * Holds the delete-account form state: the last typed password and LiveData outputs for submit
 * enablement, errors, progress and scroll requests, which the activity observes. deleteAccount
 * validates the entered text, locks the form and asks the injected checker to verify the password.
 * It signs out when the password is verified.
 */
package com.dorbeno.app.view.main.managedata

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.general.signin.SignInViewModel

class DeleteAccountViewModel(private val deleteUserUseCase: ManageDataNameChecker) : CustomViewModel() {

    val submitEnabled = SingleEventLiveData<Boolean>()
    val passwordError = SingleEventLiveData<Boolean>()
    val topError = SingleEventLiveData<SignInViewModel.TopError>()
    val loading = MutableLiveData<Boolean>()
    val scrollToPasswordEvent = SingleEventLiveData<Unit>()
    val scrollToTopEvent = SingleEventLiveData<Unit>()
    val passwordLocked = SingleEventLiveData<Boolean>()

    private var password = ""

    private fun setInProgress(inProgress: Boolean) {
        passwordLocked.value = inProgress
        loading.value = inProgress
    }

    /**
     * Returns true when the text is null or blank, meaning invalid, and mirrors that result into
     * passwordError.
     */
    private fun validatePassword(enteredPassword: String?): Boolean {
        val isBlank = enteredPassword.isNullOrBlank()
        passwordError.value = isBlank
        return isBlank
    }

    private fun updateSubmitEnabled() {
        // Checks only for emptiness, so "  " enables submit, and deleteAccount then reports
        // PASSWORD_EMPTY.
        submitEnabled.value = password.isNotEmpty()
    }

    fun deleteAccount(enteredPassword: String?) {
        topError.value = SignInViewModel.TopError.NONE
        passwordError.value = false
        setInProgress(true)

        if (validatePassword(enteredPassword)) {
            topError.value = SignInViewModel.TopError.PASSWORD_EMPTY
            passwordError.value = true
            setInProgress(false)
            return
        }
        loading.value = true

        // The !! holds because null text already returned above. Progress is cleared only when the
        // checker invokes the callback.
        deleteUserUseCase.checkNameAvailable(enteredPassword!!) { isCurrentPasswordVerified ->
            if (isCurrentPasswordVerified) {
                setInProgress(false)
                signOut()
            } else {
                setInProgress(false)
                topError.value = SignInViewModel.TopError.WRONG_CREDENTIAL
            }
        }
    }

    fun onPasswordFocusChanged(hasFocus: Boolean, enteredPassword: String?) {
        if (hasFocus) {
            passwordError.value = false
            scrollToPasswordEvent.clear()
        } else {
            validatePassword(enteredPassword)
        }
    }

    fun onPasswordChanged(enteredPassword: String?) {
        // Null text is stored as "", and any edit clears the errors on display.
        password = enteredPassword ?: ""
        topError.value = SignInViewModel.TopError.NONE
        passwordError.value = false

        updateSubmitEnabled()
    }
}
