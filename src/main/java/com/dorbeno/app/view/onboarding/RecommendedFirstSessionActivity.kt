/*
 * Shows an onboarding screen that asks whether the user will do a first exercise session now or
 * later, next to a preview of one exercise card. On create it builds a two-option radio list and
 * attaches the view-model observers. On every start it asks the view model to load today's data,
 * and the resulting TodayState drives the preview card. Selections go through inject to the view
 * model, whose continue event enables Continue. Tapping Continue sends the selected keys back, and
 * the view model's ready or not-ready event picks the next screen and records the onboarding
 * result.
 */
package com.dorbeno.app.view.onboarding

import app.analytics3.OnboardingTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dorbeno.app.R
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.loadLottieFile
import com.dorbeno.app.utils.SpacingItemDecoration
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.main.today.CardOfferSmallType
import com.dorbeno.app.view.main.today.HorizontalCarouselTileViewGroup
import com.dorbeno.app.view.main.today.TodayState
import com.dorbeno.app.view.questions.questionFragments.QuestionFragmentComponent
import com.dorbeno.app.view.questions.questionFragments.QuestionSelectionAdapter
import com.dorbeno.app.view.questions.questionFragments.SelectionItem
import javax.inject.Inject

class RecommendedFirstSessionActivity : RecommendedFirstSessionInjectActivity(),
    QuestionFragmentComponent {

    override val screenName: ScreenName = ScreenName.OnbRecommendedFirstSession

    @Inject
    lateinit var trackFirstSessionAssessmentUseCase: OnboardingTracker

    /**
     * Uses the app-level factory when it can build this view model, and otherwise falls back to
     * the activity's default factory.
     */
    private val viewModel by viewModels<RecommendedFirstSessionViewModel> {
        (application as App).createViewModelFactory(RecommendedFirstSessionViewModel::class.java)
            ?: defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommended_first_session)
        setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        // Continue is disabled here, before the observers are attached, so it stays disabled until
        // a continueEvent arrives.
        setupQuestions()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, including returns from later screens, so the preview can be
        // refreshed; the view model may replay an already loaded state instead of reloading.
        viewModel.loadTodayData()
    }

    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }

    private fun observeViewModel() {
        viewModel.readyToExerciseEvent.observe(this) {
            navigateToCongratulations()
        }
        viewModel.notReadyToExerciseEvent.observe(this) {
            navigateToBestExerciseTime()
        }
        viewModel.continueEvent.observe(this) {
            enableContinueButton()
        }
        viewModel.viewState.observe(this) { viewState ->
            showViewState(viewState)
        }
    }

    private fun navigateToCongratulations() {
        // The tracker is told the user chose to exercise now before the congratulations screen
        // opens; the later path records false instead.
        trackFirstSessionAssessmentUseCase.setOnboardingCompleted(true)
        startActivity(CongratulationsActivity.createIntent(this, true))
    }

    private fun navigateToBestExerciseTime() {
        trackFirstSessionAssessmentUseCase.setOnboardingCompleted(false)
        startActivity(Intent(this, BestExerciseTimeActivity::class.java))
    }

    private fun enableContinueButton() {
        // Nothing on this screen disables the button again once this has run.
        findViewById<ProgressButton>(R.id.continue_button).isEnabled = true
    }

    private fun showViewState(viewState: TodayState) {
        when (viewState) {
            is TodayState.Idle -> setLoading(false)
            is TodayState.Retry -> {
                // An empty today state lands here: the failure is reported, then a bundled
                // placeholder animation and generic text stand in for the card.
                ErrorReporter.logException(Throwable("today view state not loaded"))
                setLoading(true)
                findViewById<LottieAnimationView>(R.id.phys_image).setAnimation(R.raw.ed1_phys_02)
                findViewById<TextView>(R.id.phys_description).text = getText(R.string.onboarding__first_session_screen_label_card_body)
                // These three hides must come after setLoading(true), which has just made every
                // card view visible; in the reverse order, empty icon, time and required-item
                // views would show.
                findViewById<ImageView>(R.id.phys_icon).isInvisible = true
                findViewById<TextView>(R.id.phys_time).isInvisible = true
                findViewById<TextView>(R.id.phys_required_items).isInvisible = true
            }

            is TodayState.Loaded -> {
                // Only the first carousel group is searched, and within it the first tile whose
                // offer is a PhysCard. If either is missing, nothing below runs and the screen
                // keeps whatever it showed before, such as the Idle spinner.
                val firstPopulatedSection = viewState.groups
                    .filterIsInstance<HorizontalCarouselTileViewGroup>()
                    .firstOrNull()

                // get first exercise card in section
                val firstTile =
                    firstPopulatedSection?.tiles?.firstOrNull { (it.smallType as? CardOfferSmallType)?.cardOffer?.card?.type == CardType.PhysCard }
                val firstCardOffer = firstTile?.smallType as? CardOfferSmallType

                if (firstPopulatedSection != null && firstTile != null && firstCardOffer != null) {
                    // set the thumbnail
                    findViewById<LottieAnimationView>(R.id.phys_image).loadLottieFile(
                        firstTile.lottieAsset?.cacheFile
                    )
                    // set the header text and duration text
                    findViewById<TextView>(R.id.phys_description).text = firstTile.description
                    findViewById<TextView>(R.id.phys_time).text = firstTile.duration
                    // show the required items the user will need, if applicable
                    val requiredItemString = firstCardOffer.cardOffer.requiredItems
                        ?.take(2)
                        ?.joinToString(" • ") { it.title }
                    // Example: items titled Mat, Chair and Towel give "Mat • Chair", and a null
                    // list gives empty text.
                    findViewById<TextView>(R.id.phys_required_items).text = requiredItemString ?: ""
                    setLoading(true)
                }
            }
        }
    }

    /**
     * Passing true shows the card views and hides the progress bar; false does the reverse, which
     * is what Idle uses while data loads.
     */
    private fun setLoading(isLoading: Boolean) {
        findViewById<ProgressBar>(R.id.loading_progress).visibility =
            if (isLoading) View.INVISIBLE else View.VISIBLE

        val dataVisibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        findViewById<LottieAnimationView>(R.id.phys_image).visibility = dataVisibility
        findViewById<TextView>(R.id.phys_title).visibility = dataVisibility
        findViewById<TextView>(R.id.phys_description).visibility = dataVisibility
        findViewById<ImageView>(R.id.phys_icon).visibility = dataVisibility
        findViewById<TextView>(R.id.phys_time).visibility = dataVisibility
        findViewById<TextView>(R.id.phys_required_items).visibility = dataVisibility
    }

    private fun setupQuestions() {
        findViewById<ProgressButton>(R.id.continue_button).isEnabled = false
        // Both options start unchecked and carry the view model's keys, which the view model
        // matches against after Continue is tapped.
        val options = listOf(
            SelectionItem(
                viewModel.readyKey,
                R.string.onboarding__first_session_screen__option__now,
                false
            ),
            SelectionItem(
                viewModel.notReadyKey,
                R.string.onboarding__first_session_screen__option__later,
                false
            )
        )
        val adapter = QuestionSelectionAdapter(
            this,
            this,
            options,
            QuestionSelectionAdapter.SelectionViewType.RADIO
        )
        findViewById<RecyclerView>(R.id.question_list).also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(
                SpacingItemDecoration(
                    verticalSpacing = resources.getDimensionPixelSize(R.dimen.kaia_spacing_8)
                )
            )
        }
        findViewById<ProgressButton>(R.id.continue_button).setOnClickListener {
            onContinueClicked(adapter, it)
        }
    }

    private fun onContinueClicked(adapter: QuestionSelectionAdapter, btn: View) {
        // Hands the adapter's current selection to the view model, which ignores an empty
        // selection and throws on more than one key.
        viewModel.onSelectionChanged(adapter.getSelectedKeys())
    }

    override fun inject(item: SelectionItem) {
        // Forwards each selection item to the view model, which only reacts to checked items.
        viewModel.onItemSelected(item)
    }
}
