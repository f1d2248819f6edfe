/*
 * Collects a new email address and, for accounts whose provider is "email", the current password,
 * and writes both into the host's email and currentPassword holders as the user types. The base
 * class's isValid calls validateFirstField and validateSecondField, and when forced is true they
 * also put error text on the fields. Server outcomes arrive as message keys in onEvent, which
 * shows a confirmation hint or sends an error to one of the two fields; unknown keys go to the
 * parent.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.view.View
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.User
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.questions.CurrentPasswordHolder
import com.dorbeno.app.view.questions.EmailHolder

class ChangeEmailFragment<T : ChangeEmailFragment.EmailChangeHost> : QuestionStringInputFragment<T>() {

    /**
     * The host has to hold both the current password and the new email, because this fragment
     * reads and writes both.
     */
    interface EmailChangeHost : CurrentPasswordHolder, EmailHolder

    /**
     * Read once, when the fragment instance is created, from the current user in GlobalContext; a
     * null user or any other provider gives false.
     */
    private val isEmailProvider = (GlobalContext.userLiveData.value as User?)?.provider == "email"

    override fun setUpFields() {
        rootView.findViewById<CustomTextField>(R.id.first).apply {
            // Prefills the field from the host's saved value.
            text = value?.email?.value
            hint = resources.getString(R.string.generic__placeholder__email)
            setInputType(CustomTextField.TextType.EMAIL)
        }
        rootView.findViewById<CustomTextField>(R.id.second).apply {
            // GONE also changes the base class's NEXT action, which then finishes the question
            // instead of moving focus here.
            visibility = if (isEmailProvider) View.VISIBLE else View.GONE
            text = value?.currentPassword?.value
            hint = resources.getString(R.string.generic__placeholder__current_password)
            setInputType(CustomTextField.TextType.PASSWORD)
        }
    }

    /**
     * Blank is checked before format, so "" shows the required message while "abc" shows the
     * enter-valid-email message.
     */
    override fun validateFirstField(forced: Boolean): Boolean {
        val emailStr = value?.email?.value
        val isEmpty = emailStr.isNullOrBlank()
        val isEmailValid = Utils.isValidEmail(emailStr)
        if (forced) {
            rootView.findViewById<CustomTextField>(R.id.first).error = when {
                isEmpty -> getString(R.string.generic__error__message__field_is_required)
                !isEmailValid -> getString(R.string.generic__error__message__enter_valid_email)
                else -> null
            }
        }
        return !isEmpty && isEmailValid
    }

    override fun saveFields() {
        value?.email?.value = firstText
        value?.currentPassword?.value = secondText
    }

    override fun getQuestionNumber(): Int {
        return R.string.generic__label__change_email
    }

    override fun validateSecondField(forced: Boolean): Boolean {
        // Non-email providers never see the password field, so it is always treated as valid.
        if (!isEmailProvider) return true
        val password = value?.currentPassword?.value
        val isEmpty = password.isNullOrBlank()
        if (forced) {
            val secondError = if (isEmpty) getString(R.string.generic__error__message__field_is_required) else null
            rootView.findViewById<CustomTextField>(R.id.second).error = secondError
        }
        return !isEmpty
    }

    override fun onEvent(messageKey: String): Boolean = when (messageKey) {
        "CONFIRMATION_EMAIL_SENT" -> {
            showMessage(R.string.settings__hint__you_will_receive_change_email_confirmation, R.color.kaiaGreenHighlight)
            true
        }

        "WRONG_PASSWORD" -> {
            // Passing false puts the error on the password field and moves focus there.
            showError(resources.getString(R.string.generic__error__message__wrong_current_password), false)
            true
        }

        "EMAIL_LINKED_TO_ANOTHER_ACCOUNT" -> {
            // Uses the default isFirst, so this error lands on the email field.
            showError(resources.getString(R.string.settings__error__message__email_already_linked_to_another_account))
            true
        }

        else -> super.onEvent(messageKey)
    }
}
