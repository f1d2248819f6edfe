/*
 * Shows a list of technique exercises passed in through the launching Intent and starts the
 * external ExerciseActivity for the one the user picks. createIntent packs the exercises, required
 * items, card type and offer id into extras. onCreate hands the exercises and required items to
 * MotionCoachTechniqueListViewModel and observes its LiveData: the list feeds the adapter, a
 * selected id and count launch the exercise, and the training-started and how-to signals change
 * the screen or open the how-to activity. A successful result from the exercise screen (request
 * code 0) goes back to the view model, which adds the exercise, refreshes the list and signals
 * that training has started.
 */
package com.dorbeno.app.view.motioncoach

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.RequiredItem
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.Events
import com.dorbeno.kcc.view.ExerciseActivity
import exercise.TechniqueExercise
import app.resources.ResourceIds
import ra.TechniqueListBinding

internal class MotionCoachTechniqueListActivity : MotionCoachInjectActivity() {

    private lateinit var binding: TechniqueListBinding

    /**
     * Uses the factory from App when it returns one, and otherwise falls back to the activity's
     * default factory.
     */
    private val viewModel: MotionCoachTechniqueListViewModel by viewModels(
        factoryProducer = {
            (application as App).getViewModelFactory(MotionCoachTechniqueListViewModel::class.java, defaultViewModelProviderFactory)
                ?: defaultViewModelProviderFactory
        }
    )

    private val adapter: TechniqueListAdapter = TechniqueListAdapter()

    private val analyticsName = "mc_learn_the_technique"

    override val trackingName: String get() = analyticsName

    override val screenName: ScreenName = ScreenName.McExercisesList

    companion object {
        /**
         * These keys must match between createIntent and the reads in observeViewModel. The card
         * type and offer id keys are repeated as literals in each place that uses them.
         */
        private val exercisesExtraKey = "EXTRA_EXERCISES"
        private val requiredItemsExtraKey = "EXTRA_REQUIRED_ITEMS"

        fun createIntent(
            context: Context,
            exercises: ArrayList<PhysExercise>,
            cardOffer: CardOffer
        ): Intent {
            val intent = Intent(context, MotionCoachTechniqueListActivity::class.java)

            intent.putParcelableArrayListExtra(
                exercisesExtraKey,
                exercises
            )

            // When cardOffer.requiredItems is null, a null list is stored, so the view model
            // receives null for the required items.
            intent.putParcelableArrayListExtra(
                requiredItemsExtraKey,
                cardOffer.requiredItems?.toCollection(ArrayList())
            )

            intent.putExtra(
                "EXTRA_CARD_TYPE",
                cardOffer.card.type.name
            )

            intent.putExtra(
                "EXTRA_CARD_OFFER_ID",
                cardOffer.id
            )

            return intent
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun observeViewModel() {
        // Runs on every onCreate. The exercises are reloaded from the Intent extras each time the
        // activity is created.
        viewModel.loadExercises(
            intent?.getParcelableArrayListExtra<PhysExercise>(exercisesExtraKey),
            intent?.getParcelableArrayListExtra<RequiredItem>(requiredItemsExtraKey)
        )

        // The exercise list is set synchronously in loadExercises, so this observer gets the
        // current value as soon as the activity is started.
        viewModel.exercises.observe(
            this,
            ::submitExercises
        )

        viewModel.exerciseTime.observe(
            this,
            ::onStartExercise
        )

        // The view model sets this after a successful exercise run. It switches the screen into
        // the "select another technique" state.
        viewModel.trainingStarted.observe(
            this,
            ::onSelectAnotherTechnique
        )

        viewModel.howToEvent.observe(this, ::onOpenHowTo)
    }

    private fun submitExercises(exercises: List<TechniqueExercise>?) {
        adapter.submitList(exercises)
    }

    private fun onStartExercise(exerciseInfo: Pair<Long, Int>) {
        startExerciseActivity(exerciseInfo)
    }

    private fun onSelectAnotherTechnique(unit: Unit?) {
        showSelectAnotherLabel()
    }

    private fun onOpenHowTo(unit: Unit?) {
        openHowToActivity()
    }

    private fun setupViews() {
        binding.howToButton.setOnClickListener(::onHowToButtonClick)

        binding.trainButton.setOnClickListener(::onTrainButtonClick)

        binding.closeButton.setOnClickListener(::onBackButtonClick)

        // Analytics for the tap is logged here first, and then the view model records the
        // selection and may emit an exercise to launch.
        adapter.clickListener = { clickedExercise, exercises ->
            trackExerciseSelection(clickedExercise, exercises)
            viewModel.onExerciseSelected(clickedExercise)
        }

        findViewById<RecyclerView>(ResourceIds.list).adapter = adapter
    }

    private fun onHowToButtonClick(view: View) {
        viewModel.onHowToClicked()
    }

    /**
     * Tracks the tap and closes the screen. Nothing is passed back to the caller.
     */
    private fun onTrainButtonClick(view: View) {
        viewModel.trackStartTraining()
        finish()
    }

    private fun onBackButtonClick(view: View) {
        viewModel.trackSoftBackClick()
        finish()
    }

    private fun openHowToActivity() {
        startActivity(
            Intent(this, MotionCoachHowToActivity::class.java)
        )
    }

    private fun startExerciseActivity(exerciseInfo: Pair<Long, Int>) {
        // If the offer id extra is missing it reads -1. For type "A" and id 42, the origin becomes
        // "A-42-mc_learn_the_technique".
        val cardType = intent?.getStringExtra("EXTRA_CARD_TYPE")
        val cardOfferId = intent?.getLongExtra("EXTRA_CARD_OFFER_ID", -1L)
        val entityId: Long = exerciseInfo.first

        val exercisesCount = exerciseInfo.second

        // Falls back to an empty string when no user value is present.
        val userId = (GlobalContext.userLiveData.value)?.id?.toString() ?: ""

        // Request code 0 is the value that onActivityResult checks for. The exercise count comes
        // from the second value of the pair emitted by the view model.
        startActivityForResult(
            ExerciseActivity.buildIntent(
                this,
                entityId,
                exercisesCount,
                hostAppId = "com.dorbeno.app",
                userId = userId,
                origin = "$cardType-$cardOfferId-$trackingName"
            ),
            0
        )
    }

    private fun trackExerciseSelection(
        clickedExercise: TechniqueExercise,
        exercises: List<TechniqueExercise>
    ) {
        Events.trackTechniqueExerciseSelection(
            cardOfferId = intent?.getLongExtra("EXTRA_CARD_OFFER_ID", -1L) ?: -1L,
            userSelection = clickedExercise.physExercise.id.toString(),
            options = exercises.map { it.physExercise.id.toString() }
        )
    }

    private fun showSelectAnotherLabel() {
        binding.mcTitle.text =
            getString(R.string.motion_tracking__label__select_another_technique)

        binding.howToButton.isGone = true
        binding.trainButton.isVisible = true
        binding.teaser.isGone = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes other than RESULT_OK and 1337 are ignored.
        if (requestCode == 0) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.onStartTraining()
                }
                // exercise screen finished with an error
                1337 -> {
                    showDefaultError(null, null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupViews, which reads it. Otherwise the lateinit
        // access throws.
        binding = TechniqueListBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        setupViews()
        observeViewModel()
    }
}
