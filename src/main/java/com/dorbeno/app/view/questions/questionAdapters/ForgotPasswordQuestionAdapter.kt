/*
 * Sends the reset password email for flows whose values carry an email. validate() is given the
 * entered email, and its callback reports the result through dispatchEvent. In headless mode the
 * success event has a different name, so callers can tell a reset triggered from the password
 * change page from one the user asked for on the email page.
 */
package com.dorbeno.app.view.questions.questionAdapters

import androidx.fragment.app.FragmentManager

import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.usecase.ResetPasswordUseCaseImpl
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.questions.EmailHolder
import com.dorbeno.app.view.questions.QuestionNavigator
import com.dorbeno.app.view.questions.QuestionValues

abstract class ForgotPasswordQuestionAdapter<T>(
    questionContext: QuestionNavigator,
    values: T,
    activity: CustomActivity,
    fm: FragmentManager
) :
    QuestionAdapter<T>(questionContext, values, activity, fm) where T : QuestionValues, T : EmailHolder {
    fun resetPassword(headless: Boolean) {
        questionContext.setButtonsEnabled(true)
        val resetPasswordUseCaseImpl = ResetPasswordUseCaseImpl(GlobalContext.kaiaApi)
        // A missing email is sent as an empty string instead of skipping the call.
        resetPasswordUseCaseImpl.validate(values.email.value ?: "") { validCredentials ->
            questionContext.setButtonsEnabled(false)
            if (validCredentials) {
                // Only a valid result clears the changed flag. An invalid email leaves it set and
                // sends INVALID_EMAIL.
                dispatchEvent(if (headless) "MANDATORY_PASSWORD_HINT_EMAIL_SENT" else "FORGOT_PASSWORD_HINT_EMAIL_SENT")
                values.changed = false
            } else {
                dispatchEvent("INVALID_EMAIL")
            }
        }
    }
}
