/*
 * Shows either the favorite or the recent library exercises in a list and sends list clicks back
 * to LibraryViewModel. The list kind is read from the intent in onCreate and must be set before
 * the toolbar and list are built, since both branch on it. Data flows from the view model's
 * LiveData into the adapter, while clicks go to the view model, which answers with observed
 * events: a doctor dialog, a video dialog, bookmark results and per-row loading states. When a
 * favorite is removed, its row is dropped locally and an undo tooltip is offered that puts it
 * back.
 */
package com.dorbeno.app.view.main.library

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.model.LibraryExercise
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Events.ExerciseType
import com.dorbeno.app.utils.SpacingItemDecoration
import com.dorbeno.app.view.dialogs.VideoDialog
import com.dorbeno.app.view.dialogs.VisitDoctorDialog
import com.dorbeno.app.view.general.Tooltip
import com.dorbeno.app.view.main.applyStatusBar
import com.dorbeno.app.view.main.setUpActionBar

class LibraryListActivity : CustomActivity() {
    private lateinit var libraryAdapter: LibraryExerciseAdapter
    /**
     * Set in onCreate before setupToolbar and setupRecyclerView read it.
     */
    private lateinit var type: Type
    /**
     * Kept so a later removal or an exercise click can hide the tooltip still on screen.
     */
    private var undoSnackbar: Tooltip? = null

    // Falls back to the default factory when the app provides none for this view model
    private val viewModel by viewModels<LibraryViewModel> {
        (application as App).createViewModelFactory(LibraryViewModel::class.java)
            ?: defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library_list)

        // A missing extra falls back to FAVORITES; a present string must match a Type constant
        // name exactly, or valueOf throws IllegalArgumentException.
        type = intent?.extras?.getString(TYPE_KEY)?.let { Type.valueOf(it) } ?: Type.FAVORITES

        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        // Every type other than RECENT gets the favorites title.
        val title = when (type) {
            Type.RECENT -> R.string.mini_library__label__recent
            else -> R.string.mini_library__label__favorites
        }
        setUpActionBar(title = getString(title))
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.libraryExercisesRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@LibraryListActivity)
            itemAnimator = DefaultItemAnimator()

            val spacingSmall = resources.getDimensionPixelSize(R.dimen.spacing_xsmall)
            addItemDecoration(SpacingItemDecoration(spacingSmall))

            // The when covers both enum constants, so it needs no else branch.
            val data = when (type) {
                Type.FAVORITES -> viewModel.favoriteExercises
                Type.RECENT -> viewModel.recentExercises
            }

            // The adapter observes the chosen LiveData with the activity as lifecycle owner, so
            // each list that is emitted replaces the adapter's contents.
            libraryAdapter = LibraryExerciseAdapter().also { adapter ->
                data.observe(this@LibraryListActivity) { exercises -> adapter.updateExercises(exercises) }
                adapter.setClickListener(object : LibraryExerciseAdapter.ExerciseClickListener {
                    override fun onExerciseClick(exercise: PhysExercise) {
                        // Dismisses a pending undo offer before the video flow starts.
                        undoSnackbar?.hide()
                        viewModel.tryToStartVideo(exercise, type)
                    }

                    override fun onDownloadClick(libraryExercise: LibraryExercise) {
                        // The outcome arrives later through bookmarkChangeStream and is handled in
                        // handleBookmarkChange, not here.
                        viewModel.toggleBookmark(libraryExercise)
                    }
                })
            }

            adapter = libraryAdapter
        }
    }

    // Removes the exercise from the list and offers to undo the removal
    private fun showUndoRemoval(exerciseId: Long) {
        // removeById gives back the old position and the exercise, or null when the id is not in
        // the list, in which case no tooltip is shown.
        val indexAndExercise = libraryAdapter.removeById(exerciseId)
        if (indexAndExercise != null) {
            // Only one undo tooltip is kept; the earlier one is hidden before it is replaced.
            undoSnackbar?.hide(true)
            val message = getString(R.string.mini_library__action__favorite_removed)
            // The tooltip dismisses itself after 3000 ms unless it is closed or clicked first.
            undoSnackbar = Tooltip.create(message, findViewById<ConstraintLayout>(R.id.library_container))
                .setAutoDismissDelay(3000L)
                .setHasCloseButton()
                .setClickAction {
                    // Undo puts the row back at its old index, scrolls to it and toggles the
                    // bookmark again, so the result comes back through handleBookmarkChange.
                    libraryAdapter.insertExercise(
                        indexAndExercise.first,
                        indexAndExercise.second
                    )
                    findViewById<RecyclerView>(R.id.libraryExercisesRecyclerView)
                        .scrollToPosition(indexAndExercise.first)
                    viewModel.toggleBookmark(indexAndExercise.second)
                }
                .build()
        }
    }

    private fun observeViewModel() {
        bindViewModel(viewModel)
        viewModel.showDialogEvent.observe(this) {
            val dialog = VisitDoctorDialog()
            dialog.addToManager(supportFragmentManager)
            // When the dialog is dismissed, starting the video is retried for the same exercise
            // and type, with true as the third argument.
            dialog.addDismissListener { _ ->
                viewModel.tryToStartVideo(it.exercise, it.type, true)
            }
        }

        viewModel.startVideoEvent.observe(this) { VideoDialog.showExercise(this, it.exercise, it.type) }
        viewModel.bookmarkChangeStream.observe(this) { (libraryExercise, added) ->
            handleBookmarkChange(libraryExercise, added)
        }
        // Each event carries an exercise id and a loading flag, which is true when a toggle starts
        // and false once it ends.
        viewModel.favoriteStates.observe(this) { (exerciseId, loading) ->
            libraryAdapter.setLoadingById(loading, exerciseId)
        }
    }

    private fun handleBookmarkChange(libraryExercise: LibraryExercise, added: Boolean) {
        val exerciseId = libraryExercise.physExercise.id
        // Only a removal in the favorites list drops the row with undo; in the recent list, or for
        // any addition, the row's bookmark state is updated in place.
        if (type == Type.FAVORITES && !added) {
            libraryExercise.isBookmarked = added
            showUndoRemoval(exerciseId)
        } else {
            libraryAdapter.setBookmarkedById(added, exerciseId)
        }
    }

    /**
     * Pairs each list kind with the matching ExerciseType.
     */
    enum class Type(val exerciseType: ExerciseType) {
        RECENT(ExerciseType.RECENT), FAVORITES(ExerciseType.FAVORITES)
    }

    companion object {
        /**
         * Intent extra key whose value is the name of a Type constant.
         */
        const val TYPE_KEY = "TYPE_KEY"
    }
}
