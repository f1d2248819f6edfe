/*
 * Builds a TherapyWeekViewModel with its use-case dependencies, observes its LiveData streams and
 * turns each emission into view changes, adapter updates, activity launches or a dialog. Clicks in
 * TherapyWeekAdapter are forwarded to the view model, which answers through event streams that the
 * handlers below act on. The subtitle, calendar and calendar-message handlers switch the same
 * three header views, so the stream that emitted last decides what the header shows. The order of
 * calls matters: onCreate creates the view model and its observers, onViewCreated sets up the
 * toolbar and recycler before calling init, and onStart then refreshes the day data.
 */
package com.dorbeno.app.view.main.therapyweek

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dorbeno.app.R
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.ApplicationContextManager
import com.dorbeno.app.manager.CoachSessionHolder
import com.dorbeno.app.manager.DataManager
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.ResourceDownloadScheduler
import com.dorbeno.app.usecase.CheckupState
import com.dorbeno.app.usecase.CheckupUseCaseImpl
import com.dorbeno.app.usecase.DrawableFactory
import com.dorbeno.app.usecase.TherapyWeekUseCaseImpl
import com.dorbeno.app.usecase.WeekDataSource
import com.dorbeno.app.usecase.WeekDataUseCase
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.BaseFragment
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.ResourceProvider
import com.dorbeno.app.utils.SpacingItemDecoration
import com.dorbeno.app.view.dialogs.KaiaBasicsLockedDialog
import com.dorbeno.app.view.general.ActivityCalendarView
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.DownloadResourcesSchedulerImpl
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import com.dorbeno.app.view.main.checkups.CheckupExpandedActivity
import com.dorbeno.app.view.main.checkups.CheckupExpandedData
import com.dorbeno.app.view.main.checkups.KaiaBasicsExpandedActivity
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import com.dorbeno.app.view.main.api

class TherapyWeekFragment : BaseFragment() {

    /**
     * Supplies the view model to ViewModelProvider, preferring the creator lambda. The cast to T
     * only checks against the erased ViewModel bound, so a creator's result always passes it, and
     * the reflective branch runs only when creator is null.
     */
    class ViewModelFactory(
        private val creator: (() -> TherapyWeekViewModel)? = null
    ) : ViewModelProvider.Factory {

        // Without a creator the view model is built reflectively
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return creator?.invoke() as? T
                ?: TherapyWeekViewModel::class.java.newInstance() as T
        }
    }

    /**
     * Assigned in setupRecycler during onViewCreated, so handleDays depends on the view already
     * being set up.
     */
    private lateinit var adapter: TherapyWeekAdapter
    /**
     * Assigned in onCreate, before any lifecycle callback below reads it.
     */
    private lateinit var viewModel: TherapyWeekViewModel
    override val screenName: String? = "training.therapyweek"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda runs only when the provider must build a new instance, so the use case and
        // its dependencies are not rebuilt while a stored view model is returned.
        val viewModelFactory = ViewModelFactory {
            TherapyWeekViewModel(
                TherapyWeekUseCaseImpl(
                    ApplicationContextManager(requireActivity()),
                    GlobalContext.api,
                    CoachSessionHolder,
                    DataManager,
                    GlobalContext,
                    WeekDataUseCase(WeekDataSource()),
                    DownloadResourcesSchedulerImpl(
                        ResourceDownloadScheduler(requireContext()),
                        AppPreferences
                    ),
                    GlobalContext.getCardOffersUseCase,
                    CheckupUseCaseImpl(GlobalContext.api),
                    ResourceProvider,
                    DrawableFactory(ResourceProvider),
                    Events
                )
            )
        }
        // If the App returns a factory for this class, it replaces the locally built one.
        // Otherwise the elvis falls back to viewModelFactory.
        val factory = (requireActivity().application as App).run {
            getViewModelFactory(TherapyWeekViewModel::class.java, viewModelFactory)
        } ?: viewModelFactory
        // Scoped to this fragment, so the view model lives until the fragment is finally
        // destroyed.
        viewModel = ViewModelProvider(this, factory).get(TherapyWeekViewModel::class.java)

        // Observers use the fragment as lifecycle owner, and every handler that touches the UI
        // reaches its views through requireView.
        viewModel.weekTitle.observe(this) { handleTitle(it) }
        viewModel.weekSubtitle.observe(this) { handleSubtitle(it) }
        viewModel.dayStatus.observe(this) { handleCalendar(it) }
        viewModel.rangeLabel.observe(this) { handleCalendarMessage(it) }
        viewModel.dayItems.observe(this) { handleDays(it) }
        viewModel.loading.observe(this) { handleProgress(it) }
        // trackingEvent carries the label of the tapped button, which handleScheduleClick passes
        // on as the tracking label.
        viewModel.trackingEvent.observe(this) { handleScheduleClick(it) }
        viewModel.todayItem.observe(this) { handleTodayClick(it) }
        viewModel.checkupItem.observe(this) { handleCheckupClick(it) }
        // The emitted value is ignored. Each emission just opens the locked dialog.
        viewModel.retryEvent.observe(this) { handleLockedPopup() }
        viewModel.checkupData.observe(this) { handleBasicsData(it) }
        viewModel.completedFlag.observe(this) { handleEventsFlag(it) }

        // False when the host is not MainActivity or when it reports no pending items. It is set
        // before onViewCreated calls init.
        viewModel.hasPendingItems = (activity as? MainActivity)?.hasPendingItems() == true

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_therapy_week, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the therapy day and checkup screens. On the
        // first start it comes after init, which onViewCreated has already called.
        viewModel.refreshDayData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecycler()
        // Called only after the recycler has its adapter, so the first dayItems emission can reach
        // adapter.setItems.
        viewModel.init()
    }

    private fun handleEventsFlag(flag: Boolean) {
        // Forwards the view model's completed flag to the shared Events object.
        Events.setCompletedFlag(flag)
    }

    /**
     * Header mode with a plain subtitle: the calendar and its subtitle are hidden.
     */
    private fun handleSubtitle(text: String) {
        requireView().findViewById<TextView>(R.id.subtitle).visibility = View.VISIBLE
        requireView().findViewById<ActivityCalendarView>(R.id.activity_calendar).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.calendar_subtitle).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.subtitle).text = text
    }

    /**
     * The toolbar and the collapsing layout both get the title, so it shows in the expanded and
     * collapsed states.
     */
    private fun handleTitle(title: String) {
        requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title = title
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title =
            title
    }

    private fun setupToolbar() {
        setupCollapsingToolbar(
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
        )
        // Clears the toolbar title and copies that empty value into the collapsing layout, so no
        // title appears until weekTitle emits.
        requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title = ""
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout).title =
            requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title
    }

    private fun setupCollapsingToolbar(collapsingToolbarLayout: CollapsingToolbarLayout) {
        // The same colour is used expanded and collapsed, so the title does not change colour
        // while the bar collapses.
        val titleColor = ContextCompat.getColor(requireContext(), R.color.kaiaMidnight)
        collapsingToolbarLayout.setExpandedTitleColor(titleColor)
        collapsingToolbarLayout.setCollapsedTitleTextColor(titleColor)
    }

    private fun setupRecycler() {
        requireView()
            .findViewById<RecyclerView>(R.id.days_recycler_view).itemAnimator =
            DefaultItemAnimator()
        // Adds a new decoration on each call. Because this runs once per created view, each fresh
        // RecyclerView gets exactly one.
        requireView().findViewById<RecyclerView>(R.id.days_recycler_view).addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.kaia_spacing_24))
        )
        requireView().findViewById<RecyclerView>(R.id.days_recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        // The listener only forwards to the view model. The Kaia Basics click maps to
        // onCheckupDayClicked, and reload maps to reload.
        adapter =
            TherapyWeekAdapter(
                object : TherapyWeekAdapter.Listener {
                    override fun onTodayClick(todayDayItem: TodayDayItem) {
                        viewModel.onTodayClicked(todayDayItem)
                    }

                    override fun onCheckupClick(item: CheckupDayItem) {
                        viewModel.onCheckupClicked(item)
                    }

                    override fun onKaiaBasicsClick(kaiaBasicCheckupDayItem: KaiaBasicCheckupDayItem) {
                        viewModel.onCheckupDayClicked(kaiaBasicCheckupDayItem)
                    }

                    override fun onWeekViewed() {
                        viewModel.trackWeekView()
                    }

                    override fun onWeekClosed() {
                        viewModel.trackWeekClose()
                    }

                    override fun onReload() {
                        viewModel.reload()
                    }
                }
            )
        requireView().findViewById<RecyclerView>(R.id.days_recycler_view).adapter = adapter
    }

    /**
     * Calendar mode: the plain subtitle is hidden, the calendar and its subtitle are shown. Each
     * emission replaces the calendar's click listener, so a tap always calls trackRefresh once.
     */
    private fun handleCalendar(status: DayStatus) {
        requireView().findViewById<TextView>(R.id.subtitle).visibility = View.GONE
        requireView().findViewById<ActivityCalendarView>(R.id.activity_calendar).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.calendar_subtitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.calendar_subtitle).text = status.subtitle
        requireView().findViewById<ActivityCalendarView>(R.id.activity_calendar).setDayData(
            status.dayData
        )
        requireView().findViewById<ActivityCalendarView>(R.id.activity_calendar).setOnClickListener {
            viewModel.trackRefresh()
        }
    }

    /**
     * The expanded screen shows the checkup under the plain checkup title.
     */
    private fun handleCheckupClick(item: CheckupDayItem) {
        // Started without a request code, so the fragment gets no result back from this screen.
        startActivity(
            CheckupExpandedActivity.createIntent(
                requireContext(),
                CheckupExpandedData(
                    ExpandedInformation(
                        getString(R.string.therapy_week__label__checkup),
                        null,
                        ContextCompat.getColor(requireContext(), R.color.kaiaLightBlue)
                    ),
                    item.checkup
                )
            )
        )
    }

    /**
     * Message mode: both the plain subtitle and the calendar are hidden, and only the calendar
     * subtitle shows the range label.
     */
    private fun handleCalendarMessage(message: String) {
        requireView().findViewById<TextView>(R.id.subtitle).visibility = View.GONE
        requireView().findViewById<ActivityCalendarView>(R.id.activity_calendar).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.calendar_subtitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.calendar_subtitle).text = message
    }

    /**
     * Replaces the adapter's content with the full list on each emission.
     */
    private fun handleDays(list: List<TherapyWeekItem>) {
        adapter.setItems(list)
    }

    private fun handleBasicsData(basicsData: BasicCheckupData) {
        // Request code 4 keeps this launch apart from the therapy day launch, which uses 3.
        startActivityForResult(
            KaiaBasicsExpandedActivity.createIntent(
                requireContext(),
                basicsData,
                false
            ), 4
        )
    }

    private fun handleLockedPopup() {
        // The tracking event is sent before the dialog opens, with the screen given as the label.
        Events.trackEvent("checkup.kaia_basics.locked.popup", label = "therapy_week")
        // The class name is used as the tag under which the fragment manager registers the dialog.
        KaiaBasicsLockedDialog.newInstance(false)
            .show(parentFragmentManager, KaiaBasicsLockedDialog::class.java.name)
    }

    private fun handleProgress(showProgress: Boolean) {
        // INVISIBLE keeps the bar's layout space, so hiding it does not shift the views around it.
        requireView().findViewById<ProgressBar>(R.id.progress).visibility =
            if (showProgress) View.VISIBLE else View.INVISIBLE
    }

    private fun handleTodayClick(item: TodayDayItem) {
        // Request code 3 identifies a return from the therapy day screen.
        startActivityForResult(
            TherapyDayActivity.createIntent(requireContext(), item),
            3
        )
    }

    private fun handleScheduleClick(button: String) {
        // Tracks the tapped button, then opens the question flow in its training schedule mode
        // without discard.
        Events.trackEvent("therapy_schedule", label = button)
        startActivity(
            QuestionActivity.createIntent(
                requireContext(),
                QuestionAdapter.AdapterTypes.TRAINING_SCHEDULE_WITHOUT_DISCARD
            )
        )
    }

}
