/*
 * Shows a dialog that loads a step-goal calculation from the view model and then renders it in one
 * of two layouts: goal reached or goal not reached. Each layout fills a level graph and sets the
 * title and label texts. It also labels the change and keep buttons with the suggested goal and
 * the current goal. Button taps go back to the view model, which drives loading spinners, button
 * enabling, error text, the close icon and dismissal through LiveData. The dialog observes all of
 * these in observeViewModel, and a call to the view model's init there starts the work.
 */
package com.dorbeno.app.view.fitsteps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.dorbeno.app.R
import com.dorbeno.app.usecase.fitsteps.StepGoalResult
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.main.progress.LevelGraphView
import com.dorbeno.app.view.main.progress.LevelValue
import app.resources.ResourceIds

class SetStepTrackingGoalDialog : HiltSetStepTrackingGoalDialog() {

    // Prefer the application's factory for this view model, fall back to the activity's default one
    val viewModel: SetStepTrackingGoalViewModel by viewModels(
        factoryProducer = {
            (requireActivity().application as App).createViewModelFactory(SetStepTrackingGoalViewModel::class.java)
                ?: requireActivity().defaultViewModelProviderFactory
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every helper below finds its views through rootView, so the layout must be inflated
        // before the observers are attached.
        inflateView(R.layout.dialog_set_step_tracking)

        observeViewModel()

        // dismissAllowingStateLoss closes the dialog without throwing if the host's state has
        // already been saved, which can happen when a tap arrives late.
        rootView.findViewById<ImageView>(ResourceIds.close).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Back presses and outside taps cannot close the dialog. It closes only through the close
        // icon or a dismissEvent emission.
        setCancelable(false)

        return rootView
    }

    /**
     * Each observer uses the dialog itself as its lifecycle owner. init is called last, after
     * every observer is attached, so the loading flag and the calculated result it posts reach a
     * listener.
     */
    private fun observeViewModel() = with(viewModel) {

        loading.observe(this@SetStepTrackingGoalDialog) {
            setProgressVisible(it)
        }

        dismissEvent.observe(this@SetStepTrackingGoalDialog) {
            dismissAllowingStateLoss()
        }

        goalReachedResult.observe(this@SetStepTrackingGoalDialog) {
            showGoalReached(it)
        }

        goalNotReachedResult.observe(this@SetStepTrackingGoalDialog) {
            showGoalNotReached(it)
        }

        changeLoading.observe(this@SetStepTrackingGoalDialog) {
            setChangeLoading(it)
        }

        changeEnabled.observe(this@SetStepTrackingGoalDialog) {
            setChangeEnabled(it)
        }

        keepLoading.observe(this@SetStepTrackingGoalDialog) {
            setKeepLoading(it)
        }

        keepEnabled.observe(this@SetStepTrackingGoalDialog) {
            setKeepEnabled(it)
        }

        errorVisible.observe(this@SetStepTrackingGoalDialog) {
            setErrorVisible(it)
        }

        closeVisible.observe(this@SetStepTrackingGoalDialog) {
            setCloseVisible(it)
        }

        init()
    }

    private fun setKeepEnabled(enabled: Boolean) {
        rootView.findViewById<ProgressButton>(ResourceIds.keep_goal).setEnabled(enabled)
    }

    private fun setChangeEnabled(enabled: Boolean) {
        rootView.findViewById<ProgressButton>(ResourceIds.change_goal).setEnabled(enabled)
    }

    /**
     * Both buttons are re-enabled whenever a fresh result is shown. This undoes any disabling left
     * over from an earlier request.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        rootView.findViewById<ProgressButton>(ResourceIds.change_goal).setEnabled(enabled)
        rootView.findViewById<ProgressButton>(ResourceIds.keep_goal).setEnabled(enabled)
    }

    private fun showLevels(levelsList: List<LevelValue>) {
        rootView.findViewById<LevelGraphView>(ResourceIds.step_goal_graph).apply {
            updateItems(levelsList)
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        rootView.findViewById<ProgressBar>(ResourceIds.steps_progress).isVisible = visible
    }

    /**
     * Renders the case where the goal was missed. The label shows the achieved steps next to the
     * suggested goal, and each button's text carries the goal value it will submit.
     */
    private fun showGoalNotReached(item: StepGoalResult) {
        showLevels(item.levels)
        setButtonsEnabled(true)
        rootView.findViewById<TextView>(ResourceIds.step_goal_title)
            .setText(getString(R.string.step_goals__title__goal_reached_review))
        rootView.findViewById<ProgressButton>(ResourceIds.change_goal)
            .text =
                getString(
                    R.string.step_goals__action__goal_not_reached_review_change_goal_format,
                    item.suggestedGoal
                )
        rootView.findViewById<ProgressButton>(ResourceIds.keep_goal)
            .text =
                getString(
                    R.string.step_goals__action__goal_not_reached_review_keep_goal_format,
                    item.currentGoal
                )

        rootView.findViewById<TextView>(ResourceIds.step_goal_title)
            .setText(getString(R.string.step_goals__title__goal_not_reached_review))
        rootView.findViewById<TextView>(ResourceIds.step_goal_label)
            .setText(
                getString(
                    R.string.step_goals__label__goal_not_reached_review_format,
                    item.achievedSteps,
                    item.suggestedGoal
                )
            )

        // Each new result replaces both click listeners, so a tap always sends the numbers from
        // the most recent result. For example, with currentGoal 8000 and suggestedGoal 6000,
        // change submits 6000 and keep submits 8000.
        rootView.findViewById<ProgressButton>(ResourceIds.change_goal).setOnClickListener {
            viewModel.changeGoal(item.suggestedGoal)
        }

        rootView.findViewById<ProgressButton>(ResourceIds.keep_goal).setOnClickListener {
            viewModel.keepGoal(item.currentGoal)
        }
    }

    /**
     * Puts only the keep button into its loading state. The view model disables the change button
     * separately while this request runs.
     */
    private fun setKeepLoading(isLoading: Boolean) {
        rootView.findViewById<ProgressButton>(ResourceIds.keep_goal)
            .loading = isLoading
    }

    private fun setChangeLoading(isLoading: Boolean) {
        rootView.findViewById<ProgressButton>(ResourceIds.change_goal)
            .loading = isLoading
    }

    private fun setErrorVisible(visible: Boolean) {
        rootView.findViewById<TextView>(ResourceIds.error).isVisible = visible
    }

    private fun setCloseVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(ResourceIds.close).isVisible = visible
    }

    /**
     * Renders the case where the goal was met. It uses the same buttons and listeners as the
     * missed case, but the label is a fixed string with no step numbers.
     */
    private fun showGoalReached(item: StepGoalResult) {
        showLevels(item.levels)
        setButtonsEnabled(true)
        rootView.findViewById<TextView>(ResourceIds.step_goal_title)
            .setText(getString(R.string.step_goals__title__goal_reached_review))
        rootView.findViewById<TextView>(ResourceIds.step_goal_label)
            .setText(getString(R.string.step_goals__label__goal_reached_review))
        rootView.findViewById<ProgressButton>(ResourceIds.change_goal)
            .text =
                getString(
                    R.string.step_goals__action__goal_reached_review_change_goal_format,
                    item.suggestedGoal
                )
        rootView.findViewById<ProgressButton>(ResourceIds.keep_goal)
            .text =
                getString(
                    R.string.step_goals__action__goal_reached_review_keep_goal_format,
                    item.currentGoal
                )

        rootView.findViewById<ProgressButton>(ResourceIds.change_goal).setOnClickListener {
            viewModel.changeGoal(item.suggestedGoal)
        }

        rootView.findViewById<ProgressButton>(ResourceIds.keep_goal).setOnClickListener {
            viewModel.keepGoal(item.currentGoal)
        }
    }
}
