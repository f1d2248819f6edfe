/*
 * Shows three password rule rows (length, mixed case, digit or symbol) and styles each one as met,
 * failed or pending from a PasswordValidation result. validatePassword is the entry point: it
 * validates the input, restyles the rows and the field's error state when asked, may warn about an
 * over-long password, and returns the field with the overall result.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.dorbeno.app.R
import com.dorbeno.app.manager.PasswordValidation
import com.dorbeno.app.view.dialogs.ErrorDialog

class PasswordValidationView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is inflated with this view as parent, so applyRules can find the rule rows by
        // ID among its children.
        inflate(context, R.layout.view_password_validation, this)
    }

    private fun applyRules(validation: PasswordValidation, showErrors: Boolean) {
        styleRuleView(findViewById(R.id.character_count), validation.isLengthAtLeast8, showErrors)
        styleRuleView(findViewById(R.id.upper_lower_case), validation.isUpperLowercaseValid, showErrors)
        styleRuleView(findViewById(R.id.digit_symbol), validation.isDigitOrSymbolValid, showErrors)
    }

    private fun styleRuleView(view: TextView, isValid: Boolean, showInvalid: Boolean) {
        // A met rule is always shown as valid. An unmet one is red with the invalid icon only when
        // showInvalid is true; otherwise it is grey with a neutral dot.
        @ColorRes val color = if (isValid) R.color.kaiaOcean else if (showInvalid) R.color.kaiaRed else R.color.kaiaGrey_65
        @DrawableRes val indicator = if (isValid) R.drawable.onboarding_password_validation_valid else if (showInvalid) R.drawable.onboarding_password_validation_invalid else R.drawable.onboarding_password_validation_dot

        view.setTextColor(resources.getColor(color))
        view.setCompoundDrawablesWithIntrinsicBounds(indicator, 0, 0, 0)
    }

    companion object {
        fun scrollToField(passwordView: CustomTextField, passwordScrollParentView: ViewGroup, scrollContainer: NestedScrollView) {
            val rect = Rect()
            passwordView.getDrawingRect(rect)
            // The field's bounds are converted into passwordScrollParentView's coordinates. Their
            // top, less a small spacing margin, is used directly as scrollContainer's scroll
            // target.
            passwordScrollParentView.offsetDescendantRectToMyCoords(passwordView, rect)
            passwordView.requestFocus()
            scrollContainer.smoothScrollTo(0, rect.top - passwordView.resources.getDimensionPixelSize(R.dimen.spacing_xsmall))
        }
    }

    fun validatePassword(fragmentManager: FragmentManager, password: CustomTextField, input: String?, validate: Boolean, showErrors: Boolean = true, checkLength: Boolean = false): Pair<View, Boolean> {
        val validation = PasswordValidation.validate(input)

        if (validate) {
            applyRules(validation, showErrors)
            // Only an empty input gets the required-field message; other failures show through the
            // rule rows and showingError.
            password.error = if (validation.isNotEmpty.not()) password.resources.getString(R.string.generic__error__message__field_is_required) else null
            password.showingError = showErrors && validation.isValid.not()
        }

        // This check runs even when validate is false. A password of at least 8 characters that
        // fails the 128-character limit opens the too-long dialog.
        if (checkLength && (validation.isLengthAtLeast8 && !validation.isLengthNotMore128)) {
            ErrorDialog().also {
                it.setErrorType(ErrorDialog.Companion.ErrorType.PASSWORD_IS_TOO_LONG)
            }.showDialog(fragmentManager)
        }

        // The field is returned as the View in every case; the Boolean is the overall result
        // whether or not validate was set.
        return Pair(password, validation.isValid)
    }
}
