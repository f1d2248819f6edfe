/*
 * Asks on which weekdays the user trains, listing the provider's trainingSchedule map as checkbox
 * rows. Each toggle reaches inject, which rebuilds the whole map from the adapter's selected keys
 * across all weekdays. A SET_GOALS argument, read in onCreate, turns on goals mode with a floating
 * button and midnight colors and makes the question valid without changes. showCoachPicker stores
 * a callback and shows a plan-updated dialog; the callback runs once, when the dialog is cancelled
 * or when the schedule activity started by onScheduleSession returns.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.model.Coach
import com.dorbeno.app.model.WeekDay
import com.dorbeno.app.view.dialogs.PlanUpdatedDialogFragment
import com.dorbeno.app.view.main.coach.schedule.CoachScheduleActivity
import com.dorbeno.app.view.questions.QuestionButton
import com.dorbeno.app.view.questions.QuestionValue

class TrainingScheduleFragment<T : TrainingScheduleFragment.TrainingScheduleProvider> : QuestionFragment<T>(),
    QuestionFragmentComponent, PlanUpdatedDialogFragment.PlanUpdatedListener {

    companion object {
        private val ARG_SET_GOALS = "SET_GOALS"

        /**
         * The flag travels in the arguments bundle so it is restored when the system re-creates
         * the fragment.
         */
        fun <T : TrainingScheduleProvider> newInstance(setGoals: Boolean): TrainingScheduleFragment<T> {
            val myFragment = TrainingScheduleFragment<T>()

            val args = Bundle()
            args.putBoolean(ARG_SET_GOALS, setGoals)
            myFragment.arguments = args

            return myFragment
        }
    }

    private var goalsMode = false
    private var adapter: QuestionSelectionAdapter? = null
    private var selectionChanged = false
    private var pendingCallback: (() -> Unit)? = null

    override fun getPositionStyle() =
        if (goalsMode) {
            QuestionButton.PositionStyle.FLOATING_WRAP_CONTENT
        } else {
            super.getPositionStyle()
        }

    override fun getColorScheme() =
        if (goalsMode) {
            QuestionButton.ColorScheme.MIDNIGHT
        } else {
            super.getColorScheme()
        }

    override fun getQuestionNumber() = R.string.settings__label__training_schedule

    override fun getContentLayoutId() = R.layout.fragment_question_training_schedule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both fall back to normal, non-goals mode.
        goalsMode = arguments?.getBoolean(ARG_SET_GOALS, false) ?: false
    }

    override fun onViewInflated() {
        // Rows are keyed by the weekday's enum name, checked from the map value, in the map's
        // iteration order; with no stored value the list is empty.
        val days: List<SelectionItem> =
            value?.trainingSchedule?.value?.map {
                SelectionItem(it.key.name, it.key.getStringId(requireContext()), it.value)
            } ?: emptyList()

        adapter =
            QuestionSelectionAdapter(requireContext(), this, days, QuestionSelectionAdapter.SelectionViewType.CHECKBOX)

        rootView.findViewById<RecyclerView>(ResourceIds.selection_list).adapter = adapter
        rootView.findViewById<RecyclerView>(ResourceIds.selection_list).isFocusable = false

        rootView.findViewById<RecyclerView>(ResourceIds.selection_list).layoutManager =
            LinearLayoutManager(requireContext())

        rootView.findViewById<RecyclerView>(ResourceIds.selection_list).addItemDecoration(
            DividerItemDecoration(
                context,
                RecyclerView.VERTICAL
            ).apply {
                context?.getDrawable(R.drawable.select_divider)?.let { setDrawable(it) }
            }
        )
    }

    /**
     * Goals mode is always valid; otherwise at least one toggle is required.
     */
    override fun isValid(value: Boolean) = goalsMode || (!goalsMode && selectionChanged)

    override fun inject(item: SelectionItem) {
        markSelectionChanged()

        // Keys are matched by enum name against every day in allDaysSorted, so if one day is
        // selected it maps to true and all other days map to false.
        val selections: List<String> = adapter?.getSelectedKeys() ?: emptyList()
        value?.trainingSchedule?.value =
            WeekDay.allDaysSorted.map { it to selections.contains(it.name) }.toMap().toMutableMap()
    }

    override fun onScheduleSession() {
        val intent = CoachScheduleActivity.newIntent(requireContext())
        // Request code 3 is matched in onActivityResult to release the pending callback.
        startActivityForResult(intent, 3)
    }

    override fun onCancelled() {
        // The callback is cleared after running so it fires at most once.
        pendingCallback?.invoke()
        pendingCallback = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result code, including a cancelled activity, runs the callback.
        if (requestCode == 3) {
            pendingCallback?.invoke()
            pendingCallback = null
        }
    }

    fun showCoachPicker(coach: Coach, callback: () -> Unit) {
        // Only one callback is held; a second call replaces an earlier one that has not yet run.
        pendingCallback = callback
        PlanUpdatedDialogFragment.newInstance(coach).show(
            childFragmentManager,
            PlanUpdatedDialogFragment::class.java.name
        )
    }

    private fun markSelectionChanged() {
        selectionChanged = true
    }

    interface TrainingScheduleProvider {
        val trainingSchedule: QuestionValue<Map<WeekDay, Boolean>>
    }
}
