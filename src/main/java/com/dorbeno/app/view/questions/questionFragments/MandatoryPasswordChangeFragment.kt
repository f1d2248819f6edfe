/*
 * Change-password variant that shows a hint saying the previous password is no longer valid, along
 * with a forgot-password button that finishes the question with the FORGOT_PASSWORD key. The
 * parent's saveFields hides the hint on every edit, so the override shows it again.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.view.View
import android.widget.Button
import com.dorbeno.app.R

class MandatoryPasswordChangeFragment<T : ChangePasswordFragment.PasswordChangeHost> : ChangePasswordFragment<T>() {

    override fun setUpFields() {
        super.setUpFields()
        showMessage(R.string.mandatory_password_change__hint__previous_password_is_not_valid)
        rootView.findViewById<Button>(R.id.forgot_password_button).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                getListener()?.onQuestionFinished(this@MandatoryPasswordChangeFragment, "FORGOT_PASSWORD")
            }
        }
    }

    override fun saveFields() {
        super.saveFields()
        showMessage(R.string.mandatory_password_change__hint__previous_password_is_not_valid)
    }

    override fun getQuestionNumber(): Int {
        return R.string.generic__label__change_password
    }
}
