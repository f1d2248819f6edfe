/*
 * Runs a three-page question flow: a progress review for the given checkup data, a therapy-days
 * question and a training schedule. next() moves forward one page at a time and saves the
 * days-per-week answer when the generic question page is left. On the schedule page it saves the
 * schedule, calls completeKaiaBasics and, on a true result, opens the completed screen and
 * finishes. previous() steps back, or finishes on the first page. The answers live in
 * KaiaBasicsQuestionValues, which starts with every weekday unselected and three therapy days.
 */
package com.dorbeno.app.view.questions.questionAdapters

import android.content.Intent
import android.os.Handler
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.WeekDay
import com.dorbeno.app.usecase.SetKaiaBasicsUseCaseImpl
import com.dorbeno.app.utils.Events
import com.dorbeno.app.view.general.QuestionKaiaBasicsCompletedActivity
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.QuestionValue
import com.dorbeno.app.view.questions.questionFragments.GenericQuestionFragment
import com.dorbeno.app.view.questions.questionFragments.QuestionFragment
import com.dorbeno.app.view.questions.questionFragments.QuestionReviewYourProgressFragment
import com.dorbeno.app.view.questions.questionFragments.TrainingScheduleFragment

class KaiaBasicsQuestionAdapter(
  questionActivity: QuestionActivity,
  private val basicCheckupData: BasicCheckupData
)
  : BaseTrainingScheduleQuestionAdapter<KaiaBasicsQuestionAdapter.KaiaBasicsQuestionValues>(
  questionActivity,
  object : KaiaBasicsQuestionAdapter.KaiaBasicsQuestionValues() {}, questionActivity,
  questionActivity.supportFragmentManager, questionActivity.userUpdateUseCase
) {
  // The schedule page is tracked directly and returns null. The review page supplies its own name,
  // and any other page gets null.
  override fun getEventName(fragment: QuestionFragment<KaiaBasicsQuestionValues>): String? {
    return when (fragment) {
      is TrainingScheduleFragment -> {
        // The schedule screen is tracked here together with its origin
        Events.trackScreen("therapy_schedule", origin = "checkup.kaia_basics")
        null
      }
      else -> (fragment as? QuestionReviewYourProgressFragment<*>)?.getEventName()
    }
  }

  override fun getActionTextRes(position: Int): Int {
    return R.string.generic__action__continue
  }

  // The base step runs first; an invalid page then stops here without saving or moving on.
  override fun next(position: Int, label: String?) {
    super.next(position, label)
    val fragment = getItem(position)
    if (!fragment.isValid()) return
    if (fragment is TrainingScheduleFragment) {
      saveTrainingSchedule(fragment, false) {
        // Handler() binds to the calling thread's Looper, so the completion callback is posted
        // back to this thread.
        val mainHandler = Handler()
        // The buttons are re-enabled once the schedule is saved. When completion reports, they are
        // disabled again, and only a true result opens the completed screen.
        questionContext.setButtonsEnabled(true)
        SetKaiaBasicsUseCaseImpl(GlobalContext.kaiaApi)
                .completeKaiaBasics {
                  mainHandler.post(Runnable {
                    questionContext.setButtonsEnabled(false)
                    if (it)
                      openCompletedScreen()
                  })
                }
      }
    } else {
      // The days-per-week answer goes to the profile when its page is left; the user is refreshed after completion.
      if (fragment is GenericQuestionFragment)
        // The !! throws if numberOfTherapyDays is null. The save runs asynchronously, and the move
        // to the next page does not wait for it.
        GlobalContext.kaiaApi.saveUserProfile(mapOf("number_of_therapy_days" to values.numberOfTherapyDays.value!!), false) { it.isSuccessful() }
      questionContext.setCurrentFragment(position + 1, true)
    }
  }

  override fun previous(position: Int) {
    super.previous(position)
    if (position == 0) {
      // On the first page, going back finishes the flow instead of moving.
      questionContext.finish(false, false)
    } else {
      questionContext.setCurrentFragment(position - 1, true)
    }
  }

  override val isSkippable: Boolean
    get() = true

  override fun createFragments(): List<QuestionFragment<KaiaBasicsQuestionValues>> {
    val reviewYourProgress = QuestionReviewYourProgressFragment.newInstance<KaiaBasicsQuestionValues>(basicCheckupData)
    val therapySchedule = TrainingScheduleFragment.newInstance<KaiaBasicsQuestionValues>(true)
    val generic = GenericQuestionFragment<KaiaBasicsQuestionValues>()
    // Order sets the page indices: 0 is the review, 1 the generic question and 2 the schedule;
    // previous() treats index 0 as the first page.
    return listOf(reviewYourProgress, generic, therapySchedule)
  }

  private fun openCompletedScreen() {
    activity.startActivity(
            Intent(activity, QuestionKaiaBasicsCompletedActivity::class.java)
    )
    // Finishes the question activity after starting the completed screen.
    questionContext.finish(false, true)
  }

  open class KaiaBasicsQuestionValues : TrainingScheduleQuestionAdapter.TrainingScheduleQuestionValues(), GenericQuestionFragment.TherapyDaysHost {
    /**
     * Starts with every entry of WeekDay.allDaysSorted mapped to false; each change calls
     * onUpdate().
     */
    override val trainingSchedule: QuestionValue<Map<WeekDay, Boolean>> = QuestionValue({ onUpdate() }, WeekDay.allDaysSorted.map {
      it to false
    }.toMap().toMutableMap())
    /**
     * Defaults to three therapy days; each change calls onUpdate().
     */
    override val numberOfTherapyDays = QuestionValue<Int?>({ onUpdate() }, 3)
  }
}
