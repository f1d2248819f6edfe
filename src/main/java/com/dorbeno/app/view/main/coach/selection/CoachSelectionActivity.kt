/*
 * Lets the user pick one coach, from a list passed in the starting Intent, by paging through the
 * coaches and confirming with a submit button. onCreate sets up the toolbar, the pager, the
 * listeners and finally the view model. The view model's live data then fills the pager adapter,
 * drives the button's loading state, shows errors and closes the screen with RESULT_OK once a
 * coach is assigned. Pressing back asks for confirmation before leaving without a result.
 */
package com.dorbeno.app.view.main.coach.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.model.Coach
import com.dorbeno.app.model.CoachWrapper
import com.dorbeno.app.usecase.coach.CoachSelectionUseCaseImpl
import com.dorbeno.app.utils.ErrorUtils
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.general.ViewPagerDotIndicator
import com.dorbeno.app.view.questions.QuestionButton
import javax.inject.Inject
import com.dorbeno.app.view.main.getApiService
import com.dorbeno.app.view.main.setLoading
import com.dorbeno.app.view.main.applyStatusBar
import com.dorbeno.app.view.main.setPrimaryButton
import com.dorbeno.app.view.main.setSecondaryButton

class CoachSelectionActivity : CoachSelectionBaseActivity() {
    companion object {
        private const val EXTRA_COACHES = "COACH_WRAPPER"

        /**
         * Wraps the list in a CoachWrapper so it travels as one extra, which setUpViewModel reads
         * back under the same key.
         */
        fun newIntent(context: Context, coaches: List<Coach>): Intent {
            return Intent(context, CoachSelectionActivity::class.java).apply {
                putExtra(EXTRA_COACHES, CoachWrapper(coaches))
            }
        }
    }

    override val trackingName = "coach.selection"

    @Inject
    lateinit var userUpdateUseCase: UserSessionManager

    private lateinit var adapter: CoachPagerAdapter

    /**
     * Builds the view model from the given lambda whatever class is requested, so it suits only
     * CoachSelectionViewModel.
     */
    class ViewModelFactory(private val factory: () -> CoachSelectionViewModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return factory() as T
        }
    }

    private lateinit var viewModel: CoachSelectionViewModel

    private fun setUpViewModel() {
        viewModel = getViewModel(
            CoachSelectionViewModel::class.java,
            ViewModelFactory {
                CoachSelectionViewModel(CoachSelectionUseCaseImpl(GlobalContext.getApiService(), userUpdateUseCase))
            }
        )

        // Observers are tied to this activity's lifecycle, so updates are delivered only while it
        // is started.
        viewModel.coachesLiveData.observe(this) { updateCoaches(it) }
        viewModel.errorEvent.observe(this) { ErrorUtils.showError(this) }
        viewModel.loadingEvent.observe(this) { setLoading(it) }
        viewModel.finishEvent.observe(this) { finishWithResult() }

        // A missing extra yields an empty list, which makes init take its error branch instead of
        // publishing coaches.
        viewModel.coaches = intent.getParcelableExtra<CoachWrapper>(EXTRA_COACHES)?.coaches ?: listOf()

        viewModel.init()
    }

    private fun setUpViewPager() {
        adapter = CoachPagerAdapter()

        findViewById<ViewPager>(ResourceIds.coachViewPager).adapter = adapter
        findViewById<ViewPagerDotIndicator>(ResourceIds.pageIndicator)
            .setupWithViewPager(findViewById<ViewPager>(ResourceIds.coachViewPager))
    }

    private fun updateCoaches(coaches: List<Coach>) {
        adapter.setCoaches(coaches)
    }

    private fun setLoading(loading: Boolean) {
        findViewById<QuestionButton>(ResourceIds.submitButton).setLoading(loading)
    }

    /**
     * Reached only through finishEvent, after the view model reports a successful assignment.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setUpToolbar() {
        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))

        setSupportActionBar(findViewById<Toolbar>(ResourceIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.generic_arrow_back)

        enableHomeButton()
    }

    private fun setUpListeners() {
        findViewById<QuestionButton>(ResourceIds.submitButton).setOnClickListener {
            // With no pages, currentItem is 0 and getCoach returns null, so selectCoach gets null
            // and stops without assigning anyone.
            val coach = adapter.getCoach(findViewById<ViewPager>(ResourceIds.coachViewPager).currentItem)

            viewModel.selectCoach(coach)
        }
    }

    /**
     * Continue only dismisses the prompt and keeps the user on this screen; Cancel also finishes
     * without calling setResult, so the caller gets the default cancelled result.
     */
    override fun onBackPressed() {
        val backQuestionDialog = PromptDialogFragment().apply {
            setMessage(this@CoachSelectionActivity.getString(R.string.coach__alert__message__are_you_sure_to_cancel_coach_selection))
            setPrimaryButton(
                text = this@CoachSelectionActivity.getString(R.string.generic__action__continue),
                textColorResId = R.color.generic_button_text_color,
                buttonClickListener = { _, _ ->
                    dismiss()
                }
            )
            setSecondaryButton(
                text = this@CoachSelectionActivity.getString(R.string.generic__action__cancel),
                textColorResId = R.color.kaiaRedHighlight,
                buttonClickListener = { _, _ ->
                    dismiss()
                    finish()
                }
            )
        }

        backQuestionDialog.addToManager(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_coach_selection)

        setUpToolbar()
        setUpViewPager()
        setUpListeners()
        // Runs last because its observers write into the adapter created in setUpViewPager and
        // into the submit button from the content view.
        setUpViewModel()
    }
}
