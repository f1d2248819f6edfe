/*
 * Asks for first and last name in the two inputs of its string-input base and copies both texts to
 * the host on save. Validation reads the host values, not the fields, so it reflects only what
 * saveFields last stored. The first name is required and length-limited, while the last name is
 * only length-limited.
 */
package com.dorbeno.app.view.questions.questionFragments

import androidx.annotation.StringRes
import com.dorbeno.app.R
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.questions.QuestionValue

class NameQuestionFragment<T : NameQuestionFragment.NameHost> : QuestionStringInputFragment<T>() {

    override fun setUpFields() {
        rootView.findViewById<CustomTextField>(R.id.first).text = value?.firstName?.value
        rootView.findViewById<CustomTextField>(R.id.first).hint = resources.getString(R.string.generic__placeholder__firstname)
        rootView.findViewById<CustomTextField>(R.id.first).setInputType(CustomTextField.TextType.NAME)
        // Both inputs are pre-filled from the host, so an earlier answer reappears.
        rootView.findViewById<CustomTextField>(R.id.second).text = value?.lastName?.value
        rootView.findViewById<CustomTextField>(R.id.second).hint = resources.getString(R.string.generic__placeholder__lastname)
        rootView.findViewById<CustomTextField>(R.id.second).setInputType(CustomTextField.TextType.NAME)
    }

    override fun validateFirstField(showError: Boolean): Boolean {
        val emptyField = value?.firstName?.value.isNullOrBlank()
        // The limit itself lives in Utils.isWithinMaxLength.
        val tooLongField = Utils.isWithinMaxLength(value?.firstName?.value).not()
        if (showError) {
            // A blank name takes precedence over one that is too long, and null clears any earlier
            // error.
            rootView.findViewById<CustomTextField>(R.id.first).error = when {
                emptyField -> getString(R.string.generic__error__message__field_is_required)
                tooLongField -> getString(R.string.generic__error__message__input_to_long)
                else -> null
            }
        }
        // True only for a non-blank name within the limit.
        return emptyField.not() && tooLongField.not()
    }

    override fun validateSecondField(showError: Boolean): Boolean {
        val emptyField = value?.lastName?.value.isNullOrBlank()
        val tooLongField = Utils.isWithinMaxLength(value?.lastName?.value).not()
        if (showError) {
            // An empty last name shows no error.
            rootView.findViewById<CustomTextField>(R.id.second).error =
                if (emptyField.not() && tooLongField) getString(R.string.generic__error__message__input_to_long) else null
        }
        // The last name may be left empty; only its length is checked.
        return emptyField || tooLongField.not()
    }

    override fun saveFields() {
        value?.firstName?.value = firstText
        value?.lastName?.value = secondText
    }

    @StringRes
    override fun getQuestionNumber(): Int = R.string.registration__label__introduce_yourself

    interface NameHost {
        val firstName: QuestionValue<String?>
        val lastName: QuestionValue<String?>
    }
}
