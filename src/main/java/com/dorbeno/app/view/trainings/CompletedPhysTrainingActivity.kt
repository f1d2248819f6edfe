/*
 * Shows the feedback screen after a physical training card and submits the completed card.
 * onCreate reads step completions, bookmarks, an exercise list and the card offer from the
 * launching intent, builds the inner CompletePhysTrainingView and fills it through populate before
 * its cardOffer is set. Pressing Finish calls completeCard, which gathers both slider values and
 * any bookmark changes, sends the record through CompleteCardUseCase and reports back through a
 * callback. On success the activity clears the stack and opens the main screen. On failure it sets
 * the dirty flag, after which Back, Home and the close button ask before discarding.
 */
package com.dorbeno.app.view.trainings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dorbeno.app.R
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.manager.repository.TodayRepository
import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.LibraryExercise
import com.dorbeno.app.model.PhysCardCompleted
import com.dorbeno.app.model.PhysCardStepCompleted
import com.dorbeno.app.model.PhysStepOffer
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.CompleteCardUseCase
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.AnimationHelper
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.SpacingItemDecoration
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.general.LevelSliderView
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.library.LibraryExerciseAdapter
import kotlinx.android.synthetic.main.activity_completed_phys_training.*
import kotlinx.android.synthetic.main.view_complete_phys_training.view.*
import timing.DurationTracker
import java.util.Date
import java.util.Random
import javax.inject.Inject

class CompletedPhysTrainingActivity : InjectableCompletedPhysTrainingActivity() {
    /**
     * Becomes true only after a failed completion; confirmDiscard does nothing while this is
     * false, so Back and Home do nothing before then.
     */
    private var dirty = false
    override val screenName: ScreenName = ScreenName.Congratulations
    @Inject
    lateinit var todayRepository: TodayRepository

    @Inject
    lateinit var manager: UserSessionManager

    @Inject
    lateinit var completeCardUseCase: CompleteCardUseCase

    @Inject
    lateinit var cardTrackingUseCase: CardTrackingUseCase


    /**
     * Inner class, so it can use the activity's injected use cases and resources directly.
     */
    private inner class CompletePhysTrainingView constructor(
        context: Context,
        attrs: AttributeSet?
    ) : RelativeLayout(context, attrs) {

        lateinit var cardOffer: CardOffer
        private lateinit var libraryAdapter: LibraryExerciseAdapter
        /**
         * Taken when the view is built in onCreate, and sent as the card's start time.
         */
        private val startedAt = Date()
        /**
         * Held as given so completeCard can pass the steps on unchanged.
         */
        private var stepCompletions: Array<PhysCardStepCompleted> = arrayOf()
        /**
         * Bookmark state of each exercise id as carried by its offer, kept so completeCard can
         * send only the ones the user changed.
         */
        private val bookmarkStates = mutableMapOf<Long, Boolean>()

        init {
            LayoutInflater.from(context).inflate(R.layout.view_complete_phys_training, this)

            sliderDifficulty.setProgressDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.generic_slider_difficulty,
                )
            )
            // getLabel treats 10 as the neutral point of the 0 to 20 range.
            sliderDifficulty.configure(
                0,
                20,
                10,
                true,
                object : LevelSliderView.TooltipProvider {
                    override fun getLabel(value: Int): String {
                        // Maps the slider to -1.0..1.0. For example, 4 gives -0.6, which is "much
                        // easier", and 13 gives 0.3, which is "a bit harder".
                        val actualValue = (value - 10) / 10.0
                        return resources.getString(
                            when {
                                actualValue <= -0.6 -> R.string.exercise__body__label__the_difficulty_will_be_much_easier
                                actualValue <= -0.2 -> R.string.exercise__body__label__the_difficulty_will_be_a_bit_easier
                                actualValue < 0.2 -> R.string.exercise__body__label__the_difficulty_will_stay_the_same
                                actualValue < 0.6 -> R.string.exercise__body__label__the_difficulty_will_be_a_bit_harder
                                else -> R.string.exercise__body__label__the_difficulty_will_be_much_harder
                            },
                        )
                    }

                    override fun getIconRes(value: Int): Int? = null
                },
                null,
            )

            setupLibraryList()
        }

        fun populate(
            steps: Array<PhysCardStepCompleted>,
            bookmarks: Array<Bookmark>,
            exercises: Array<PhysStepOffer>,
        ) {
            stepCompletions = steps

            val libraryExercises = exercises.map { offer ->
                LibraryExercise(
                    offer.physExercise,
                    true,
                    offer.totalRepetitions,
                    offer.duration,
                ).also {
                    // The baseline comes from the offer's own flag, while the flag shown in the
                    // list below comes from the bookmarks extra.
                    bookmarkStates[offer.physExercise.id] = offer.physExercise.isBookmarked

                    // Counts as bookmarked only if some entry has the same exercise id and its
                    // flag is set. An empty bookmarks array leaves every exercise unbookmarked.
                    val isBookmarked =
                        bookmarks.any { bookmark -> bookmark.physExerciseId == offer.physExercise.id && bookmark.isBookmarked }
                    it.isBookmarked = isBookmarked
                }
            }

            libraryAdapter.updateExercises(libraryExercises)
            // Tells the adapter to redraw the whole list after the data is replaced.
            libraryAdapter.notifyDataSetChanged()
        }

        fun getWellDoneTitle(): String = resources.getString(R.string.exercise__label__well_done_you_finished)

        fun getFinishButtonText(): String = resources.getString(R.string.exercise__body__action__finish_training)

        private fun updateLibraryBookmark(exercise: LibraryExercise) {
            // Flips the bookmark shown for this exercise id. The change is sent only when the card
            // is completed.
            libraryAdapter.setBookmarkedById(!exercise.isBookmarked, exercise.physExercise.id)
        }
        /**
         * Passing true turns on the Finish button's loading state and disables both sliders.
         * Passing false reverses both.
         */
        private fun setInputsEnabled(activity: CompletedPhysTrainingActivity, enabled: Boolean) {
            activity.setLoading(enabled)

            sliderEmotional.isEnabled = !enabled
            sliderDifficulty.isEnabled = !enabled
        }

        private fun setupLibraryList() {
            lstExercises.layoutManager = LinearLayoutManager(context)
            lstExercises.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_xsmall)))
            (lstExercises.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            val libraryAdapter = LibraryExerciseAdapter().apply {
                setClickListener(object : LibraryExerciseAdapter.EmptyExerciseClickListener() {
                    override fun onDownloadClick(libraryExercise: LibraryExercise) {
                        updateLibraryBookmark(libraryExercise)
                    }
                })
            }
            lstExercises.adapter = libraryAdapter
            // Stored for later use; populate and completeCard both rely on this having run in
            // init.
            this.libraryAdapter = libraryAdapter
        }

        /**
         * Requires cardOffer to be set first, because it is a lateinit property read here.
         */
        fun completeCard(
            activity: CompletedPhysTrainingActivity,
            intent: Intent,
            callback: (Boolean) -> Unit,
        ) {
            // Blocks further input while the request is in flight. The completion callback turns
            // input back on whether the request succeeded or not.
            setInputsEnabled(activity, true)

            // For example, if exercise 7 started unbookmarked and was toggled on, only Bookmark(7,
            // true) is sent. Rows left unchanged, or toggled twice, are left out.
            val bookmarks = libraryAdapter.getExercises()
                .map { Bookmark(it.physExercise.id, it.isBookmarked) }
                .filter { bookmark -> bookmarkStates[bookmark.physExerciseId] != bookmark.isBookmarked }

            // Uses the same mapping as the tooltip. For example, 15 gives 0.5 and 10 gives 0.0.
            val difficulty: Double = ( sliderDifficulty.value - 10 ).toDouble() / 10
            val relief: Double = sliderEmotional.value

            val card = PhysCardCompleted(
                cardOffer,
                cardOffer.id,
                relief,
                difficulty,
                startedAt,
                intent.getIntExtra(ARG_TOOK_SECONDS, 0),
                stepCompletions,
                bookmarks,
            )

            cardTrackingUseCase.sendEventWithValue(ScreenName.ThrCongratulations, difficulty)
            cardTrackingUseCase.sendEventWithDuration(ScreenName.ThrCongratulations, relief)

            completeCardUseCase.completePhysCard(card) { success ->
                setInputsEnabled(activity, false)

                if(success){
                    // Records a finished-card event whose value is the card's seq, only on
                    // success.
                    gdprABTestingUseCase.trackEvent("FINISHED_PHYSCARD", cardOffer.seq.toDouble())
                }

                // Hands the result to the activity, which decides whether to navigate or show the
                // close button.
                callback(success)
            }
        }
    }

    companion object {
        /**
         * Intent extra keys shared by every read in onCreate and completeCard.
         */
        private const val ARG_TOOK_SECONDS = "TOOK_SECONDS"
        private const val ARG_EXERCISE_LIST: String = "EXERCISE_LIST"
        private const val ARG_STEP_COMPLETIONS = "STEP_COMPLETIONS"
        private const val ARG_BOOKMARKS = "BOOKMARK_ARRAY"
        private const val ARG_CARD_OFFER = "CARD_OFFER"
        private const val ARG_ITERATIONS = "ROUNDS"
    }

    override fun onBackPressed() {
        confirmDiscard()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                confirmDiscard()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the dirty flag from the argument and always shows the close button, which leads to the
     * same discard prompt.
     */
    private fun showCloseButton(visible: Boolean) {
        dirty = visible
        btnClose.visibility = View.VISIBLE
        btnClose.setOnClickListener { confirmDiscard() }
    }

    /**
     * The Finish button's spinner state, driven by the inner view while the request runs.
     */
    fun setLoading(loading: Boolean) {
        btnFinish.loading = loading
    }

    private fun confirmDiscard() {
        if (dirty) {
            val dialog = PromptDialogFragment()
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false)
            dialog.setTitle(resources.getString(R.string.exercise__alert__title__dismiss_feedback))
            dialog.setMessage(resources.getString(R.string.exercise__alert__message__loose_progress))
            dialog.setSecondaryButton(
                resources.getString(R.string.exercise__alert__action__keep),
                R.color.generic_button_text_color,
            ) { _, _ -> dialog.dismiss() }
            dialog.setPrimaryButton(
                resources.getString(R.string.generic__action__discard),
                R.color.kaiaRedHighlight,
            ) { _, _ ->
                dialog.dismiss()
                // Starts cancellation tracking before leaving for the main screen.
                cardTrackingUseCase.startTracking(ScreenName.ThrCancelation)
                navigateToMain()
            }
            dialog.addToManager(supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val iterations = intent.getIntExtra(ARG_ITERATIONS, 0)
        // Elapsed training time in seconds. Dividing by 60 below gives minutes, so 90 seconds
        // gives 1.5.
        val takenSeconds = intent.getIntExtra(ARG_TOOK_SECONDS, 0).toFloat()

        DurationTracker.track( takenSeconds / 60 )

        // Array extras fall back to empty arrays unless every element has the expected type
        val completionsExtra = intent.getSerializableExtra(ARG_STEP_COMPLETIONS) as? Array<*>
        @Suppress("UNCHECKED_CAST")
        val completions = (
            if (completionsExtra != null && completionsExtra.all { it is PhysCardStepCompleted }) completionsExtra
            else arrayOf<PhysCardStepCompleted>()
        ) as Array<PhysCardStepCompleted>
        val bookmarksExtra = intent.getSerializableExtra(ARG_BOOKMARKS) as? Array<*>
        @Suppress("UNCHECKED_CAST")
        val bookmarks = (
            if (bookmarksExtra != null && bookmarksExtra.all { it is Bookmark }) bookmarksExtra
            else arrayOf<Bookmark>()
        ) as Array<Bookmark>
        val exerciseList = intent.getParcelableExtra<ExerciseList?>(ARG_EXERCISE_LIST)
        // With no exercise list the view shows an empty list.
        val offers = exerciseList?.exercises ?: arrayOf()

        // The screen cannot work without the offer, so a missing extra fails right at start.
        val cardOffer: CardOffer = intent.getParcelableExtra(ARG_CARD_OFFER) ?: throw IllegalArgumentException("Do not have a card offer")

        applyStatusBar(0)
        // Must come before showFeedback and the view setup, since both use views from this layout.
        setContentView(R.layout.activity_completed_phys_training)
        showFeedback(cardOffer.card.type)

        val completeView =
            CompletePhysTrainingView(this, null)
                .also { view ->
                    view.populate(completions, bookmarks, offers)
                    view.cardOffer = cardOffer
                    // Needs an id so the ConstraintSet can refer to the view.
                    view.id = R.id.content

                    contentView.addView(view)
                    // Clones the current constraints, then pins the added view's top and bottom to
                    // the container and applies the result.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(contentView)
                    constraintSet.connect(
                        view.id,
                        ConstraintSet.TOP,
                        contentView.id,
                        ConstraintSet.TOP,
                        0,
                    )
                    constraintSet.connect(
                        view.id,
                        ConstraintSet.BOTTOM,
                        contentView.id,
                        ConstraintSet.BOTTOM,
                        0,
                    )
                    constraintSet.applyTo(contentView)

                    title = view.getWellDoneTitle()
                }

        btnFinish.text = completeView.getFinishButtonText()
        btnFinish.setBackgroundType(ProgressButton.BackgroundType.SOLID_LIGHT)
        // The callback either stops congratulations tracking and leaves, or keeps the user here
        // with the close button shown.
        btnFinish.setOnClickListener {
            completeView.completeCard(this, intent, { success ->
                if (success) {

                    cardTrackingUseCase.stopTracking(ScreenName.ThrCongratulations)

                    navigateToMain()
                } else {
                    showCloseButton(true)
                }
            })
        }
    }

    // Closes this screen and opens the main activity
    private fun navigateToMain() {
        finish()
        startActivity(
            MainActivity.createIntent(
                this,
                clearStack = true,
                clearFullStack = true,
            ),
        )
    }

    /**
     * Audio and edu cards get their own title prefixes; any other type, including null, uses the
     * plain one.
     */
    private fun showFeedback(cardType: CardType?) {
        val type = when (cardType) {
            CardType.AudioCard -> "audio_"
            CardType.EduCard -> "edu_"
            else -> ""
        }

        // nextInt(10) returns 0 to 9. For example, an audio card with 3 builds
        // "exercise__label__feedback_title_audio_3".
        val resString = "exercise__label__feedback_title_" +type +  Random().nextInt(10).toString()
        val identifier = resources.getIdentifier(resString, "string", packageName)

        // getIdentifier returns 0 when no such resource exists. That case is reported and title 0
        // is used instead.
        if(identifier == 0){
            ErrorReporter.report( Exception("We don't have right string resource"))
        }


        txtFeedbackTitle.visibility = View.VISIBLE
        txtFeedbackTitle.text = getString( if(identifier == 0){
            R.string.exercise__label__feedback_title_0
        }else{
            identifier
        })

        val paramsTitle = txtFeedbackTitle.layoutParams
        // Sets the title area to a third of the screen height, so 1920 pixels gives 640.
        paramsTitle.height = (resources.displayMetrics.heightPixels.toFloat() / 3).toInt()


        // Edu cards get no confetti.
        if(cardType != CardType.EduCard) {
            completed_confetti.visibility = View.VISIBLE
            // Posted so the confetti starts after the view has been laid out.
            completed_confetti.post {
                AnimationHelper.launchConfetti(completed_confetti, 700, 1500)
            }
        }
    }
}
