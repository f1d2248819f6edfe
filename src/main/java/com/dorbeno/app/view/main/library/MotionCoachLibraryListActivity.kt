/*
 * Screen that lists Motion Coach exercises. onCreate builds a vertical list whose adapter sends
 * clicks to the view model, shows a loading dialog, and observes two streams. Browse results fill
 * the list or close the screen. Open-exercise events start the exercise activity. onStart asks the
 * view model for a browse each time the screen becomes visible, and the dialog made in onCreate is
 * dismissed by whatever result arrives.
 */
package com.dorbeno.app.view.main.library

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbeno.app.R
import com.dorbeno.app.model.MotionCoachExerciseData
import com.dorbeno.app.usecase.motioncoach.BrowseMotionCoachExercisesUseCase.BrowseResult
import com.dorbeno.app.usecase.motioncoach.BrowseMotionCoachExercisesUseCase.BrowseResult.BrowseResultUnavailable
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.SpacingItemDecoration
import com.dorbeno.app.view.dialogs.LoadingDialogFragment
import com.dorbeno.kcc.view.ExerciseActivity
import com.dorbeno.app.view.main.applyStatusBar
import com.dorbeno.app.view.main.setUpActionBar
import com.dorbeno.app.view.main.buildIntentWithDefaults

class MotionCoachLibraryListActivity : CustomActivity() {

    override val trackingName: String = "mc_exercises_list"

    // CustomActivity.viewModels() uses the factory registered in App and falls back to the default factory.
    private val viewModel: MotionCoachLibraryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library_list)

        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setUpActionBar(titleText = getString(R.string.motion_tracking__label__motion_coach_tm))

        // The adapter lives only as long as this activity instance and is captured by the browse
        // observer below, which is how results reach the list.
        val adapter = MotionCoachLibraryAdapter(viewModel::onMotionCoachExerciseClicked)

        val exerciseRecyclerView: RecyclerView = findViewById(R.id.libraryExercisesRecyclerView)
        exerciseRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@MotionCoachLibraryListActivity, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.spacing_xsmall)
            ))
            this.adapter = adapter
        }

        // Shown before observing so it covers the first load; any browse result dismisses it.
        // A dialog restored with a recreated activity would never be dismissed, so it goes first.
        (supportFragmentManager.findFragmentByTag(LoadingDialogFragment::class.simpleName) as? LoadingDialogFragment)?.dismiss()
        val loadingDialog = LoadingDialogFragment()
        loadingDialog.show(supportFragmentManager, LoadingDialogFragment::class.simpleName)
        // LiveData passes its latest value to a new observer, so after recreation a result the
        // view model already holds can arrive at once and dismiss this new dialog.
        viewModel.browseResults.observe(this) { handleBrowseResult(loadingDialog, adapter, it) }
        viewModel.openExercise.observe(this, ::openExercise)
    }

    override fun onStart() {
        super.onStart()
        // Placed in onStart rather than onCreate, so returning to the screen triggers a new
        // browse; the observers registered in onCreate are active by the time it runs.
        viewModel.init()
    }

    private fun handleBrowseResult(
        loadingDialog: LoadingDialogFragment,
        adapter: MotionCoachLibraryAdapter,
        result: BrowseResult
    ) {
        // Dismissed before branching so that every outcome leaves no dialog. Unavailable closes
        // the screen silently, Error closes it once the default error's callback runs, and Success
        // replaces the list contents.
        loadingDialog.dismiss()
        when (result) {
            is BrowseResultUnavailable -> finish()
            is BrowseResult.Error -> showDefaultError(null) { finish() }
            is BrowseResult.Success -> adapter.submitList(result.exercises)
        }
    }

    private fun openExercise(data: MotionCoachExerciseData) {
        with(data) {
            // The arguments come from the converted exercise data plus this screen's tracking
            // name.
            startActivity(
                ExerciseActivity.buildIntentWithDefaults(
                    this@MotionCoachLibraryListActivity,
                    exerciseId,
                    exerciseDuration,
                    "com.dorbeno.app",
                    userId,
                    exerciseVersion,
                    trackingName
                )
            )
        }
    }
}
