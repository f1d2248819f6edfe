/*
 * Renders the browse tab's three card sections: motion coach exercises, favorite exercises and
 * recent physical exercises. Data is requested through loadMiniLibrary each time the fragment
 * resumes or becomes visible again. LiveData observers tied to the view lifecycle then render each
 * section. Card and "show all" clicks go back to the view model, which answers with events that
 * open a video dialog, a visit-doctor dialog or the exercise activity. Dismissing the visit-doctor
 * dialog retries the video start with the dialog check skipped.
 */
package com.dorbeno.app.view.main.progress

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.dorbeno.app.R
import com.dorbeno.app.model.MotionCoachExerciseData
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.getCoverImageUrl
import com.dorbeno.app.usecase.ExerciseState
import com.dorbeno.app.usecase.motioncoach.BrowseMotionCoachExercisesUseCase.BrowseResult
import com.dorbeno.app.utils.BaseFragment
import com.dorbeno.app.view.dialogs.VideoDialog
import com.dorbeno.app.view.dialogs.VisitDoctorDialog
import com.dorbeno.app.view.main.library.LibraryBlockView
import com.dorbeno.app.view.main.library.LibraryBlockView.CardData
import com.dorbeno.app.view.main.library.LibraryBlockView.CardDataProvider
import com.dorbeno.app.view.main.library.LibraryListActivity
import com.dorbeno.app.view.main.library.MotionCoachLibraryListActivity
import com.dorbeno.kcc.view.ExerciseActivity
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort
import com.dorbeno.app.view.main.buildIntentWithDefaults
import com.dorbeno.app.view.main.showExercise

class BrowseFragment : BaseFragment() {

    /**
     * Also passed as analyticsScreenName when the motion coach exercise activity is launched.
     */
    override val screenName: String? = "you.browse"

    private val viewModel by viewModels<BrowseViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_browse, container, false)
    }

    /**
     * A fragment toggled with hide/show transactions gets no onResume, so reloading here keeps the
     * sections fresh whenever the tab is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.loadMiniLibrary()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadMiniLibrary()
    }

    /**
     * Observers use viewLifecycleOwner, so they are removed when the view is destroyed and only
     * deliver while it exists; that is what makes requireView() in the handlers valid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        viewModel.startVideoEvent.observe(viewLifecycleOwner) { showVideoDialog(it) }
        viewModel.showDialogEvent.observe(viewLifecycleOwner) { showVisitDoctorDialog(it) }
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.mcLibraryBlockState.observe(viewLifecycleOwner) { onMotionCoachStateChanged(it) }
        viewModel.selectedExercise.observe(viewLifecycleOwner) { startMotionCoachExercise(it) }
        viewModel.favoriteExercises.observe(viewLifecycleOwner) { renderFavoriteExercises(it) }
        viewModel.recentExercises.observe(viewLifecycleOwner) { renderRecentExercises(it) }
    }

    /**
     * The motion coach block is hidden when unavailable. On error it stays visible with its
     * loading placeholder rather than being removed. On success it shows the cards.
     */
    private fun onMotionCoachStateChanged(state: BrowseResult) {
        val sectionView = requireView().findViewById<LibraryBlockView>(R.id.mc_exercises_view)
        when (state) {
            is BrowseResult.BrowseResultUnavailable -> sectionView.visibility = View.GONE
            is BrowseResult.Error -> {
                sectionView.visibility = View.VISIBLE
                sectionView.showLoading()
            }
            is BrowseResult.Success -> {
                sectionView.visibility = View.VISIBLE
                (sectionView.findViewById<FrameLayout>(R.id.lay_libHead)
                    .findViewById<TextView>(R.id.libHeadExFind))
                    .setOnClickListener { showIntroVideo(it) }
                sectionView.setDataProvider(
                    ExerciseCardDataProvider(
                        items = state.exercises,
                        onShowAllClicked = ::showMotionCoachLibrary,
                        onExerciseClicked = viewModel::onMotionCoachExerciseClicked
                    ),
                    0
                )
            }
        }
    }

    /**
     * Favorites and recent share this rendering, and type is carried into every click so the view
     * model and the list screen know which list was used. An Empty state shows the loading
     * placeholder instead of an empty block.
     */
    private fun renderPhysExerciseSection(
        sectionView: LibraryBlockView,
        state: ExerciseState,
        type: LibraryListActivity.Type
    ) {
        when (state) {
            is ExerciseState.Empty -> sectionView.showLoading()
            is ExerciseState.Exercises -> sectionView.setDataProvider(
                PhysCardDataProvider(
                    items = state.exercises,
                    onShowAllClicked = {
                        viewModel.onLibraryViewMoreClicked(type)
                        openLibraryList(type)
                    },
                    onExerciseClicked = { exercise ->
                        viewModel.onPhysExerciseSelected(exercise, type)
                        viewModel.tryToStartVideo(exercise, type)
                    })
            )
        }
    }

    private fun renderFavoriteExercises(state: ExerciseState) {
        val favSectionView = requireView().findViewById<LibraryBlockView>(R.id.favorite_exercises_view)
        renderPhysExerciseSection(favSectionView, state, LibraryListActivity.Type.FAVORITES)
    }

    private fun renderRecentExercises(state: ExerciseState) {
        val recentSectionView = requireView().findViewById<LibraryBlockView>(R.id.recent_exercises_view)
        renderPhysExerciseSection(recentSectionView, state, LibraryListActivity.Type.RECENT)
    }

    private fun showIntroVideo(v: View) {
        VideoDialog.showVideo(
            activity = requireActivity() as AppCompatActivity,
            videoUri = viewModel.introVideoUri
        )
    }

    /**
     * The type travels as the enum constant's name string under "TYPE_KEY", so the receiving side
     * must read that same key and name.
     */
    private fun openLibraryList(type: LibraryListActivity.Type) {
        val intent = Intent(context, LibraryListActivity::class.java)
        intent.putExtra("TYPE_KEY", type.name)
        startActivity(intent)
    }

    private fun showMotionCoachLibrary() {
        viewModel.onViewMoreClicked()
        startActivity(Intent(requireContext(), MotionCoachLibraryListActivity::class.java))
    }

    private fun showVideoDialog(exerciseVideoObj: ExerciseWithType) {
        VideoDialog.showExercise(
            activity = requireActivity() as AppCompatActivity,
            exercise = exerciseVideoObj.exercise,
            exerciseType = exerciseVideoObj.type
        )
    }

    /**
     * The motion coach exercise id is passed as trainerId. The package name is fixed rather than
     * read from the context.
     */
    private fun startMotionCoachExercise(data: MotionCoachExerciseData) {
        startActivity(
            ExerciseActivity.buildIntentWithDefaults(
                context = requireContext(),
                trainerId = data.exerciseId,
                exerciseDuration = data.exerciseDuration,
                appPackage = "com.dorbeno.app",
                userId = data.userId,
                version = data.exerciseVersion,
                analyticsScreenName = screenName
            )
        )
    }

    /**
     * When the dialog is dismissed, the same exercise and type are retried with needAllow = true.
     * The extension at the bottom forwards that as skipDialogCheck.
     */
    private fun showVisitDoctorDialog(exerciseVideoObj: ExerciseWithType) {
        val dialog = VisitDoctorDialog()
        dialog.addToManager(parentFragmentManager)
        dialog.addDismissListener {
            viewModel.tryToStartVideo(exerciseVideoObj.exercise, exerciseVideoObj.type, needAllow = true)
        }
    }

    /**
     * Maps ExerciseShort items to cards by id, name and cover image URL. A click is resolved back
     * to the first item with the card's id; a card with no matching item is ignored.
     */
    private class ExerciseCardDataProvider(
        items: List<ExerciseShort>,
        private val onShowAllClicked: () -> Unit,
        private val onExerciseClicked: (ExerciseShort) -> Unit
    ) : CardDataProvider<ExerciseShort>(items) {
        override fun ExerciseShort.toCardData(): CardData {
            return CardData(id, name, getCoverImageUrl())
        }

        override fun onCardClick(card: CardData) {
            items.firstOrNull { card.id == it.id }?.let { onExerciseClicked(it) }
        }

        override fun onShowAllClick() = onShowAllClicked()
    }

    /**
     * Same lookup-by-id scheme as above, using the exercise's text as the card title and mediaFile
     * as its image. onShowAllClicked defaults to a no-op, although both call sites pass one.
     */
    private class PhysCardDataProvider(
        items: List<PhysExercise>,
        private val onShowAllClicked: () -> Unit = {},
        private val onExerciseClicked: (PhysExercise) -> Unit
    ) : CardDataProvider<PhysExercise>(items) {
        override fun PhysExercise.toCardData(): CardData {
            return CardData(id, text, mediaFile)
        }

        override fun onCardClick(card: CardData) {
            items.firstOrNull { card.id == it.id }?.let { onExerciseClicked(it) }
        }

        override fun onShowAllClick() = onShowAllClicked()
    }
}

/**
 * Lets callers use the name needAllow for the flag, which is handed on unchanged as
 * skipDialogCheck. The dismiss handler's named needAllow argument resolves to this function.
 */
private fun ShowDoctorDialogViewModel.tryToStartVideo(exercise: PhysExercise, type: LibraryListActivity.Type, needAllow: Boolean) =
    tryToStartVideo(exercise, type, skipDialogCheck = needAllow)
