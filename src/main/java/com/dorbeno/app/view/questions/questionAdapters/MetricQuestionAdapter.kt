/*
 * Asks for a pain level and then a sleep level on two pages and sends both as one metric. next()
 * moves from the pain page to the sleep page. On the sleep page, or any other page after the pain
 * page, it calls submitMetrics(), which posts the metric and closes the flow. The button label
 * changes from next to finish on the last page.
 */
package com.dorbeno.app.view.questions.questionAdapters

import androidx.fragment.app.FragmentManager

import com.dorbeno.app.R
import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Metric
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.questions.QuestionNavigator
import com.dorbeno.app.view.questions.QuestionValue
import com.dorbeno.app.view.questions.QuestionValues
import com.dorbeno.app.view.questions.questionFragments.PainLevelQuestionFragment
import com.dorbeno.app.view.questions.questionFragments.QuestionFragment
import com.dorbeno.app.view.questions.questionFragments.SleepLevelFragment

class MetricQuestionAdapter(
    questionContext: QuestionNavigator, values: MetricQuestionValues,
    activity: CustomActivity, fm: FragmentManager
) : QuestionAdapter<MetricQuestionAdapter.MetricQuestionValues>(questionContext, values, activity, fm) {
    class MetricQuestionValues : QuestionValues(), PainLevelQuestionFragment.PainLevelHost,
        SleepLevelFragment.SleepLevelProvider {
        /**
         * Pain is nullable and sleep is not, but submitMetrics() uses a default of 5 for either
         * value when it is null.
         */
        override val painLevel = QuestionValue<Int?>(::onUpdate)
        override val sleepLevel = QuestionValue<Int>(::onUpdate)
    }

    private fun submitMetrics() {
        questionContext.setButtonsEnabled(true)
        // Unanswered values are replaced with 5. For example, a pain of 7 with no sleep answer is
        // sent as Metric(7, 5).
        val metric = Metric(
            values.painLevel.value ?: 5,
            values.sleepLevel.value ?: 5
        )
        val network = GlobalContext.kaiaApi
        network.addMetric(metric) {
            questionContext.setButtonsEnabled(false)
            // The result is true only for OK or NO_CONTENT. It is returned to addMetric, but the
            // flow closes in either case.
            val result = when (it) {
                ApiCallback.NetworkState.OK -> true
                ApiCallback.NetworkState.NO_CONTENT -> true
                else -> false
            }
            questionContext.finish(false, false)
            result
        }
    }

    private fun moveToNext(i: Int) {
        questionContext.setCurrentFragment(i + 1, true)
    }

    override fun next(i: Int, event: String?) {
        super.next(i, event)
        val fragment = getItem(i)
        // An invalid page neither moves on nor submits.
        if (!fragment.isValid(true))
            return
        when (fragment) {
            is PainLevelQuestionFragment<*> -> moveToNext(i)
            else -> submitMetrics()
        }
    }

    override fun createFragments(): List<QuestionFragment<MetricQuestionValues>> = listOf(
        PainLevelQuestionFragment(),
        SleepLevelFragment()
    )

    override fun getActionTextRes(position: Int): Int {
        // With the two pages, position 0 gets the next label and position 1, which is getCount() -
        // 1, gets finish.
        val lastQuestion = position == getCount() - 1
        return if (lastQuestion) R.string.generic__action__finish else R.string.generic__action__next
    }

}
