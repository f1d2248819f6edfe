/*
 * Edits one profile setting as a single-page question flow, where adapterType picks both the lone
 * fragment built in createFragments and the fields that saveProfile sends. Every page reads and
 * writes one shared ProfileQuestionValues, seeded from the cached user profile. Pressing next, or
 * the name fragment reporting that it finished, validates the page and then sends the answered
 * fields through saveUserProfile, because the only page is also the last. A successful response
 * closes the flow. Going back from the first page closes it without any request, passing on
 * whether a value changed.
 */
package com.dorbeno.app.view.questions.questionAdapters

import androidx.fragment.app.FragmentManager

import com.dorbeno.app.R
import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Gender
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.questions.QuestionNavigator
import com.dorbeno.app.view.questions.QuestionValue
import com.dorbeno.app.view.questions.QuestionValues
import com.dorbeno.app.view.questions.questionFragments.GenderQuestionFragment
import com.dorbeno.app.view.questions.questionFragments.LanguageQuestionFragment
import com.dorbeno.app.view.questions.questionFragments.NameQuestionFragment
import com.dorbeno.app.view.questions.questionFragments.NotificationQuestionFragment
import com.dorbeno.app.view.questions.questionFragments.QuestionFragment

class ProfileQuestionAdapter(
        questionContext: QuestionNavigator,
        values: ProfileQuestionValues,
        activity: CustomActivity,
        fm: FragmentManager,
        val adapterType: AdapterTypes
) : QuestionAdapter<ProfileQuestionAdapter.ProfileQuestionValues>(
        questionContext,
        values,
        activity,
        fm
), QuestionFragment.QuestionFinishedListener<ProfileQuestionAdapter.ProfileQuestionValues> {

    /**
     * Builds the field map for adapterType and then drops entries whose answer is null, so with
     * type GENDER and no gender set an empty map is sent. Types other than NAME, GENDER, LANGUAGE
     * and NOTIFICATIONS throw IllegalArgumentException before any request is made. The callback
     * closes the flow and returns true only for OK or NO_CONTENT, and it returns false for every
     * other network state.
     */
    private fun saveProfile() {
        questionContext.setButtonsEnabled(true)
        GlobalContext.kaiaApi
                .saveUserProfile(
                        (
                            when (adapterType) {
                                AdapterTypes.NAME -> mapOf(
                                        "first_name" to values.firstName.value,
                                        "last_name" to values.lastName.value
                                )
                                AdapterTypes.GENDER -> mapOf(
                                        "gender" to values.gender.value
                                )
                                AdapterTypes.LANGUAGE -> mapOf(
                                        "language" to values.language.value
                                )
                                AdapterTypes.NOTIFICATIONS -> mapOf(
                                        "has_disabled_notifications" to values.hasDisabledNotifications.value,
                                        "has_disabled_emails" to values.hasDisabledEmails.value
                                )
                                else -> throw IllegalArgumentException("The ProfileQuestionAdapter doesn't support such type")
                            }
                            // only answered values are sent
                            ).mapNotNull { value -> value.value?.let { value.key to it } }.toMap()
                ) { networkState ->
                    questionContext.setButtonsEnabled(false)
                    when (networkState) {
                        ApiCallback.NetworkState.OK,
                        ApiCallback.NetworkState.NO_CONTENT -> {
                            questionContext.finish(false, false)
                            true
                        }
                        else -> false
                    }
                }
    }

    override fun next(currentPosition: Int, action: String?) {
        super.next(currentPosition, action)
        val fragment = getItem(currentPosition)
        // An invalid page returns here without saving or moving on; super.next has already hidden
        // the keyboard at this point.
        if (!fragment.isValid(true)) return
        // With the single page, getCount() - 1 is 0, so every valid next() saves.
        if (currentPosition == getCount() - 1)
            saveProfile()
        else
            questionContext.setCurrentFragment(currentPosition + 1, true)
    }

    override fun previous(currentPosition: Int) {
        super.previous(currentPosition)
        if (currentPosition == 0) {
            // Leaving from the first page ends the flow with no save request; values.changed is
            // handed to finish so the caller learns whether anything was edited.
            questionContext.finish(values.changed, false)
        }
        else {
            // Only reachable with more than one page, which createFragments here never builds.
            questionContext.setCurrentFragment(currentPosition-1, true)
        }
    }

    /**
     * The same save text applies to every position, but resolveActionTextRes uses it only when the
     * fragment gives no title of its own.
     */
    override fun getActionTextRes(currentPosition: Int): Int = R.string.generic__action__save

    override fun createFragments(): List<QuestionFragment<ProfileQuestionValues>> {
        val list = ArrayList<QuestionFragment<ProfileQuestionValues>>()

        // Exactly one fragment is built to match adapterType, so getCount() is 1 and position 0 is
        // both first and last. The name fragment is registered with this adapter as its finish
        // listener, which routes its own completion into next().
        list.add(
            when (adapterType) {
                AdapterTypes.NAME -> NameQuestionFragment<ProfileQuestionValues>().also { it.setListener(this) }
                AdapterTypes.GENDER -> GenderQuestionFragment<ProfileQuestionValues>()
                AdapterTypes.LANGUAGE -> LanguageQuestionFragment<ProfileQuestionValues>()
                AdapterTypes.NOTIFICATIONS -> NotificationQuestionFragment<ProfileQuestionValues>()
                else -> throw IllegalArgumentException("ProfileQuestionAdapter does not support the adapter type $adapterType ")
            }
        )
        return list
    }

    override fun onQuestionFinished(question: QuestionFragment<ProfileQuestionValues>, action: String?) {
        // An unknown fragment gives index -1, which makes getItem() throw IllegalArgumentException.
        next(indexOfFragment(question), action)
    }

    /**
     * Holds one QuestionValue per editable profile field, each given onUpdate as its callback.
     * Each starts from the profile in GlobalContext.userLiveData as it stands when this object is
     * built, or null when no user or profile is loaded. A null start value stays out of the saved
     * map until answered.
     */
    open class ProfileQuestionValues: QuestionValues(), NameQuestionFragment.NameHost,
            GenderQuestionFragment.GenderHost, LanguageQuestionFragment.LanguageHost,
            NotificationQuestionFragment.NotificationHost {

        override val firstName = QuestionValue<String?>(this::onUpdate, GlobalContext.userLiveData.value?.profile?.firstName)
        override val lastName = QuestionValue<String?>(this::onUpdate, GlobalContext.userLiveData.value?.profile?.lastName)
        override val gender = QuestionValue<Gender?>(this::onUpdate, GlobalContext.userLiveData.value?.profile?.gender)
        override val language = QuestionValue<String?>(this::onUpdate, GlobalContext.userLiveData.value?.profile?.language)
        override val hasDisabledNotifications = QuestionValue<Boolean?>(this::onUpdate, GlobalContext.userLiveData.value?.profile?.hasDisabledNotifications)
        override val hasDisabledEmails = QuestionValue<Boolean?>(this::onUpdate, GlobalContext.userLiveData.value?.profile?.hasDisabledEmails)
    }
}
