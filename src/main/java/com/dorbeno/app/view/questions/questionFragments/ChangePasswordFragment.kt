/*
 * Collects the current password in the first field and a new password in the second, with a
 * PasswordValidationView shown to check the new one. Each edit goes through saveFields, which
 * copies both texts into the host's holders and reruns the rule check without errors only when the
 * new password text changed. Server results arrive as message keys in onEvent. The same-as-old
 * reply sets passwordMustDiffer so that the next focus change on the second field is swallowed.
 * The class is open so MandatoryPasswordChangeFragment can extend it.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.dorbeno.app.R
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.PasswordValidationView
import com.dorbeno.app.view.questions.CurrentPasswordHolder
import com.dorbeno.app.view.questions.PasswordHolder

open class ChangePasswordFragment<T : ChangePasswordFragment.PasswordChangeHost> : QuestionStringInputFragment<T>() {

    interface PasswordChangeHost : CurrentPasswordHolder, PasswordHolder

    /**
     * One-shot flag: set by PASSWORDS_NEEDS_TO_BE_DIFFERENT and cleared by the next
     * onSecondFocusChanged call.
     */
    private var passwordMustDiffer = false

    override fun setUpFields() {
        rootView.findViewById<PasswordValidationView>(R.id.validation_password_view).visibility = View.VISIBLE
        rootView.findViewById<CustomTextField>(R.id.first).apply {
            hint = resources.getString(R.string.generic__placeholder__current_password)
            setInputType(CustomTextField.TextType.PASSWORD)
        }
        rootView.findViewById<CustomTextField>(R.id.second).apply {
            hint = resources.getString(R.string.generic__placeholder__new_password)
            setInputType(CustomTextField.TextType.PASSWORD)
        }
    }

    /**
     * The only rule for the current password is that it is not blank.
     */
    override fun validateFirstField(forced: Boolean): Boolean {
        val currentPwStr = value?.currentPassword?.value
        val isEmpty = currentPwStr.isNullOrBlank()
        if (forced) {
            rootView.findViewById<CustomTextField>(R.id.first).error = if (isEmpty)
                getString(R.string.generic__error__message__field_is_required) else null
        }
        return !isEmpty
    }

    /**
     * The result is the second element of the pair returned by validatePassword, with length
     * checking switched on.
     */
    override fun validateSecondField(forced: Boolean): Boolean =
        rootView.findViewById<PasswordValidationView>(R.id.validation_password_view).validatePassword(
            requireFragmentManager(),
            rootView.findViewById<CustomTextField>(R.id.second),
            value?.password?.value,
            forced,
            checkLength = true,
        ).second

    override fun saveFields() {
        // Clears any stale error on the new-password field before the values are saved again.
        rootView.findViewById<CustomTextField>(R.id.second).error = null
        value?.currentPassword?.value = firstText
        // The previous value is kept so that typing in the first field, which leaves the new
        // password unchanged, returns at the check below without rerunning the rule check.
        val oldPassword = value?.password?.value
        value?.password?.value = secondText
        // Hides the hint text, so an earlier success or error message disappears once the user
        // edits a field.
        showMessage(null)
        if (oldPassword == secondText) return
        rootView.findViewById<PasswordValidationView>(R.id.validation_password_view).validatePassword(
            requireFragmentManager(),
            rootView.findViewById<CustomTextField>(R.id.second),
            value?.password?.value,
            validate = true,
            showErrors = false
        )
    }

    override fun getQuestionNumber(): Int {
        return R.string.generic__label__change_password
    }

    override fun onEvent(messageKey: String): Boolean = when (messageKey) {
        "PASSWORD_CHANGED_SUCCESSFULLY" -> {
            showMessage(R.string.settings__hint__you_have_changed_password_successfully, R.color.kaiaGreenHighlight)
            true
        }

        "PASSWORD_INVALID" -> {
            val errorDialog = ErrorDialog()
            errorDialog.errorType = ErrorDialog.Companion.ErrorType.PASSWORD_INVALID
            // Shown through the activity's fragment manager rather than this fragment's own.
            errorDialog.showDialog(requireActivity().supportFragmentManager)
            true
        }

        "PASSWORDS_NEEDS_TO_BE_DIFFERENT" -> {
            // Makes the next onSecondFocusChanged call return early, without scrolling or running
            // the local check, so this server error stays on the field.
            passwordMustDiffer = true
            showError(resources.getString(R.string.settings__error__message__new_pasword_is_same_as_old), isFirst = false)
            true
        }

        "WRONG_PASSWORD" -> {
            showError(resources.getString(R.string.generic__error__message__wrong_current_password))
            true
        }

        else -> super.onEvent(messageKey)
    }

    override fun onSecondFocusChanged(hasFocus: Boolean) {
        if (passwordMustDiffer) {
            passwordMustDiffer = false
            return
        }
        if (hasFocus) {
            // On gaining focus, scrolls the container to the new-password field; the !! throws if
            // this fragment has no view.
            PasswordValidationView.scrollToField(
                rootView.findViewById<CustomTextField>(R.id.second),
                rootView.findViewById<LinearLayout>(R.id.input_content),
                view?.findViewById<NestedScrollView>(R.id.scrollContainer)!!,
            )
        } else {
            // On losing focus, the base behaviour validates the field and shows errors.
            super.onSecondFocusChanged(hasFocus)
        }
    }
}
