/*
 * Collects the email address for a password reset, showing one input and hiding the second input
 * of its string-input base. saveFields copies the typed text into the host's email value.
 * Validation reads that stored value, not the text field, so new input counts only after a save.
 * String events from outside mark the email as sent, which switches the title from send to resend
 * and shows a highlighted confirmation.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import com.dorbeno.app.R
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.questions.EmailHolder

class ForgotPasswordEmailFragment<T : EmailHolder> : QuestionStringInputFragment<T>() {

    /**
     * Set by either sent event and never cleared here; getTitleResId reads it to pick the resend
     * label.
     */
    private var emailSent = false

    override fun setUpFields() {
        rootView.findViewById<CustomTextField>(R.id.first).text = value?.email?.value
        rootView.findViewById<CustomTextField>(R.id.first).hint = resources.getString(R.string.generic__placeholder__email)
        rootView.findViewById<CustomTextField>(R.id.first).setInputType(CustomTextField.TextType.EMAIL)
        // Done action, since this is the only visible field.
        rootView.findViewById<CustomTextField>(R.id.first).setImeOptions(EditorInfo.IME_ACTION_DONE)
        rootView.findViewById<CustomTextField>(R.id.second).visibility = View.GONE
        showMessage(R.string.forgot_password__hint__choose_password_in_email)
    }

    override fun validateFirstField(showError: Boolean): Boolean {
        val emptyField = value?.email?.value.isNullOrBlank()
        val validEmail = Utils.isValidEmail(value?.email?.value)
        if (showError) {
            // Empty input gets the required message and non-empty but malformed input gets the
            // valid-email message; for "a@", which is non-blank, only the second check can fail.
            // Null clears an earlier error.
            rootView.findViewById<CustomTextField>(R.id.first).error = when {
                emptyField -> getString(R.string.generic__error__message__field_is_required)
                !validEmail -> getString(R.string.generic__error__message__enter_valid_email)
                else -> null
            }
        }
        return emptyField.not() && validEmail
    }

    override fun validateSecondField(showError: Boolean) = true

    override fun saveFields() {
        value?.email?.value = firstText
        // Each save replaces any sent confirmation with the starting hint.
        showMessage(R.string.forgot_password__hint__choose_password_in_email)
    }

    @StringRes
    override fun getTitleResId(): Int? {
        return when {
            emailSent -> R.string.generic__action__resend
            else -> R.string.generic__action__send
        }
    }

    @StringRes
    override fun getQuestionNumber(): Int = R.string.forgot_password__label__forgot_password

    /**
     * Returns true for the three handled events and passes any other event to the base handler.
     */
    override fun onEvent(event: String): Boolean = when(event) {
        INVALID_EMAIL -> {
            showError(resources.getString(R.string.generic__error__message__enter_valid_email))
            true
        }
        FORGOT_PASSWORD_HINT_EMAIL_SENT -> {
            emailSent = true
            showMessage(R.string.forgot_password__hint__email_sent, R.color.kaiaGreenHighlight)
            true
        }
        MANDATORY_PASSWORD_HINT_EMAIL_SENT -> {
            emailSent = true
            showMessage(R.string.mandatory_password_change__hint__email_sent, R.color.kaiaGreenHighlight)
            true
        }
        else -> super.onEvent(event)
    }

    override fun refresh() {
        super.refresh()
        rootView.findViewById<CustomTextField>(R.id.first).text = value?.email?.value
    }

    companion object {
        const val INVALID_EMAIL = "INVALID_EMAIL"
        const val FORGOT_PASSWORD_HINT_EMAIL_SENT = "FORGOT_PASSWORD_HINT_EMAIL_SENT"
        const val MANDATORY_PASSWORD_HINT_EMAIL_SENT = "MANDATORY_PASSWORD_HINT_EMAIL_SENT"
    }
}
