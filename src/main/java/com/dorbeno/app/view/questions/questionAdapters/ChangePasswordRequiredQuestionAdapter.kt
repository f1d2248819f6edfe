/*
 * Runs the forced password change, which the user can leave only by saving a new password,
 * resetting it by email, or logging out. Two pages are built in fixed order: the change page at
 * index 0 and the reset email page at index 1. next() routes each page's submit, or the forgot
 * password event, to changePassword() or the inherited resetPassword(). A user observer set up at
 * construction closes the flow as soon as the user no longer needs a password change. previous()
 * on the first page asks for logout confirmation instead of stepping back.
 */
package com.dorbeno.app.view.questions.questionAdapters

import androidx.fragment.app.FragmentManager

import com.dorbeno.app.R
import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.AuthError
import com.dorbeno.app.model.User
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.questions.EmailHolder
import com.dorbeno.app.view.questions.PasswordHolder
import com.dorbeno.app.view.questions.QuestionNavigator
import com.dorbeno.app.view.questions.QuestionValue
import com.dorbeno.app.view.questions.questionFragments.ForgotPasswordEmailFragment
import com.dorbeno.app.view.questions.questionFragments.MandatoryPasswordChangeFragment
import com.dorbeno.app.view.questions.questionFragments.QuestionFragment
import com.dorbeno.app.view.questions.questionFragments.QuestionStringInputFragment

class ChangePasswordRequiredQuestionAdapter(
    questionContext: QuestionNavigator,
    values: ChangePasswordRequiredQuestionValues,
    activity: CustomActivity,
    fm: FragmentManager,
) : ForgotPasswordQuestionAdapter<ChangePasswordRequiredQuestionAdapter.ChangePasswordRequiredQuestionValues>(
    questionContext,
    values,
    activity,
    fm
), QuestionFragment.QuestionFinishedListener<ChangePasswordRequiredQuestionAdapter.ChangePasswordRequiredQuestionValues> {
    /**
     * Holds the page answers and adds an email value for the reset step.
     */
    open class ChangePasswordRequiredQuestionValues : ChangePasswordQuestionAdapter.ChangePasswordQuestionValues(), EmailHolder,
        PasswordHolder {
        /**
         * Starts with the email of the user held when these values are built, so the reset page
         * opens already filled in.
         */
        private val emailValue =
            QuestionValue(
                this::onUpdate,
                GlobalContext.userLiveData.value?.email
            )
        override fun getEmail() = emailValue
    }

    companion object {
        // Leaves the flow once the loaded user no longer has to change the password
        private fun onUserLoaded(questionContext: QuestionNavigator, user: User?) {
            // A null user or null state gives null, which is not equal to false, so the flow stays
            // open until the flag is really false.
            if (user?.state?.isPasswordChangeRequired == false) {
                questionContext.finish(false, false)
            }
        }
    }

    init {
        // Each user value that arrives from this observer, which is tied to the activity with
        // 3000L passed as the interval, goes to onUserLoaded and may close the flow.
        GlobalContext.userLiveData.observeWithInterval(activity, 3000L) {
            onUserLoaded(questionContext, it)
        }
    }

    private fun changePassword() {
        // A new password equal to the current one is refused here, before any request is sent.
        if (values.currentPassword.value == values.password.value) {
            dispatchEvent("PASSWORDS_NEEDS_TO_BE_DIFFERENT")
            return
        }
        // Called with true before the request and with false in its callback, as resetPassword
        // also does.
        questionContext.setButtonsEnabled(true)
        val network = GlobalContext.kaiaApi
        // The callback returns true for OK, NO_CONTENT and BAD_REQUEST and false for any other
        // state. Only OK and NO_CONTENT reach the success steps below the when.
        network.setPassword(values, showDialogs = true) { response ->
            questionContext.setButtonsEnabled(false)
            when (response.networkState) {
                ApiCallback.NetworkState.OK -> {}
                ApiCallback.NetworkState.NO_CONTENT -> {}
                ApiCallback.NetworkState.BAD_REQUEST -> {
                    // Sends PASSWORD_INVALID only when the parsed error list contains that code;
                    // any other bad request is reported as WRONG_PASSWORD.
                    dispatchEvent(
                        if (response.parseBody(AuthError::class.java)?.errors?.contains("PASSWORD_INVALID").isTrue())
                            "PASSWORD_INVALID"
                        else
                            "WRONG_PASSWORD"
                    )
                    return@setPassword true
                }
                else -> return@setPassword false
            }
            dispatchEvent("PASSWORD_CHANGED_SUCCESSFULLY")
            // Clears the changed flag before finishing, as resetPassword also does after success.
            values.changed = false
            questionContext.finish(false, false)
            true
        }
    }


    override fun next(i: Int, event: String?) {
        super.next(i, event)
        val fragment = getItem(i)
        when {
            // The forgot password event is handled before the validity check. It sends a headless
            // reset right away and moves to index 1, the reset email page.
            event == "FORGOT_PASSWORD" -> {
                resetPassword(true)
                questionContext.setCurrentFragment(i + 1, true)
            }
            !fragment.isValid(true) -> return
            // These type checks run only for a page that passed validation.
            fragment is ForgotPasswordEmailFragment<*> -> resetPassword(false)
            fragment is MandatoryPasswordChangeFragment<*> -> changePassword()
        }
    }

    override fun previous(i: Int) {
        super.previous(i)
        // Index 0 has no page before it, so going back there asks whether to log out instead.
        if (i == 0) {
            val dialog = PromptDialogFragment()
            dialog.setMessage(activity.getString(R.string.generic__alert__title__are_you_sure_logout))
            dialog.setSecondaryButton(
                activity.getString(R.string.generic__action__logout_stay),
                R.color.generic_button_text_color,
                listener = { _, _ -> dialog.dismiss() }
            )
            // Confirming logout signs out and closes the flow. The other button only closes the
            // dialog, so the user stays on this page.
            dialog.setPrimaryButton(
                activity.getString(R.string.generic__action__logout),
                R.color.kaiaRedHighlight,
                listener = { _, _ ->
                    dialog.dismiss()
                    activity.signOut()
                    questionContext.finish(false, false)
                }
            )
            dialog.addToManager(activity.supportFragmentManager)
        } else {
            questionContext.setCurrentFragment(i - 1, true)
        }
    }

    /**
     * Turns the page's finish call into its index and sends it through next(), so it follows the
     * same rules as a button press.
     */
    override fun onQuestionFinished(
        questionFragment: QuestionFragment<ChangePasswordRequiredQuestionValues>,
        event: String?
    ) = next(indexOfFragment(questionFragment), event)

    /**
     * The order decides the indexes used in next() and previous(). Only the change page gets this
     * adapter as its finish listener.
     */
    override fun createFragments(): List<QuestionStringInputFragment<ChangePasswordRequiredQuestionValues>> = listOf(
        MandatoryPasswordChangeFragment<ChangePasswordRequiredQuestionValues>().apply {
            setListener(this@ChangePasswordRequiredQuestionAdapter)
        },
        ForgotPasswordEmailFragment()
    )

    /**
     * Every page gets the same save label.
     */
    override fun getActionTextRes(position: Int) = R.string.generic__action__save
}
