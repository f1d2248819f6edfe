/*
 * In onCreate, the fragment builds its view model by hand, wiring a TodayItemsUseCaseImpl from the
 * app context and the lateinit use cases. In onViewCreated, it binds the model's LiveData to a
 * RecyclerView, a loading view and a progress text. Card and checkup selections come back from the
 * model as LiveData values, and the fragment turns each into an expanded screen. The TodayDayItem
 * stored by newInstance is read from the arguments only when a checkup opens. The model also
 * drives reloads through loadTodayItems on resume.
 */
package com.dorbeno.app.view.main.today

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.ResourceDownloadScheduler
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.ui.minicard.TodayAdapter
import com.dorbeno.app.usecase.CardOffersUseCase
import com.dorbeno.app.usecase.CheckupUseCaseImpl
import com.dorbeno.app.usecase.ExpandedInformationUseCaseImpl
import com.dorbeno.app.usecase.PhysDurationUseCaseImpl
import com.dorbeno.app.usecase.RoundsUseCase
import com.dorbeno.app.usecase.StepTrackingUseCaseImpl
import com.dorbeno.app.usecase.TodayItemsUseCaseImpl
import com.dorbeno.app.usecase.today.TodayTilesEvents
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.BackPressHandler
import com.dorbeno.app.view.main.DownloadResourcesSchedulerImpl
import com.dorbeno.app.view.main.checkups.CheckupExpandedActivity
import com.dorbeno.app.view.main.checkups.CheckupExpandedData
import com.dorbeno.app.view.main.therapyweek.TodayDayItem
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.app.view.main.training.audiocard.AudioCardActivity
import com.dorbeno.app.view.main.training.educard.EduCardActivity
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardActivity
import gdpr.GdprAbTestingUseCase
import performance.PerformanceMonitoringUseCase
import android.os.Handler
import android.os.Looper
import com.dorbeno.app.usecase.TodayItemsObserver

/**
 * The linear Today list of one therapy day: a mini card per card offer and the day's checkup. A
 * tap opens the card's expanded screen. The list loads again each time the fragment resumes.
 */
class TodayFragment : HiltTodayFragment(), BackPressHandler {

    /**
     * These lateinit fields must be set before onCreate fetches the view model, because the
     * creator reads them there. An unset one throws UninitializedPropertyAccessException.
     */
    lateinit var gdprABTestingUseCase: GdprAbTestingUseCase

    lateinit var getCardOffersUseCase: CardOffersUseCase

    lateinit var guidedTodayTrackingEventUseCase: TodayTilesEvents

    lateinit var performanceMonitoringUseCase: PerformanceMonitoringUseCase

    lateinit var stepTrackingUseCaseImpl: StepTrackingUseCaseImpl

    private lateinit var viewModel: TodayViewModel

    private lateinit var adapter: TodayAdapter

    override val screenName: String? = "today"

    /**
     * This is read from the arguments on each access. It is null when the fragment was made
     * without newInstance.
     */
    private val todayDayItem: TodayDayItem?
        get() = arguments?.getParcelable(ARG_TODAY_DAY_ITEM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The creator runs only when the provider holds no TodayViewModel for this fragment. After
        // a configuration change, the kept model and its use case are reused and nothing here is
        // built again.
        val creator = {
            val context = requireContext().applicationContext
            val todayItemsUseCase = TodayItemsUseCaseImpl(
                context,
                ExpandedInformationUseCaseImpl(context, context.packageName),
                PhysDurationUseCaseImpl(RoundsUseCase(gdprABTestingUseCase)),
                CheckupUseCaseImpl(GlobalContext.kaiaApi),
                getCardOffersUseCase,
                DownloadResourcesSchedulerImpl(ResourceDownloadScheduler(context), AppPreferences),
                stepTrackingUseCaseImpl
            )
            val mainThread = Handler(Looper.getMainLooper())
            // The use case calls back off the main thread; the view model gets each state on it.
            TodayViewModel(
                TodayItemsObserver { callback ->
                    todayItemsUseCase.observeTodayItems { state -> mainThread.post { callback(state) } }
                },
                guidedTodayTrackingEventUseCase
            )
        }
        // A factory from App wins. When App returns null, the local factory built on the same
        // creator is used.
        val factory = (requireActivity().application as App).getViewModelFactory(
            TodayViewModel::class.java,
            TodayViewModelFactory(creator)
        ) ?: TodayViewModelFactory(creator)
        // The model is scoped to this fragment, so it outlives the fragment's views but not the
        // fragment.
        viewModel = ViewModelProvider(this, factory).get(TodayViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_today, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each new view, while the view model it is given survives view
        // recreation.
        adapter = TodayAdapter(viewModel)
        view.findViewById<RecyclerView>(R.id.today_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TodayFragment.adapter
        }
        // A null value counts as not loading, so the indicator is shown only for true.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            view.findViewById<View>(R.id.today_loading).visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        // A null list becomes an empty one, which clears the rows.
        viewModel.todayItems.observe(viewLifecycleOwner) { items -> adapter.setItems(items.orEmpty()) }
        // progressSummary and progressState both write the same text, so whichever posts last is
        // shown. For example, 2 completed of 5 shows "2/5", and null clears the text.
        viewModel.progressSummary.observe(viewLifecycleOwner) { progress ->
            showProgress(progress?.let { "${it.completed}/${it.total}" })
        }
        viewModel.progressState.observe(viewLifecycleOwner) { progress ->
            showProgress(progress?.let { "${it.completed}/${it.total}" })
        }
        // The first loaded-data event stops the performance measurement started elsewhere.
        viewModel.dataLoadedEvent.observe(viewLifecycleOwner) { performanceMonitoringUseCase.stop() }
        // Each card LiveData below opens its card's screen with the value it carries.
        viewModel.educationCards.observe(viewLifecycleOwner) { startActivity(EduCardActivity.createIntent(requireContext(), it)) }
        viewModel.audioCards.observe(viewLifecycleOwner) { startActivity(AudioCardActivity.createIntent(requireContext(), it)) }
        viewModel.physicalCards.observe(viewLifecycleOwner) { startActivity(PhysCardActivity.createIntent(requireContext(), it)) }
        viewModel.warmupCards.observe(viewLifecycleOwner) { startActivity(WarmupCardActivity.createIntent(requireContext(), it)) }
        viewModel.checkupSelected.observe(viewLifecycleOwner) { openCheckup(it) }
        // init runs only after every observer above is attached.
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, so the first resume also calls loadTodayItems after
        // init.
        viewModel.loadTodayItems()
    }

    /**
     * The list has nothing of its own to close, so the activity handles every back press.
     */
    override fun handleBackPressed(): Boolean = false

    /**
     * view is null once the fragment's view is gone, and then nothing is set.
     */
    private fun showProgress(text: String?) {
        view?.findViewById<TextView>(R.id.today_progress_text)?.text = text
    }

    /**
     * The day's checkup keeps the texts the week gave it; a checkup the week did not know gets the
     * plain checkup title.
     */
    private fun openCheckup(checkup: Checkup) {
        // The fallback has the checkup title, no second value, and the light blue color.
        val information = todayDayItem?.checkupExpandedData?.expandedInformation
            ?: ExpandedInformation(
                getString(R.string.therapy_week__label__checkup),
                null,
                ContextCompat.getColor(requireContext(), R.color.kaiaLightBlue)
            )
        startActivity(CheckupExpandedActivity.createIntent(requireContext(), CheckupExpandedData(information, checkup)))
    }

    /**
     * create ignores modelClass and always returns the creator's model, so this factory must only
     * be asked for TodayViewModel; any other class fails with a ClassCastException where the
     * result is used.
     */
    class TodayViewModelFactory(private val creator: () -> TodayViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
    }

    companion object {
        private const val ARG_TODAY_DAY_ITEM = "TODAY_DAY_ITEM"

        /**
         * TodayDayItem is stored as a Parcelable under ARG_TODAY_DAY_ITEM, the same key
         * todayDayItem reads.
         */
        fun newInstance(todayDayItem: TodayDayItem): TodayFragment = TodayFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_TODAY_DAY_ITEM, todayDayItem) }
        }
    }
}
