/*
 * Runs a one-screen question flow that changes the user's password, given the current one.
 * ChangePasswordQuestionValues holds both inputs, each starting empty. next validates the screen,
 * and changePassword rejects a new password equal to the current one locally before calling
 * setPassword. It then maps the response to a named event. previous closes the flow with a fixed
 * result.
 */
package com.dorbeno.app.view.questions.questionAdapters

import androidx.fragment.app.FragmentManager
import com.dorbeno.app.R
import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.NetworkResponse
import com.dorbeno.app.model.AuthError
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.questions.QuestionNavigator
import com.dorbeno.app.view.questions.QuestionValue
import com.dorbeno.app.view.questions.QuestionValues
import com.dorbeno.app.view.questions.questionFragments.ChangePasswordFragment

class ChangePasswordQuestionAdapter (
        questionContext: QuestionNavigator,
        values: ChangePasswordQuestionValues,
        activity: CustomActivity,
        fm: FragmentManager
) : QuestionAdapter<ChangePasswordQuestionAdapter.ChangePasswordQuestionValues>(questionContext, values, activity, fm){

    open class ChangePasswordQuestionValues : QuestionValues(),
            ChangePasswordFragment.PasswordChangeHost {
        private val currentPasswordValue = QuestionValue(::onUpdate,"")
        private val passwordValue = QuestionValue(::onUpdate,"")
        override fun getCurrentPassword() = currentPasswordValue
        override fun getPassword() = passwordValue
    }

    override fun createFragments(): List<ChangePasswordFragment<ChangePasswordQuestionValues>> {
        return listOf(ChangePasswordFragment())
    }

    private fun changePassword(){
        // Identical strings stop here with an event and no network call.
        if(values.currentPassword.value == values.password.value){
            dispatchEvent("PASSWORDS_NEEDS_TO_BE_DIFFERENT")
        }else {
            questionContext.setButtonsEnabled(true)
            GlobalContext.kaiaApi.setPassword(values, false) { result: NetworkResponse ->
                questionContext.setButtonsEnabled(false)
                // The lambda returns true for OK, NO_CONTENT and BAD_REQUEST, which it turns into
                // events, and false for any other state.
                when (result.networkState) {
                    ApiCallback.NetworkState.OK, ApiCallback.NetworkState.NO_CONTENT -> {
                        dispatchEvent("PASSWORD_CHANGED_SUCCESSFULLY")
                        // changed is reset here, though previous finishes with false whatever its
                        // value.
                        values.changed=false
                        true
                    }
                    ApiCallback.NetworkState.BAD_REQUEST -> {
                        // A 400 is split by the parsed body. If its errors list contains
                        // PASSWORD_INVALID, that event is sent. A null body or missing entry falls
                        // back to WRONG_PASSWORD, since isTrue counts null as false.
                        val error = result.parseBody(AuthError::class.java)
                        dispatchEvent(
                                if (error?.errors?.contains("PASSWORD_INVALID").isTrue())
                                    "PASSWORD_INVALID"
                                else
                                    "WRONG_PASSWORD"
                        )
                        true
                    }
                    else -> false
                }
            }
        }
    }

    override fun next(questionOffset: Int, nextQuestionId: String?) {
        super.next(questionOffset, nextQuestionId)
        // The check runs after super.next, and an invalid screen sends no request.
        if (!getItem(questionOffset).isValid(true)) return
        changePassword()
    }

    override fun previous(questionOffset: Int) {
        super.previous(questionOffset)
        // This finishes with false as its first argument, unlike the email flow, which passes
        // values.changed.
        questionContext.finish(false, false)
    }

    override fun getActionTextRes(questionOffset: Int): Int {
        return R.string.generic__action__save
    }
}
