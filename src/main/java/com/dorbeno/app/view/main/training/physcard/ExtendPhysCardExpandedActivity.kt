/*
 * Shows an expanded workout card: a muteable intro coach video, a list of exercises, a two-column
 * grid of required items, a round selector, science items and a submit button whose loading state
 * follows the view model. Card data arrives as a parcelable intent extra and is bound to the view
 * model. Most UI then follows from the view model's LiveData observed in setUpViewModel, while
 * clicks and player callbacks call back into the view model. onCreate must build the adapters
 * before the views and set up the views before observing.
 */
package com.dorbeno.app.view.main.training.physcard

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.RequiredItem
import com.dorbeno.app.model.ScienceItem
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.EdgeSpacingDecoration
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.KaiaDialog
import com.dorbeno.app.view.dialogs.VideoDialog
import com.dorbeno.app.view.dialogs.VisitDoctorDialog
import com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailActivity
import com.dorbeno.app.view.trainings.PhysTrainingActivity
import com.dorbeno.app.view.trainings.PhysTrainingData
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.coach_video as videoView
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.coach_video_progress as coachVideoProgress
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.expanded_description as descriptionText
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.expanded_title as expandedTitle
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.exercises_list as exercisesList
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.mute_button as muteButton
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.mute_text as muteText
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.play_button as playButton
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.required_items_group as requiredItemsGroup
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.required_items_list as requiredItemsList
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.round_selector as roundSelector
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.science_items_list as scienceItemsList
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.submit_button as submitButton
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.tags_container as tagsContainer
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.title_text as titleText
import kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded.toolbar
import rounds.RoundItem
import com.dorbeno.app.view.main.setUpActionBar
import com.dorbeno.app.view.main.setErrorType
import com.dorbeno.app.view.main.setOnOkAction
import com.dorbeno.app.view.main.setLoading
import com.dorbeno.app.view.main.showVideo
import com.dorbeno.app.view.main.createIntent
import com.dorbeno.app.view.main.setItems

class ExtendPhysCardExpandedActivity : CustomActivity() {

    companion object {
        /**
         * Key for the card data extra; createIntent writes it and setUpViewModel reads it back, so
         * both must use this constant.
         */
        private const val EXTEND_PHYS_CARD_DATA = "EXTEND_PHYS_CARD_DATA"

        fun createIntent(context: Context, extendPhysCardData: ExtendPhysCardData): Intent {
            return Intent(context, ExtendPhysCardExpandedActivity::class.java).apply {
                putExtra(EXTEND_PHYS_CARD_DATA, extendPhysCardData)
            }
        }
    }

    /**
     * Uses the app's factory for this view model type and falls back to the activity's default
     * factory when that returns null; the instance is created on first access.
     */
    private val viewModel: ExtendPhysCardExpandedViewModel by viewModels {
        (application as App).createViewModelFactory(ExtendPhysCardExpandedViewModel::class.java) ?: defaultViewModelProviderFactory
    }

    override val screenName: ScreenName = ScreenName.ExpandedWorkout

    /**
     * Assigned only in the video's prepared listener, so anything touching it first checks
     * isInitialized.
     */
    private lateinit var mediaPlayer: MediaPlayer

    /**
     * Both adapters must be assigned by setUpAdapters before setUpView attaches them, or accessing
     * these lateinit fields throws.
     */
    private lateinit var adapter: ExerciseListAdapter
    private lateinit var requiredItemsAdapter: RequiredItemAdapter
    /**
     * Built on first access in setUpView; the bound reference viewModel::scienceClicked resolves
     * the view model at that moment.
     */
    private val scienceItemsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ExtendScienceItemsAdapter(viewModel::scienceClicked)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activitiy_extend_phys_card_expanded)
        // Order matters: adapters first, then views that attach them, then observers that push
        // data into those views.
        setUpAdapters()
        setUpView()
        setUpToolbar()
        setUpViewModel()
    }

    private fun setUpView() {
        // Once the video is prepared, the player is kept for volume control and the current mute
        // state is applied. Only then does the workout start, so setMuted calls made earlier only
        // change the icon.
        videoView.setOnPreparedListener { player ->
            mediaPlayer = player
            viewModel.muteTextVisible.value?.let(::setMuted)
            viewModel.startWorkout()
        }
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls the completion listener.
        videoView.setOnErrorListener { _, what, extra ->
            AppLogger.logException(Exception("Cannot show first phys card video. $what $extra"))
            true
        }
        videoView.setOnCompletionListener { viewModel.resumeIntroVideo() }

        playButton.setOnClickListener { viewModel.playIntroVideo(true) }
        videoView.setOnClickListener { viewModel.toggleMute() }
        muteButton.setOnClickListener { viewModel.toggleMute() }

        submitButton.setOnClickListener { viewModel.handleConnectivityRetry() }

        // The helper at the bottom maps these to start 24, end 24 and 8 between exercise items.
        exercisesList.addItemDecoration(
            EdgeSpacingDecoration(
                horizontalSpacing = resources.getDimensionPixelSize(R.dimen.kaia_spacing_24),
                edges = resources.getDimensionPixelSize(R.dimen.kaia_spacing_24),
                spacing = resources.getDimensionPixelSize(R.dimen.kaia_spacing_8)
            )
        )
        exercisesList.adapter = adapter

        // Required items are laid out two per row.
        requiredItemsList.layoutManager = GridLayoutManager(this, 2)
        requiredItemsList.adapter = requiredItemsAdapter

        roundSelector.setOnItemSelectedListener { viewModel.trackRoundSelected(it) }

        // Same edges as the exercise list, but 16 between science items.
        scienceItemsList.addItemDecoration(
            EdgeSpacingDecoration(
                horizontalSpacing = resources.getDimensionPixelSize(R.dimen.kaia_spacing_24),
                edges = resources.getDimensionPixelSize(R.dimen.kaia_spacing_24),
                spacing = resources.getDimensionPixelSize(R.dimen.kaia_spacing_16)
            )
        )
        scienceItemsList.adapter = scienceItemsAdapter

        // The submit button starts in its loading state; stepsLoadedEvent clears it.
        setLoading(true)
    }

    private fun setUpToolbar() {
        setSupportActionBar(toolbar)
        setUpActionBar(titleFont = "")
        setUpStatusBar()
        setUpNavigationBar()
    }

    private fun setUpAdapters() {
        adapter = ExerciseListAdapter { viewModel.onExerciseClicked(it) }
        requiredItemsAdapter = RequiredItemAdapter()
    }

    private fun setUpViewModel() {
        // A missing extra is a programming error, so the screen fails fast instead of showing an
        // empty card.
        val extendPhysCardData = intent.getParcelableExtra<ExtendPhysCardData>(EXTEND_PHYS_CARD_DATA)
            ?: throw IllegalArgumentException("This screen cannot be used without ExtendPhysCardData")
        // Card data is bound before the observers attach; each observer then receives the current
        // value of its LiveData once the activity is active.
        viewModel.bindCardData(extendPhysCardData)

        viewModel.apply {
            playPauseSignal.observe(this@ExtendPhysCardExpandedActivity) { restartVideo() }
            muteTextVisible.observe(this@ExtendPhysCardExpandedActivity, ::setMuted)
            playbackPaused.observe(this@ExtendPhysCardExpandedActivity, ::showPlayButton)
            description.observe(this@ExtendPhysCardExpandedActivity, ::setExpandedTitle)
            startSignal.observe(this@ExtendPhysCardExpandedActivity) { showMuteControls() }
            videoReady.observe(this@ExtendPhysCardExpandedActivity, ::setCoachVideoProgressVisible)
            // controlsVisible and stepsLoadedEvent both drive the same button's loading state, so
            // whichever emits last wins.
            controlsVisible.observe(this@ExtendPhysCardExpandedActivity, ::setSubmitLoading)
            muteTextHideEvent.observe(this@ExtendPhysCardExpandedActivity) { animateMuteText() }
            exerciseItems.observe(this@ExtendPhysCardExpandedActivity) { adapter.submitList(it) }
            exerciseVideoUri.observe(this@ExtendPhysCardExpandedActivity, ::showVideoDialog)
            selectedExercise.observe(this@ExtendPhysCardExpandedActivity, ::openExerciseDetail)
            requiredItemsEvent.observe(this@ExtendPhysCardExpandedActivity, ::setRequiredItems)
            errorMessageEvent.observe(this@ExtendPhysCardExpandedActivity, ::showVisitDoctorDialog)
            roundsEvent.observe(this@ExtendPhysCardExpandedActivity, ::setRoundSelectorItems)
            cardNavigationEvent.observe(this@ExtendPhysCardExpandedActivity, ::openPhysTraining)
            stepsLoadedEvent.observe(this@ExtendPhysCardExpandedActivity) { setLoading(false) }
            scienceItems.observe(this@ExtendPhysCardExpandedActivity) { scienceItemsAdapter.submitList(it) }
            scienceItemClickEvent.observe(this@ExtendPhysCardExpandedActivity, ::showFakeDoorDialog)

            // Setting the URI makes VideoView prepare the video, which eventually fires the
            // prepared listener and starts the workout.
            introVideoUri.observe(this@ExtendPhysCardExpandedActivity, ::loadVideo)
            painAreaText.observe(this@ExtendPhysCardExpandedActivity, ::setTitleText)
            // addTagViews only appends, so each emission adds another set of tags to the
            // container.
            sessionTags.observe(this@ExtendPhysCardExpandedActivity, ::addTagViews)
            offlineNoticeEvent.observe(this@ExtendPhysCardExpandedActivity) {
                // Offline notice: OK starts the workout anyway, and any dismissal clears the intro
                // flag in the view model.
                ErrorDialog().apply {
                    setErrorType(ErrorDialog.Companion.ErrorType.OFFLINE_ON_EXPANDED_CARD)
                    setOnOkAction { viewModel.onStartWorkout() }
                    addDismissListener { viewModel.clearIntroFlag() }
                }.showDialog(supportFragmentManager)
            }
            // Once connected, the workout starts without a dialog.
            connectedEvent.observe(this@ExtendPhysCardExpandedActivity) { viewModel.onStartWorkout() }
        }
    }

    override fun onBackPressed() {
        // The close is tracked before super finishes the activity.
        viewModel.trackScreenClose()
        super.onBackPressed()
    }

    private fun restartVideo() {
        // Rewinds to the start before playing, so each play/pause signal replays the intro from
        // the beginning.
        videoView.seekTo(0)
        videoView.start()
    }

    private fun setMuted(isMuted: Boolean) {
        // For example, isMuted = true gives volume 0f on both channels and the muted icon; false
        // gives 1f and the unmuted icon.
        val newVolume = if (isMuted) 0f else 1f
        muteButton.setImageResource(if (isMuted) R.drawable.day_one_today_muted else R.drawable.day_one_today_unmuted)
        // Before the video is prepared there is no player yet; the prepared listener applies it.
        if (!::mediaPlayer.isInitialized) return
        mediaPlayer.setVolume(newVolume, newVolume)
    }

    private fun showPlayButton(isVisible: Boolean) {
        // Seeks to 1 ms whether the button is being shown or hidden.
        videoView.seekTo(1)
        playButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setTitleText(text: String) {
        titleText.text = text
    }

    private fun setExpandedTitle(title: String?) {
        expandedTitle.text = title
        // A null title hides the label, while the description is always set to the same fixed
        // string.
        expandedTitle.visibility = if (title != null) View.VISIBLE else View.GONE
        descriptionText.text = getString(R.string.card_expanded_first_phys__label__description)
    }

    private fun setLoading(isLoading: Boolean) {
        submitButton.setLoading(isLoading)
    }

    private fun loadVideo(uri: Uri) {
        videoView.setVideoURI(uri)
    }

    private fun addTagViews(items: List<String>) {
        items.forEach { item ->
            val customView = layoutInflater.inflate(
                R.layout.view_tags_cloud_item,
                tagsContainer,
                false
            ) as TextView
            customView.text = item
            tagsContainer.addView(customView)
        }
    }

    private fun showMuteControls() {
        muteText.visibility = View.VISIBLE
        muteButton.visibility = View.VISIBLE
    }

    // Hides the label and shrinks it down to the width of the mute button.
    private fun animateMuteText() {
        // The label text goes transparent at once, then its width shrinks from its current width
        // to the button's width over 300 ms.
        muteText.setTextColor(Color.TRANSPARENT)
        ValueAnimator.ofInt(muteText.width, muteButton.width).apply {
            addUpdateListener { valueAnimator ->
                muteText.layoutParams.width = valueAnimator.animatedValue as Int
                muteText.requestLayout()
            }
            duration = 300L
            start()
        }
    }

    private fun setSubmitLoading(isLoading: Boolean) {
        submitButton.setLoading(isLoading)
    }

    private fun setCoachVideoProgressVisible(isVisible: Boolean) {
        coachVideoProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun openExerciseDetail(pair: Pair<PhysExercise, CardOffer>) {
        // first is the exercise and second is the card offer the detail screen needs.
        startActivity(MotionCoachExerciseDetailActivity.createIntent(this, pair.first, pair.second))
    }

    private fun showVideoDialog(uri: Uri) {
        // The exercise video plays in portrait until the dialog is closed.
        VideoDialog.showVideo(
            context = this,
            uri = uri,
            isPortrait = true,
            isLooping = true,
        )
    }

    private fun setRequiredItems(requiredItems: List<RequiredItem>) {
        requiredItemsAdapter.submitList(requiredItems)
        // The group becomes visible only once items arrive, and nothing on this screen hides it
        // again.
        requiredItemsGroup.visibility = View.VISIBLE
    }

    private fun setRoundSelectorItems(
        items: List<RoundItem>
    ) {
        roundSelector.setItems(items)
    }

    private fun openPhysTraining(roundSelection: PhysCardViewModel.RoundSelection) {
        // Opens the training screen with the card offer and the maximum number of rounds taken
        // from the round selection.
        startActivity(
            PhysTrainingActivity.createIntent(
                this,
                PhysTrainingData(
                    roundSelection.cardOffer,
                    roundSelection.maxRounds,
                )
            )
        )
    }

    private fun showVisitDoctorDialog(message: String) {
        // The dialog is added to the fragment manager before the dismiss listener is set;
        // dismissing it reloads the card offer with true.
        val dialog = VisitDoctorDialog.newInstance(message)
        dialog.addToManager(supportFragmentManager)
        dialog.addDismissListener { viewModel.loadCardOffer(true) }
    }

    private fun showFakeDoorDialog(item: ScienceItem) {
        // No parent is given, so the view takes default layout params inside the dialog.
        val view = layoutInflater.inflate(R.layout.dialog_extend_card_fake_door, null)

        // The only button closes the dialog; the title and content are the same for every science
        // item.
        val closeButton = KaiaDialog.ButtonParams(
            text = getString(R.string.generic__action__close),
            clickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        )
        KaiaDialog.Builder(this)
            .setTitle(getString(R.string.card_expanded_fake_door_dialog_title))
            .setContentView(view)
            .setPrimaryButton(closeButton)
            .build()
            .show()
    }
}

/**
 * File-private overload that maps the named arguments onto the real decoration: horizontalSpacing
 * becomes start spacing, edges becomes end spacing and spacing becomes the gap between items.
 */
private fun EdgeSpacingDecoration(horizontalSpacing: Int, edges: Int, spacing: Int) =
    EdgeSpacingDecoration(startSpacing = horizontalSpacing, endSpacing = edges, betweenSpacing = spacing)
