/*
 * Holds the state of a password-reset form. onEmailChanged checks only that the email is not
 * blank. sendResetEmail also runs the full format check before it passes the address to the
 * validation use case. Views observe the LiveData fields, and loading stays true from the request
 * until the callback arrives.
 */
package com.dorbeno.app.view.general.signin

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.usecase.ValidationUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.Utils

class ForgotPasswordViewModel(
        private val resetPasswordUseCase: ValidationUseCase
) : CustomViewModel() {
    val emailValid = SingleEventLiveData<Boolean>()
    val email = MutableLiveData<String>()
    val validEmailEvent = SingleEventLiveData<Unit>()
    val invalidEmailEvent = SingleEventLiveData<Unit>()
    val resetSucceededEvent = SingleEventLiveData<Unit>()
    val loading = MutableLiveData<Boolean>()

    fun setEmail(email: String?) {
        this.email.value = email
    }

    fun onEmailChanged(email: String?) {
        // Only blankness is checked here, so "abc" makes emailValid true even though
        // sendResetEmail would reject it.
        emailValid.value = !email.isNullOrBlank()
        validEmailEvent.clear()
    }

    fun sendResetEmail(email: String?) {
        if (validateEmail(email)) {
            return
        }
        loading.value = true
        // The !! cannot throw here, because validateEmail returned false, which requires a
        // non-null, non-blank email.
        resetPasswordUseCase.validate(email!!) { success: Boolean ->
            loading.value = false
            if (success) {
                resetSucceededEvent.clear()
            } else {
                invalidEmailEvent.clear()
            }
        }
    }

    // Returns true when the email is invalid
    private fun validateEmail(email: String?): Boolean {
        val isEmailValid = !email.isNullOrBlank() && Utils.isValidEmail(email)
        if (isEmailValid) {
            validEmailEvent.clear()
        } else {
            invalidEmailEvent.clear()
        }
        return !isEmailValid
    }
}
