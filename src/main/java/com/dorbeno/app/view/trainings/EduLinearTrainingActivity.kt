/*
 * Hosts a linear education flow as a scrolling list whose items, progress bar, title, dialogs and
 * navigation are driven by EduLinearTrainingViewModel. onCreate builds the list and adapter,
 * subscribes to the view model's LiveData, reads the CARD_OFFER extra and only then hands it to
 * the view model and calls init(), so the observers are in place before that call. List clicks,
 * back, the home button and the cancel prompt go to the view model as calls. Its events come back
 * as list updates, progress animations, photo or video dialogs, the audio lesson screen, analytics
 * or the feedback screen.
 */
package com.dorbeno.app.view.trainings

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.EduCompleteParameter
import com.dorbeno.app.usecase.EduLinearData
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.LastItemPaddingDecoration
import com.dorbeno.app.utils.SpacingItemDecoration
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.PhotoViewerDialog
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.dialogs.VideoDialog
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity

class EduLinearTrainingActivity : InjectableEduLinearTrainingActivity() {
    companion object {
        /**
         * The CardOffer is stored under the key CARD_OFFER, which observeViewModel reads back; if
         * the extra is absent, the activity closes with an error.
         */
        fun createIntent(context: Context, cardOffer: CardOffer): Intent {
            val intent = Intent(context, EduLinearTrainingActivity::class.java)
            intent.putExtra("CARD_OFFER", cardOffer)
            return intent
        }
    }

    private val imageDialog by lazy { PhotoViewerDialog(this) }

    // View model
    val viewModel: EduLinearTrainingViewModel by ViewModelLazy(
        EduLinearTrainingViewModel::class,
        { this.viewModelStore },
        { (application as App).createViewModelFactory(EduLinearTrainingViewModel::class.java) ?: defaultViewModelProviderFactory })

    // Adapter for RecyclerView
    private lateinit var adapter: TrainingAdapter

    private lateinit var videoDialog: VideoDialog

    // Progress animation
    private var progressAnimator: ValueAnimator? = null

    // Saved playback position
    private var playbackPosition: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edu_linear_training)

        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaYellow))
        applyNavigationBar()

        // The adapter must exist before observeViewModel runs, because its observers submit items
        // to the adapter and it ends by calling the view model's init().
        setupRecyclerView()
        observeViewModel()
        setupVideoDialog()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from screens this activity starts, such as the
        // audio lesson.
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running progress animation so its listener no longer writes to the progress bar.
        progressAnimator?.cancel()
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(ResourceIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val itemSpacing = resources.getDimensionPixelSize(R.dimen.kaia_spacing_8)
        recyclerView.addItemDecoration(SpacingItemDecoration(itemSpacing))
        recyclerView.addItemDecoration(LastItemPaddingDecoration(itemSpacing))

        val recyclerViewCalc = findViewById<RecyclerView>(ResourceIds.recyclerView)
        adapter = TrainingAdapter(object : TrainingAdapter.Listener {
            override fun onContinueClicked(item: EduChoiceItem) {
                viewModel.onItemSelected(item)
            }

            override fun onImageClicked(item: EduMessageItem) {
                viewModel.onMediaClicked(item)
            }

            override fun onAudioClicked(item: EduMessageStateItem) {
                viewModel.onAudioPlayClicked(item)
            }
        })
        recyclerViewCalc.adapter = adapter
    }

    private fun setupVideoDialog() {
        videoDialog = VideoDialog(this)
        videoDialog.callback = object : VideoDialog.PlaybackCallback() {
            override fun onSavePosition(position: Long) {
                playbackPosition = position
            }
        }
    }

    private fun observeViewModel() {
        viewModel.title2.observe(this) { title ->
            setToolbarTitle(title)
        }

        viewModel.eduLinearData.observe(this) { eduLinearData ->
            updateProgress(eduLinearData)
        }

        // Audio state changes replace the list items without the scroll reset and progress
        // animation that updateProgress performs.
        viewModel.audioItemState.observe(this) { eduLinearData ->
            adapter.submitItems(eduLinearData.items)
        }

        viewModel.dialogItemEvents.observe(this) { eduFinishData ->
            navigateToFeedback(eduFinishData)
        }

        viewModel.nextDialogEvent.observe(this) {
            showCloseDialog()
        }

        viewModel.backDialogEvent.observe(this) {
            finish()
        }

        viewModel.imageFileEvent.observe(this) {
            showMessage(it)
        }

        viewModel.videoFileEvent.observe(this) {
            showVideoDialog(it)
        }

        viewModel.feedbackEvent.observe(this) {
            logEduFlow(it)
        }

        viewModel.audioEduDataEvent.observe(this) {
            openAudioTraining(it)
        }

        viewModel.exerciseEvent.observe(this) {
            showGeneralError()
        }

        // Without the extra, the error dialog closes the activity and the view model is never
        // given a card offer or initialised.
        val cardOffer = intent.getParcelableExtra<CardOffer>("CARD_OFFER")
        if (cardOffer == null) {
            showDefaultError("EduLinearTrainingActivity opened without cardOffer", ::finish)
            return
        }

        viewModel.setCardOffer(cardOffer)
        viewModel.init()
    }

    private fun setToolbarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        // Sets the toolbar as the action bar each time a title arrives, then applies the title to
        // it.
        setSupportActionBar(toolbar)
        configureActionBar(title = title)
    }

    private fun updateProgress(eduLinearData: EduLinearData) {
        adapter.submitItems(eduLinearData.items)

        val recyclerView = findViewById<RecyclerView>(ResourceIds.recyclerView)
        recyclerView.scrollToPosition(0)

        val progressBar = findViewById<ProgressBar>(ResourceIds.progressBar)
        // Progress is counted in hundredths of a step so the animation can move smoothly between
        // whole steps; for example, a total of 4 gives a max of 400.
        progressBar.max = eduLinearData.progressData.total * 100

        // This is read before the old animator is cancelled, so an interrupted animation continues
        // from where the bar currently stands.
        val currentProgress = progressBar.progress

        progressAnimator?.cancel()

        // The animator runs from 0 to the remaining distance, and the listener adds that amount to
        // the start value. With completed 3 and the bar at 150, it animates from 0 to 150 and the
        // bar moves from 150 to 300. A negative difference moves the bar back.
        val progressValue = eduLinearData.progressData.completed * 100 - currentProgress
        progressAnimator = ValueAnimator.ofInt(progressValue)
        progressAnimator?.apply {
            addUpdateListener { animation ->
                progressBar.progress = currentProgress + (animation.animatedValue as Int)
            }
            start()
        }
    }

    private fun navigateToFeedback(eduFinishData: EduFinishData) {
        val intent = TrainingFeedbackActivity.createIntent(
            this, EduCompleteParameter(
                eduFinishData.cardOffer,
                eduFinishData.selectedChoices
            )
        )
        startActivity(intent)
        // The feedback screen is started first, and the result is set before finish() so the
        // launching screen receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    private fun showCloseDialog() {
        val dialog = PromptDialogFragment()
        // The prompt is not cancelable, so it closes only through its two buttons, and only the
        // yes button forwards the cancel to the view model.
        dialog.isCancelable = false
        dialog.setTitle(resources.getString(R.string.exercise__alert__title__are_you_sure_to_cancel_exercise))
        dialog.setMessage(resources.getString(R.string.exercise__alert__message__are_you_sure_to_cancel_exercise))
        dialog.setSecondaryButton(
            resources.getString(R.string.generic__action__no_continue),
            R.color.generic_button_text_color
        ) { _, _ ->
            dialog.dismiss()
        }
        dialog.setPrimaryButton(
            resources.getString(R.string.generic__action__yes),
            R.color.kaiaRedHighlight
        ) { _, _ ->
            dialog.dismiss()
            viewModel.onCancelClicked()
        }
        dialog.addToManager(supportFragmentManager)
    }

    private fun showGeneralError() {
        val errorDialog = ErrorDialog()
        errorDialog.setErrorType(ErrorDialog.Companion.ErrorType.GENERAL_PROBLEM)
        errorDialog.isCancelable = false
        errorDialog.showDialog(supportFragmentManager)
    }

    private fun showMessage(message: String) {
        imageDialog.showImage(message)
    }

    private fun showVideoDialog(fileName: String) {
        // The video URI and the poster URI are both built from the same file name in the education
        // folder.
        val urlVideo = UriGenerator.createMediaUri(
            UriGenerator.MediaType.VIDEO, UriGenerator.MediaFolder.EDUCATION, fileName
        )
        val urlPoster = UriGenerator.createMediaUri(
            UriGenerator.MediaType.IMAGE, UriGenerator.MediaFolder.EDUCATION, fileName
        )
        // The URI is compared again after loadVideo, so the saved position is applied only when
        // the dialog still holds the same video.
        val previousVideoUri = videoDialog.currentVideoUri
        videoDialog.loadVideo(
            urlVideo,
            urlPoster,
            false,
            false,
            activity = this
        )

        if (videoDialog.currentVideoUri == previousVideoUri) {
            videoDialog.seekTo(playbackPosition)
        }

        videoDialog.showAndPlay()
    }

    private fun openAudioTraining(audioEduData: AudioEduData) {
        startActivity(EduLinearAudioTrainingActivity.createIntent(this, audioEduData))
    }

    /**
     * Sends the edu_flow screen view with the position's count as text and its timestamp.
     */
    private fun logEduFlow(eduFlowTimestampData: TimedPosition) {
        Events.trackCardScreenView(
            "edu_flow",
            eduFlowTimestampData.count.toString(),
            eduFlowTimestampData.timestampMillis
        )
    }

    /**
     * super is not called, so back never closes the screen directly; the view model decides, and
     * its backDialogEvent finishes the activity.
     */
    override fun onBackPressed() {
        viewModel.onBackClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow goes to the view model instead of the default up navigation,
            // and the click is reported as handled.
            viewModel.onCloseClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
