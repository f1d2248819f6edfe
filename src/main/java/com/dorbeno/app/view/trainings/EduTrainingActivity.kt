package com.dorbeno.app.view.trainings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.EduDialogItem
import com.dorbeno.app.model.EduCompleteParameter
import com.dorbeno.app.model.EduTrainingListViewModel
import com.dorbeno.app.usecase.EduTrainingListUseCaseImpl
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity

class EduTrainingActivity : InjectableEduTrainingActivity() {

    /**
     * Viewmodel of the list and the dialogs which should be rendered on the list.
     */
    private lateinit var viewModel: EduTrainingListViewModel

    lateinit var cardTrackingUseCase: CardTrackingUseCase;

    /**
     * Card offer instance of the training.
     * This will be received through the navigation
     */
    private lateinit var cardOffer: CardOffer

    /**
     * Set when the edu card was completed to block further back navigation
     */
    private var exitInProgress = false

    /**
     * Screen name used for the analysis tracker
     */
    override val trackingName: String = "learning_module"

    /**
     * Sets up the viewmodel, recycler view and observables
     */
    private fun setUpMessageList(dialogId: Long) {
        // The factory reads cardTrackingUseCase, so it must be assigned before this runs or the
        // lateinit access throws.
        viewModel = getViewModel(EduTrainingListViewModel::class.java, ViewModelFactory {
            EduTrainingListViewModel(EduTrainingListUseCaseImpl(this), cardTrackingUseCase);
        })

        // Fetch data
        viewModel.init()
        // Setup recycler view
        val layoutManager = object : LinearLayoutManager(this) {
            // Lets the recycler view run predictive animations for items entering or leaving.
            override fun supportsPredictiveItemAnimations(): Boolean {
                return true
            }
        }.apply { isItemPrefetchEnabled = true }
        findViewById<RecyclerView>(R.id.edu_message_recycler)
            .apply {
                setLayoutManager(layoutManager)
                // Custom animator for messages as they are appended.
                itemAnimator = EduItemAnimator()
            }
        val adapter = EduTrainingListAdapter(this, viewModel, cardOffer)
        findViewById<RecyclerView>(R.id.edu_message_recycler)
            .apply {
                this.adapter = adapter
            }

        // Observe on message edu item list
        viewModel.eduDialogItemList.observe(this) { scrollMessagesToEnd(adapter, this, it) }
        // A plain finish closes the screen without setting a result.
        viewModel.finishScreen.observe(this) { closeScreen(this, it) }
        // A successful finish returns RESULT_OK to the caller.
        viewModel.finishScreenWithSuccess.observe(this) { finishOnSuccess(this, it) }
        // Post new edu dialog to start the exercise
        viewModel.postEduDialog(dialogId)
    }

    /**
     * Updates the adapter and scrolls to the last message item
     */
    private fun scrollMessagesToEnd(adapter: EduTrainingListAdapter, activity: EduTrainingActivity, list: List<EduDialogItem>) {
        // The list is set first so that itemCount - 1 below points at the newest message.
        adapter.setMessageList(list)
        activity
            .findViewById<RecyclerView>(R.id.edu_message_recycler)
            .scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * Closes the current screen
     */
    private fun closeScreen(activity: EduTrainingActivity, unit: Unit) {
        activity.finishAfterTransition()
    }

    /**
     * Closes the current screen with success
     */
    private fun finishOnSuccess(activity: EduTrainingActivity, unit: Unit) {
        activity.finishWithSuccess()
    }

    /**
     * Sets up the toolbar with a close button and title.
     */
    private fun setUpToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar5))
        // Update title of card offer
        configureActionBar(R.drawable.generic_close, cardOffer.card.title)
    }

    /**
     * Shows an abort exercise dialog.
     * Triggers viewmodel cancel exercise if the user confirms
     */
    private fun showExitDialog() {
        val dialog = PromptDialogFragment();
        // Not cancelable, so the prompt closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setTitle(resources.getString(R.string.exercise__alert__title__are_you_sure_to_cancel_exercise))
        dialog.setMessage(resources.getString(R.string.exercise__alert__message__are_you_sure_to_cancel_exercise))
        dialog.setSecondaryButton(
            resources.getString(R.string.generic__action__no_continue),
            R.color.generic_button_text_color
        ) { _, _ -> dialog.dismiss() }
        dialog.setPrimaryButton(
            resources.getString(R.string.generic__action__yes),
            R.color.kaiaRedHighlight
        ) { _, _ ->
            dialog.dismiss()
            // Cancel exercise progress
            viewModel.cancelExercise()
        }
        dialog.addToManager(supportFragmentManager)
    }

    /**
     * Navigates to the feedback screen
     */
    private fun navigateToFeedback(activity: EduTrainingActivity) {
        // The feedback screen is started before the view model finishes the training.
        activity
            .startActivity(
                TrainingFeedbackActivity
                    .createIntent(activity, EduCompleteParameter(activity.cardOffer, completedChoices))
            )
        // Finish the training in the view model
        activity.viewModel.finishTraining()
    }

    /**
     * Finishes the current activity with success to return back to the last active activity.
     */
    private fun finishWithSuccess() {
        // The result is set before finish so the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Handles termination action on back button pressed
     */
    override fun onBackPressed() {
        // Once completion has started, back is ignored so the delayed navigation to feedback runs
        // undisturbed.
        if (exitInProgress) return
        // Check if there are any completed choices
        // If the list is empty, the screen is closed without asking
        if (completedChoices.size == 0) {
            // With no completed choices there is nothing to lose, so the screen closes without the
            // confirmation prompt.
            finishAfterTransition()
        } else {
            showExitDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite));
        applyNavigationBar()
        setContentView(R.layout.activity_edu_training)
        // Fetch card offer
        val cardOffer = intent.getParcelableExtra<CardOffer>("CARD_OFFER")
        // Handle nullable card offer
        if (cardOffer == null) {
            ErrorReporter.logException(IllegalStateException("no card offer available"))
            // fallback opens the main screen
            startActivity(MainActivity.createIntent(this))
            // Returns before cardOffer is assigned, so nothing below may touch it on this path.
            return
        }
        this.cardOffer = cardOffer
        // Setup toolbar
        setUpToolbar()
        // Load course item view
        cardOffer.card.firstEduDialogId
            ?.takeIf { it >= 0 }
            ?.also(::setUpMessageList)
            ?: also {
                // fallback opens the main screen
                ErrorReporter.logException(IllegalStateException("no eduDialogId available"))
                // Ids that are null or negative land here. setUpMessageList never runs, so
                // viewModel stays uninitialized.
                startActivity(MainActivity.createIntent(this))
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar close icon goes through the same back handling, including the exit prompt.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /** Contains all completed choice ids */
    private val completedChoices = ArrayList<Long>()

    /**
     * Called when the edu dialog has been completed.
     */
    fun onEduCompleted() {
        if (completedChoices.isEmpty()) {
            ErrorReporter.logMessage("EduCard ${cardOffer.id} was completed without any selected choices")
        }
        exitInProgress = true
        val activity = this
        findViewById<RecyclerView>(R.id.edu_message_recycler)
            .apply {
                // delay before navigating to the feedback screen
                postDelayed({
                    // Runs on the UI thread about 1000 ms later, posted through the recycler view.
                    navigateToFeedback(activity)
                }, 1000)
            }
    }

    /**
     * Adds a completed choice using the choice id
     * @param choice choice-id
     */
    fun addCompletedChoice(choice: Long) {
        // A choice id of -1 is never recorded, so it cannot make the exit prompt appear.
        if (choice != -1L)
            completedChoices.add(choice)
    }

    companion object {

        class ViewModelFactory(private val creator: (() -> EduTrainingListViewModel)?) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A null creator falls back to reflective construction, which needs a public
                // no-arg constructor; otherwise newInstance throws.
                return (creator?.invoke() ?: EduTrainingListViewModel::class.java.newInstance()) as T
            }
        }

        /**
         * Creates an intent which opens the edu training for the given card offer.
         */
        fun createIntent(context: Context, cardOffer: CardOffer): Intent {
            return Intent(context, EduTrainingActivity::class.java)
                .putExtra("CARD_OFFER", cardOffer)
        }
    }
}
