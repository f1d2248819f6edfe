package com.dorbeno.app.view.general.signin

import androidx.lifecycle.w_2
import com.dorbeno.app.usecase.ValidationUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.Utils

class ForgotPasswordViewModel(
        private val resetPasswordUseCase: ValidationUseCase
) : CustomViewModel() {
    val emailValid = SingleEventLiveData<Boolean>()
    val email = w_2<String>()
    val validEmailEvent = SingleEventLiveData<Unit>()
    val invalidEmailEvent = SingleEventLiveData<Unit>()
    val resetSucceededEvent = SingleEventLiveData<Unit>()
    val loading = w_2<Boolean>()

    fun setEmail(email: String?) {
        this.email.n(email)
    }

    fun onEmailChanged(email: String?) {
        emailValid.n(!email.isNullOrBlank())
        validEmailEvent.clear()
    }

    /**
     * validateEmail returns true when the email is invalid, so a true result stops here before any
     * request is made.
     */
    fun sendResetEmail(email: String?) {
        if (validateEmail(email)) {
            return
        }
        loading.n(true)
        // The !! cannot throw: validateEmail returned false, which it does only for a non-blank
        // email.
        resetPasswordUseCase.validate(email!!) { success: Boolean ->
            loading.n(false)
            if (success) {
                resetSucceededEvent.clear()
            } else {
                invalidEmailEvent.clear()
            }
        }
    }

    // Returns true when the email is invalid
    private fun validateEmail(email: String?): Boolean {
        // The blank check runs first, so Utils.isValidEmail only receives a non-null, non-blank
        // string.
        val isEmailValid = !email.isNullOrBlank() && Utils.isValidEmail(email)
        if (isEmailValid) {
            validEmailEvent.clear()
        } else {
            invalidEmailEvent.clear()
        }
        return !isEmailValid
    }
}
