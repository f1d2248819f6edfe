/*
 * Shows today's content as a vertical list of tile groups, driven by the state and one-off events
 * of GuidedTodayViewModel. Each new state switches between loading, retry and list views and sets
 * the status bar colour; card events open the matching activity. After scrolling settles, or after
 * item animations finish following a load, the fragment works out which groups and carousel tiles
 * are at least two thirds on screen and reports them to the view model. The pendingGroupUpdate
 * flag links a load to that later report, and the main-thread handler waits for animations to end
 * before reporting.
 */
package com.dorbeno.app.view.main.today

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.isNotFalse
import com.dorbeno.app.view.main.checkups.CheckupExpandedActivity
import com.dorbeno.app.view.main.checkups.CheckupExpandedData
import com.dorbeno.app.view.main.today.adapter.TodayTilesGroupAdapter
import com.dorbeno.app.view.main.training.ExpandedData
import com.dorbeno.app.view.main.training.audiocard.AudioCardActivity
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentActivity
import com.dorbeno.app.view.main.training.educard.EduCardActivity
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardData
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedActivity
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardActivity
import com.dorbeno.app.view.trainings.universalcard.UniversalCardComponentData
import com.dorbeno.app.view.trainings.universalcard.VideoComponentActivity
import animators.BaseItemAnimator
import com.dorbeno.app.view.main.applyStatusBar

class GuidedTodayFragment : BaseTodayFragment() {

    /**
     * Debounces the after-animation visibility check on the main thread; it is created in
     * onViewCreated, so no check can be scheduled before then.
     */
    private lateinit var animatorDetectorHandler: Handler

    /**
     * Assigned in setupRecyclerView; applyTilesState uses it, so it relies on LiveData delivering
     * state only after setupViews has run once the view lifecycle starts.
     */
    private lateinit var tilesGroupAdapter: TodayTilesGroupAdapter
    private val viewModel by viewModels<GuidedTodayViewModel>()
    override val screenName: String? = "today.guided_exploration"
    override fun getScreen() = ScreenName.GuidedToday

    /**
     * Set when a new list of groups is submitted and cleared by the first check that finds the
     * recycler idle, so one load leads to one visibility report after its animations.
     */
    private var pendingGroupUpdate: Boolean = false

    /**
     * Reloads the view model data, as onResume also does, so the data is fetched again on every
     * resume.
     */
    override fun refreshScreen() {
        super.refreshScreen()
        viewModel.loadTodayData()
    }

    /**
     * Left empty because applyTilesState sets the status bar colour from the loaded groups.
     */
    override fun applyStatusBarColor() {
        // do nothing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_guided_today_tab, container, false)

    override fun onResume() {
        super.onResume()
        viewModel.loadTodayData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupViews()
        animatorDetectorHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Updates the views first, then handles the state. Loaded submits the groups and colours the
     * status bar from the first group, or kaiaLightBlue when the list is empty. It then marks a
     * pending visibility report and returns before the default colour is applied. Retry shows the
     * error text and Idle does nothing more, and both then fall through to kaiaLightBlue. Any
     * other state leaves the colour unchanged.
     */
    private fun applyTilesState(state: TodayState) {
        updateViewVisibility(state)
        when (state) {
            is TodayState.Loaded -> {
                tilesGroupAdapter.submitList(state.groups)
                val firstGroupColor = state.groups.firstOrNull()?.color
                setActivityColor(firstGroupColor
                    ?: ContextCompat.getColor(requireContext(), R.color.kaiaLightBlue))
                viewModel.stopPerformanceMonitoring()
                pendingGroupUpdate = true
                return
            }
            is TodayState.Retry -> {
                requireView().findViewById<TextView>(R.id.todayErrorDescription).text =
                    getString(state.messageRes)
                viewModel.stopPerformanceMonitoring()
            }
            TodayState.Idle -> {
                // only the default color below applies
            }
            else -> return
        }
        setActivityColor(
            ContextCompat.getColor(requireContext(), R.color.kaiaLightBlue)
        )
    }

    private fun openAudioCard(data: ExpandedData) {
        startActivity(AudioCardActivity.createIntent(requireContext(), data))
    }

    private fun openCheckupExpanded(data: CheckupExpandedData) {
        startActivity(CheckupExpandedActivity.createIntent(requireContext(), data))
    }

    private fun openCourseEnrollment() {
        startActivity(Intent(context, CourseEnrollmentActivity::class.java))
    }

    private fun openEduCard(data: ExpandedData) {
        startActivity(EduCardActivity.createIntent(requireContext(), data))
    }

    private fun openExtendPhysCardExpanded(data: ExtendPhysCardData) {
        startActivity(
            ExtendPhysCardExpandedActivity.createIntent(requireActivity(), data)
        )
    }

    private fun openWarmupCard(data: ExpandedData) {
        startActivity(WarmupCardActivity.createIntent(requireContext(), data))
    }

    private fun openPhysCard(data: ExpandedData) {
        startActivity(PhysCardActivity.createIntent(requireActivity(), data))
    }

    private fun openVideoComponent(data: UniversalCardComponentData) {
        startActivity(VideoComponentActivity.createIntent(requireActivity(), data))
    }

    /**
     * Does nothing when the host activity is not a CustomActivity.
     */
    private fun setActivityColor(colorFromServer: Int) {
        (requireActivity() as? CustomActivity)?.applyStatusBar(colorFromServer)
    }

    /**
     * Loaded shows the list and hides the top background. Idle shows the background and the
     * loading animation. Retry shows the background and the retry group. The list becomes
     * INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private fun updateViewVisibility(state: TodayState) {
        requireView().findViewById<View>(R.id.group_recycler_view).visibility =
            if (state is TodayState.Loaded) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<View>(R.id.background_top_container).visibility =
            if (state is TodayState.Loaded) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<View>(R.id.loading_animation).visibility =
            if (state is TodayState.Idle) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.retry_group).visibility =
            if (state is TodayState.Retry) View.VISIBLE else View.GONE
    }

    /**
     * Sums dy over each gesture and, when scrolling goes idle, reports the direction, edges and
     * visible tiles, then starts a new sum. A net sum of zero or less counts as scrolling up, so
     * dy of +120 and then -200 gives -80, which is up. A settle with no onScrolled calls also
     * gives up. With an empty adapter the last completely visible position is NO_POSITION, which
     * is -1, and that equals itemCount - 1, so isBottom is true while isTop is false.
     */
    abstract inner class VerticalLinearScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val adapter: RecyclerView.Adapter<*>
    ) : RecyclerView.OnScrollListener() {

        init {
            // Construction throws IllegalArgumentException for a horizontal layout manager.
            require(layoutManager.orientation == RecyclerView.VERTICAL) {
                "Please use that class only for vertical linear layout manager"
            }
        }

        /**
         * Null means no movement since the last idle state.
         */
        private var scrollOffset: Int? = null

        abstract fun onScrollSettled(scrolledUp: Boolean, isBottom: Boolean, isTop: Boolean)

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val isTop =
                    layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                val isBottom = layoutManager.findLastCompletelyVisibleItemPosition() ==
                        adapter.itemCount - 1
                onScrollSettled((scrollOffset ?: 0) <= 0, isBottom, isTop)
                scrollOffset = null
                refreshVisibleTiles()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The first dy after a reset starts the sum.
            scrollOffset = scrollOffset?.plus(dy) ?: dy
        }
    }

    /**
     * Sends each settled scroll to the view model's visibility tracking.
     */
    private inner class TilesScrollListener(
        layoutManager: LinearLayoutManager,
        adapter: TodayTilesGroupAdapter
    ) : VerticalLinearScrollListener(layoutManager, adapter) {

        override fun onScrollSettled(scrolledUp: Boolean, isBottom: Boolean, isTop: Boolean) {
            viewModel.trackVisibilityEvent(scrolledUp, isBottom, isTop)
        }
    }

    /**
     * The retry button calls reloadTodayData, not the loadTodayData used on resume and refresh.
     */
    private fun setupViews() {
        setupRecyclerView()
        requireView().findViewById<View>(R.id.todayErrorRetryButton)
            .setOnClickListener { viewModel.reloadTodayData() }
    }

    /**
     * Each card event opens its activity. scrollResetEvent re-reports visible tiles, and
     * resetEvent opens course enrollment.
     */
    private fun observeViewModel() {
        viewModel.screenState.observe(viewLifecycleOwner, ::applyTilesState)
        viewModel.audioCardData.observe(viewLifecycleOwner, ::openAudioCard)
        viewModel.checkupData.observe(viewLifecycleOwner, ::openCheckupExpanded)
        viewModel.warmupCardData.observe(viewLifecycleOwner, ::openWarmupCard)
        viewModel.universalCardData.observe(viewLifecycleOwner, ::openVideoComponent)
        viewModel.scrollResetEvent.observe(viewLifecycleOwner) { refreshVisibleTiles() }
        viewModel.eduCardData.observe(viewLifecycleOwner, ::openEduCard)
        viewModel.physCardData.observe(viewLifecycleOwner, ::openPhysCard)
        viewModel.extendPhysCardData.observe(viewLifecycleOwner, ::openExtendPhysCardExpanded)
        viewModel.resetEvent.observe(viewLifecycleOwner) { openCourseEnrollment() }
    }

    /**
     * Uses requireView, so it must only run while the view exists.
     */
    private fun refreshVisibleTiles() {
        val groupRecycler = requireView().findViewById<RecyclerView>(R.id.group_recycler_view)
        reportVisibleItems(groupRecycler, tilesGroupAdapter)
    }

    /**
     * Every finished item animation drops any queued check and queues a new one, so the check runs
     * 100 ms after the last animation in a burst.
     */
    private fun scheduleVisibilityCheck() {
        animatorDetectorHandler.removeCallbacksAndMessages(null)
        animatorDetectorHandler.postDelayed({ checkAnimationsFinished() }, 100)
    }

    /**
     * Reports visibility only when the list has stopped animating and a load is pending. If the
     * list is still animating, nothing is queued here, and the next finished animation queues
     * another check.
     */
    private fun checkAnimationsFinished() {
        if (isDetached) return
        val view = view
        val groupRecycler = view?.findViewById<RecyclerView>(R.id.group_recycler_view)
        val isAnimating = groupRecycler?.isAnimating.isNotFalse()
        if (!isAnimating && pendingGroupUpdate) {
            pendingGroupUpdate = false
            refreshVisibleTiles()
        }
    }

    /**
     * Walks the carousel's visible positions and keeps the tiles whose views pass the visibility
     * threshold. NO_POSITION, as in an empty carousel, gives an empty list, and positions without
     * a laid-out view are skipped.
     */
    private fun collectVisibleItems(
        carouselRecyclerView: RecyclerView,
        adapter: SmallTileAdapter
    ): List<SmallTile> {
        val visibleItems = mutableListOf<SmallTile>()
        val layoutManager = carouselRecyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (firstVisible != RecyclerView.NO_POSITION)
            for (position in firstVisible..lastVisible) {
                val itemView = layoutManager.findViewByPosition(position)
                if (itemView != null && isViewSufficientlyVisible(itemView)) {
                    visibleItems.add(adapter.getSmallTile(position))
                }
            }
        return visibleItems
    }

    /**
     * A view fully clipped from the screen fails at once. Otherwise both visible width and visible
     * height must exceed the threshold share. For a view 300 px wide the limit is 199.8, so 200
     * visible pixels pass and 199 fail.
     */
    private fun isViewSufficientlyVisible(itemView: View): Boolean {
        val drawingRect = Rect()
        if (!itemView.getGlobalVisibleRect(drawingRect)) return false
        val isVisibleHorizontally =
            (drawingRect.right - drawingRect.left) > itemView.width * VISIBILITY_THRESHOLD
        val isVisibleVertically =
            (drawingRect.bottom - drawingRect.top) > itemView.height * VISIBILITY_THRESHOLD
        return isVisibleHorizontally && isVisibleVertically
    }

    /**
     * For each visible group that passes the threshold, a big tile is tracked directly. A carousel
     * is tracked with the small tiles that are visible inside it, and other group types are
     * ignored. Both the layout manager and the carousel adapter are cast, so they must be a
     * LinearLayoutManager and a SmallTileAdapter.
     */
    private fun reportVisibleItems(recyclerView: RecyclerView, adapter: TodayTilesGroupAdapter) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return
        for (position in firstVisible..lastVisible) {
            val itemView = layoutManager.findViewByPosition(position) ?: continue
            // A group that fails the threshold is skipped, and later groups in the range are still
            // checked on this pass.
            if (!isViewSufficientlyVisible(itemView)) continue
            when (val group = adapter.getItemAt(position)) {
                is BigTileViewGroup -> viewModel.trackBigTileVisible(group)
                is HorizontalCarouselTileViewGroup -> {
                    val carouselRecyclerView = itemView.findViewById<RecyclerView>(R.id.horizontal_recycler_view)
                    val carouselAdapter = carouselRecyclerView.adapter as SmallTileAdapter
                    val visibleItems = collectVisibleItems(carouselRecyclerView, carouselAdapter)
                    viewModel.trackSmallTilesVisible(group, visibleItems)
                }
                else -> Unit
            }
        }
    }

    /**
     * Wires the list so that item animations queue the visibility check and settled scrolls report
     * through TilesScrollListener. The adapter field is assigned here, before the list is
     * attached.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.group_recycler_view).apply {
            this.layoutManager = layoutManager
            itemAnimator = object : BaseItemAnimator() {
                override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
                    scheduleVisibilityCheck()
                }
            }
            tilesGroupAdapter = TodayTilesGroupAdapter(viewModel)
            adapter = tilesGroupAdapter
            addOnScrollListener(
                TilesScrollListener(
                    layoutManager,
                    tilesGroupAdapter
                )
            )
        }
    }

    companion object {
        // Share of a view's width and height that has to be on screen for it to count as seen
        private const val VISIBILITY_THRESHOLD = 0.666f
    }
}
