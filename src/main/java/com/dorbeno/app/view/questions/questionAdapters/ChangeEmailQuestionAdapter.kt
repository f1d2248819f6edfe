/*
 * Runs a one-screen question flow that changes the user's email, confirmed by the current
 * password. ChangeEmailQuestionValues holds both inputs, with the email prefilled from the stored
 * address. next validates the screen and sends the values through setEmail, turning the response
 * into a named event. previous closes the flow and passes on whether a change is still unsaved.
 */
package com.dorbeno.app.view.questions.questionAdapters

import androidx.fragment.app.FragmentManager
import com.dorbeno.app.R
import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.questions.QuestionNavigator
import com.dorbeno.app.view.questions.QuestionValue
import com.dorbeno.app.view.questions.QuestionValues
import com.dorbeno.app.view.questions.questionFragments.ChangeEmailFragment

class ChangeEmailQuestionAdapter(
        questionContext: QuestionNavigator,
        values: ChangeEmailQuestionValues,
        activity: CustomActivity,
        fm: FragmentManager
) :QuestionAdapter<ChangeEmailQuestionAdapter.ChangeEmailQuestionValues>(questionContext, values,activity,fm) {

    open class ChangeEmailQuestionValues : QuestionValues(), ChangeEmailFragment.EmailChangeHost{
        /**
         * This is prefilled from the live user, so it starts as null when no user is loaded.
         */
        private val emailValue = QuestionValue(::onUpdate,GlobalContext.userLiveData.value?.email)
        private val currentPasswordValue = QuestionValue(::onUpdate,"")
        override fun getEmail() = emailValue
        override fun getCurrentPassword() = currentPasswordValue
    }
    override fun createFragments(): List<ChangeEmailFragment<ChangeEmailQuestionValues>> {
        return listOf(ChangeEmailFragment())
    }

    private fun changeEmail(){
        questionContext.setButtonsEnabled(true)
        // The lambda returns true for the OK, NO_CONTENT, FORBIDDEN and BAD_REQUEST states, each
        // of which it maps to an event, and false for any other state.
        GlobalContext.kaiaApi.setEmail(values) { networkState ->
            questionContext.setButtonsEnabled(false)
            when (networkState) {
                ApiCallback.NetworkState.OK, ApiCallback.NetworkState.NO_CONTENT -> {
                    dispatchEvent("CONFIRMATION_EMAIL_SENT")
                    // changed is cleared only on success, so a later exit reports nothing pending.
                    values.changed=false
                    true
                }
                ApiCallback.NetworkState.FORBIDDEN -> {
                    dispatchEvent("EMAIL_LINKED_TO_ANOTHER_ACCOUNT")
                    true
                }
                ApiCallback.NetworkState.BAD_REQUEST -> {
                    dispatchEvent("WRONG_PASSWORD")
                    true
                }
                else -> false
            }
        }
    }

    override fun next(questionOffset: Int, nextQuestionId: String?) {
        super.next(questionOffset, nextQuestionId)
        // The check runs after super.next, and an invalid screen sends no request.
        if (!getItem(questionOffset).isValid(true)) return
        changeEmail()
    }

    override fun previous(questionOffset: Int) {
        super.previous(questionOffset)
        // values.changed goes to finish, so leaving after a failed or unsent change still reports
        // it.
        questionContext.finish(values.changed, false)
    }

    override fun getActionTextRes(questionOffset: Int): Int {
        return R.string.generic__action__save
    }
}
