/*
 * Lets the user pick a gender in a GenderView whose listener writes each change straight into the
 * host's gender value, so no separate save step exists. The answer counts as valid once that value
 * is non-null, and showError has no effect.
 */
package com.dorbeno.app.view.questions.questionFragments

import androidx.annotation.StringRes
import com.dorbeno.app.R
import com.dorbeno.app.model.Gender
import com.dorbeno.app.view.questions.QuestionValue

class GenderQuestionFragment<T : GenderQuestionFragment.GenderHost> : QuestionFragment<T>() {

    override fun getContentLayoutId(): Int = R.layout.fragment_question_gender

    @StringRes
    override fun getQuestionNumber(): Int = R.string.generic__label__gender

    override fun isValid(showError: Boolean): Boolean {
        return value?.gender?.value != null
    }

    override fun onViewInflated() {
        rootView.findViewById<GenderView>(R.id.genderView).gender = value?.gender?.value
        rootView.findViewById<GenderView>(R.id.genderView).setGenderChangedListener(object: GenderView.GenderChangedListener {
            override fun onGenderChanged(gender: Gender) {
                value?.gender?.value = gender
            }

        })
    }

    interface GenderHost {
        val gender: QuestionValue<Gender?>
    }
}
