/*
 * Shows an expanded training card: it reads the ExpandedData parcel from the launching intent,
 * gives its card offer to PhysCardViewModel, and then builds the screen from what the view model
 * emits. Each observed stream drives one piece of UI: the title, required items, round selector,
 * exercise and library lists, dialogs, and navigation to training or detail screens. onCreate
 * wires the observers before it calls viewModel.init(), so the first emissions already have a
 * receiver. The two list adapters exist only after motionCoachInfo and libraryInfo have emitted,
 * so the item streams must come after those. A looping teaser video is shown when bookmarksInfo
 * emits.
 */
package com.dorbeno.app.view.main.training.physcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.LibraryExercise
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.RequiredItem
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.SpacingItemDecoration
import com.dorbeno.app.view.dialogs.VideoDialog
import com.dorbeno.app.view.dialogs.VisitDoctorDialog
import com.dorbeno.app.view.main.library.LibraryExerciseAdapter
import com.dorbeno.app.view.main.training.ExpandedData
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.app.view.motioncoach.MotionCoachExerciseDetailActivity
import com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListActivity
import com.dorbeno.app.view.trainings.PhysTrainingActivity
import com.dorbeno.app.view.trainings.PhysTrainingData
import exercise.OverviewExercise
import kotlinx.android.synthetic.main.view_phys_card_description.*
import app.tracking.RoundInfo
import com.dorbeno.app.view.main.showVideo
import com.dorbeno.app.view.main.createIntent
import com.dorbeno.app.view.main.setExercises
import com.dorbeno.app.view.main.fetchRounds

class PhysCardActivity : HiltPhysCardActivityBase() {

	/**
	 * Assigned only in setUpMotionCoachRecycler; if info emits before motionCoachInfo,
	 * showExercises throws UninitializedPropertyAccessException.
	 */
	private lateinit var adapter: PhysExercisesAdapter
	/**
	 * Assigned only in setUpLibraryList; showLibraryExercises, bindLibraryFilter and
	 * bindLibraryItem all need libraryAdapter to exist first.
	 */
	private lateinit var libraryAdapter: LibraryExerciseAdapter

	/**
	 * Uses the factory from App when it returns one, otherwise the activity's default factory.
	 */
	private val viewModel: PhysCardViewModel by viewModels {
		(application as App).createViewModelFactory(PhysCardViewModel::class.java) ?: defaultViewModelProviderFactory
	}
	override val screenName: ScreenName = ScreenName.ExpandedWorkout

	override val layoutResId: Int = R.layout.view_phys_card_description

	/**
	 * Yields null when there is no intent or no ExpandedData extra under EXPANDED_DATA.
	 */
	override val expandedInformation: ExpandedInformation? get() {
		var expandedInformation: ExpandedInformation? = null
		if (intent != null) {
			val extra: ExpandedData? = intent.getParcelableExtra(EXPANDED_DATA)
			if (extra != null) {
				expandedInformation = extra.expandedInformation
			}
		}
		return expandedInformation
	}

	private fun setUpViewModel() {
		// Throws IllegalArgumentException when the extra or its card offer is missing; onResume
		// relies on cardOffer being set here.
		viewModel.cardOffer = (if (intent != null) intent.getParcelableExtra<ExpandedData>(
			EXPANDED_DATA
		) else null)?.cardOffer ?: throw IllegalArgumentException("No card offer in EduCardActivity")

		// Every observer uses the activity as lifecycle owner, so updates stop once it is
		// destroyed.
		viewModel.requiredItems.observe(this) { showRequiredItems(it) }
		viewModel.message.observe(this) { showTitle(it) }
		viewModel.errorMessage.observe(this) { showVisitDoctorDialog(it) }
		viewModel.roundSelection.observe(this) { startTraining(it) }
		viewModel.imagesLoaded.observe(this) { hideLoading() }
		viewModel.info.observe(this) { showExercises(it) }
		viewModel.libraryItems.observe(this) { showLibraryExercises(it) }
		viewModel.itemDownload.observe(this) { openExerciseDetail(it) }
		viewModel.videoInfo.observe(this) { showVideoDialog(it) }
		viewModel.bookmarksInfo.observe(this) { showMcTeaser(it) }
		viewModel.motionCoachInfo.observe(this) { setUpMotionCoachRecycler() }
		viewModel.libraryInfo.observe(this) { setUpLibraryList() }
		viewModel.bookmarks.observe(this) { bindLibraryFilter(it) }
		viewModel.libraryExerciseToDownload.observe(this) { bindLibraryItem(it) }
		viewModel.btnRoundInfo.observe(this) { showRoundItems(it) }
	}

	private fun setUpViews() {
		// The button stays in its loading state until imagesLoaded emits and hideLoading clears
		// it.
		setButtonLoading(true)
		view_round_selector.setOnItemSelectedListener { item -> viewModel.updateSelectedRound(item) }
	}

	/**
	 * Each call adds one shared spacing decoration to both lists, and both setup methods call it.
	 */
	private fun addItemDecorations() {
		val spacingDecoration = SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_xsmall))
		mcOverviewList.addItemDecoration(spacingDecoration)
		libraryOverviewList.addItemDecoration(spacingDecoration)
	}

	private fun setUpMotionCoachRecycler() {
		addItemDecorations()

		adapter = PhysExercisesAdapter().apply {
			// Tracks the selection together with the full list first, then asks the view model to
			// check the chosen exercise.
			itemClickListener = { selectedExercise, allExercises ->
				trackExerciseSelection(selectedExercise, allExercises)
				viewModel.checkExercise(selectedExercise.physExercise)
			}
		}

		mcOverviewList.adapter = adapter
		exercise_overview_container.visibility = View.VISIBLE
	}

	private fun showTitle(title: String) {
		tv_title_blue.visibility = View.VISIBLE
		tv_title_blue.text = title
	}

	private fun showVisitDoctorDialog(message: String) {
		val doctorDialog = VisitDoctorDialog.newInstance(message)
		doctorDialog.addToManager(supportFragmentManager)
		// Closing the dialog fetches the rounds again with isShow set to true.
		doctorDialog.addDismissListener { viewModel.fetchRounds(isShow = true) }
	}

	private fun showVideoDialog(emptyInfo: Uri) {
		VideoDialog.showVideo(this, emptyInfo, finishOnCompletion = true, startOnCreation = true)
	}

	private fun openExerciseDetail(item: Pair<PhysExercise, CardOffer>) {
		startActivity(
			MotionCoachExerciseDetailActivity.createIntent(
				this,
				item.first,
				item.second
			)
		)
	}

	private fun showMcTeaser(info: Pair<ArrayList<PhysExercise>, CardOffer>) {
		mcTeaserContainer.visibility = View.VISIBLE
		phys_bottom_space.visibility = View.GONE
		// Request code 1 is matched in onActivityResult, which fetches the rounds again when the
		// list activity returns RESULT_OK.
		tutorialsButton.setOnClickListener {
			viewModel.motionGuideAnalytics()
			startActivityForResult(
				MotionCoachTechniqueListActivity.createIntent(
					this,
					info.first,
					info.second
				),
				1
			)
		}


		val mDataSource = RawResourceDataSource(this)
		mDataSource.open(DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.mc_teaser)))
		// The player opens the source again itself.
		mDataSource.close()
		// The factory returns this same data source instance for every source the player requests.
		val videoSource = ProgressiveMediaSource.Factory { mDataSource }
			.createMediaSource(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.mc_teaser)))
		val exoPlayer = ExoPlayer.Builder(this).build()
		exoPlayer.setMediaSource(videoSource)
		exoPlayer.prepare()
		exoPlayer.playWhenReady = true //start automatically
		// REPEAT_MODE_ONE loops the single teaser item without end.
		exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
		// A teaser shown again replaces the player before it.
		playerView.player?.release()
		playerView.player = exoPlayer
	}

	private fun startTraining(roundSelection: PhysCardViewModel.RoundSelection) {
		// Passes the chosen card offer and its maximum round count to the training screen.
		startNewActivity(
			PhysTrainingActivity.createIntent(
				this, PhysTrainingData(roundSelection.cardOffer, roundSelection.maxRounds)
			)
		)
	}

	private fun trackExerciseSelection(selectedExercise: OverviewExercise, allExercises: List<OverviewExercise>) {
		// Sized to the list so that adding every id as a string needs no growth; the card id falls
		// back to -1 when cardOffer is null.
		val allIds = ArrayList<String>(allExercises.size)
		allExercises.forEach { allIds.add(it.physExercise.id.toString()) }
		Events.trackPhysExerciseSelection(
			viewModel.cardOffer?.id ?: -1,
			selectedExercise.physExercise.id.toString(),
			allIds
		)
	}

	private fun trackExerciseOrder(items: List<OverviewExercise>) {
		// Positions are 1-based: for three items the slots get positions 1, 2 and 3, each with its
		// exercise id and KCC flag.
		val arrayList = ArrayList<ExerciseSlot>()
		for ((index, item) in items.withIndex()) {
			arrayList.add(ExerciseSlot(item.physExercise.id, index + 1, item.isKccExercise))
		}
		Events.trackExerciseList(arrayList)
	}

	private fun hideLoading() {
		setButtonLoading(false)
	}

	private fun showLibraryExercises(items: List<LibraryExercise>) {
		libraryAdapter.updateExercises(items)
		libraryAdapter.notifyDataSetChanged()
	}

	private fun bindLibraryFilter(rec: PhysCardPlaybackState) {
		// Forwards isPlaying and position unchanged to the adapter's loading state.
		libraryAdapter.setLoadingById(rec.isPlaying, rec.position)
	}

	private fun bindLibraryItem(rec: PhysCardResumeState) {
		// Forwards isPlaying and position unchanged to the adapter's bookmark state.
		libraryAdapter.setBookmarkedById(rec.isPlaying, rec.position)
	}

	private fun showExercises(items: List<OverviewExercise>) {
		// The order is tracked before binding, and the whole list is redrawn because no diff is
		// computed.
		trackExerciseOrder(items)
		adapter.setExercises(items)
		adapter.notifyDataSetChanged()
	}

	private fun showRequiredItems(items: List<RequiredItem>) {
		requiredItemsContainer.visibility = View.VISIBLE
		// Each emission builds a new adapter and a two-column grid.
		requiredItemsList.adapter = RequiredItemListAdapter(items)
		requiredItemsList.layoutManager = GridLayoutManager(this, 2)
	}

	private fun showRoundItems(data: List<RoundInfo>) {
		view_round_selector.items = data
	}

	override fun onProceedAction() {
		viewModel.trackMoveBody()
	}

	private fun setUpLibraryList() {
		addItemDecorations()
		(libraryOverviewList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
		libraryAdapter = LibraryExerciseAdapter()
		// Only the download click is handled, and it toggles the exercise's bookmark in the view
		// model.
		libraryAdapter.setClickListener(object : LibraryExerciseAdapter.EmptyExerciseClickListener() {
			override fun onDownloadClick(libraryExercise: LibraryExercise) {
				viewModel.toggleBookmark(libraryExercise)
			}
		})
		libraryOverviewList.adapter = libraryAdapter
		exercise_overview_container_bookmark.visibility = View.VISIBLE
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Code 1 is the request sent from the teaser's tutorials button.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			viewModel.fetchRounds()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Observers and views are set up before init so that none of the view model's first
		// emissions is missed.
		setUpViewModel()
		setUpViews()
		viewModel.init()
	}

	override fun onDestroy() {
		// The teaser's player holds its decoders and the raw file until it is released.
		playerView.player?.release()
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		// The !! throws if cardOffer is null, which setUpViewModel prevents at creation.
		Events.trackEvent("training.card_expanded", viewModel.cardOffer!!.id.toString())
	}

	companion object {
		/**
		 * This key is used both to write the extra in createIntent and to read it in this
		 * activity.
		 */
		internal const val EXPANDED_DATA = "EXPANDED_DATA"

		fun createIntent(
			context: Context,
			expandedData: ExpandedData
		): Intent {
			val intent = Intent(context, PhysCardActivity::class.java)
			intent.putExtra(EXPANDED_DATA, expandedData)
			return intent
		}

	}



	/**
	 * The constructor parameters have no val, so they are not stored as properties; instances are
	 * only handed to Events.trackExerciseList.
	 */
	internal class ExerciseSlot(id: Long, position: Int, isKcc: Boolean)
}
