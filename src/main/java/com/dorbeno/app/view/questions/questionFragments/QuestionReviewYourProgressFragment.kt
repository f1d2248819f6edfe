/*
 * Shows the review-your-progress question screen, with pain and sleep level graphs and counts of
 * active days for three kinds of activity. onViewCreated builds a ViewModel through a factory and
 * wires its LiveData to the layout's views. It then hands the ViewModel the BasicCheckupData from
 * the fragment arguments and starts loading. Create the fragment with newInstance, because
 * setUpData throws when that argument is missing.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dorbeno.app.R
import com.dorbeno.app.manager.repository.MetricRepository
import com.dorbeno.app.usecase.MetricUseCaseImpl
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import com.dorbeno.app.view.main.progress.LevelGraphView
import com.dorbeno.app.view.questions.QuestionButton
import com.dorbeno.app.view.questions.QuestionValues
import com.dorbeno.app.view.questions.questionFragments.viewModel.QuestionReviewYourProgressViewModel

class QuestionReviewYourProgressFragment<T : QuestionValues> : QuestionFragment<T>() {

    override fun getColorScheme(): QuestionButton.ColorScheme = QuestionButton.ColorScheme.MIDNIGHT

    override fun getPositionStyle(): QuestionButton.PositionStyle = QuestionButton.PositionStyle.FLOATING_WRAP_CONTENT

    fun getEventName(): String = "checkup.kaia_basics.unlocked.review_progress"

    @LayoutRes
    override fun getContentLayoutId(): Int = R.layout.fragment_question_review_your_progress

    @DrawableRes
    override fun getIconRes(): Int? = R.drawable.generic_arrow_start_midnight

    @StringRes
    override fun getQuestionNumber(): Int = R.string.kaia_basics__label__review_your_progress

    private lateinit var viewModel: QuestionReviewYourProgressViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpData()
    }

    private fun setUpData() {
        // The lambda delays building the ViewModel until the provider needs a new instance; if one
        // already exists for this fragment, it is reused and the lambda is not called.
        val viewModelFactory = ProgressViewModelFactory {
            QuestionReviewYourProgressViewModel(MetricUseCaseImpl(MetricRepository))
        }
        (requireActivity().application as App).registerViewModelFactory(
            QuestionReviewYourProgressViewModel::class.java,
            viewModelFactory
        )

        // Scoped to this fragment, so the same ViewModel and its posted values can outlive a
        // re-creation of the view.
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(QuestionReviewYourProgressViewModel::class.java)

        // Each observer looks its view up again on every emission, and binding to
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.painLevels.observe(viewLifecycleOwner) {
            val painLevel = rootView.findViewById<LevelGraphView>(R.id.pain_level)
            painLevel.updateItems(it)
        }

        viewModel.sleepLevels.observe(viewLifecycleOwner) {
            val sleepLevels = rootView.findViewById<LevelGraphView>(R.id.sleep_level)
            sleepLevels.updateItems(it)
        }

        viewModel.eduCount.observe(viewLifecycleOwner) {
            bindCount(it, requireView().findViewById(R.id.edu_visibility), requireView().findViewById(R.id.edu_number))
        }
        viewModel.physCount.observe(viewLifecycleOwner) {
            bindCount(it, requireView().findViewById(R.id.phys_visibility), requireView().findViewById(R.id.phys_number))
        }
        viewModel.relaxCount.observe(viewLifecycleOwner) {
            bindCount(it, requireView().findViewById(R.id.relax_visibility), requireView().findViewById(R.id.relax_number))
        }

        // Set after the observers are attached and before init, because init reads this lateinit
        // property and would throw if it were unset.
        viewModel.basicCheckupData = arguments?.getParcelable("BASIC_CHECKUP_DATA")
            ?: throw IllegalArgumentException("Cannot start fragment without BASIC_CHECKUP_DATA")
        viewModel.init()
    }

    /**
     * This only ever shows the group. The ViewModel posts a count only when it is above zero, so a
     * group for zero active days keeps the state the layout gives it. A count of 3 fills the
     * formatted string with 3.
     */
    private fun bindCount(count: Int, group: Group, countText: TextView) {
        group.visibility = View.VISIBLE
        countText.text = getString(R.string.kaia_basics__label__n_times_formatted, count)
    }

    companion object {
        fun <T : QuestionValues> newInstance(basicCheckupData: BasicCheckupData): QuestionReviewYourProgressFragment<T> =
            QuestionReviewYourProgressFragment<T>().apply {
                // This key must match the one read in setUpData.
                arguments = Bundle().apply {
                    putParcelable("BASIC_CHECKUP_DATA", basicCheckupData)
                }
            }
    }

    class ProgressViewModelFactory(
        private val defaultProvider: (() -> QuestionReviewYourProgressViewModel)?
    ) : ViewModelProvider.Factory {

        /**
         * Returns what defaultProvider builds, under an unchecked cast to the requested type; only
         * a null provider reaches the reflective fallback.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            defaultProvider?.invoke() as? T
                ?: QuestionReviewYourProgressViewModel::class.java.newInstance() as T
    }

}
