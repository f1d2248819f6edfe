/*
 * Shows one tab of the course enrollment screen: the courses for a single Type, with counts of
 * subscribed and available courses. The Type comes from saved state or the fragment arguments and
 * selects the CourseListViewModel that feeds the list. The fragment watches that view model's live
 * data to fill the adapter and counters. It also watches the activity-wide
 * CourseEnrollmentViewModel: that view model receives the item clicks, and its events reload the
 * list or change an item's checked state. In onViewCreated the view model setup must come before
 * the init call, because init reads the type set during setup.
 */
package com.dorbeno.app.view.main.training.courseenrollment

import abtesting.GdprAbTestingUseCase
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.courseenrollment.list.CourseEnrollmentAdapter
import com.dorbeno.app.R
import com.dorbeno.app.usecase.CardOffersUseCase
import com.dorbeno.app.usecase.today.TodayTilesCache
import com.dorbeno.app.utils.Events
import com.dorbeno.app.view.main.training.courseenrollment.adapter.CourseEnrollmentItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_course_list.*
import com.dorbeno.app.view.main.createViewModel

private const val COURSE_TYPE_KEY = "COURSE_TYPE"

@AndroidEntryPoint
class CourseListFragment : HiltCourseListFragmentBase() {

    /**
     * Each constant carries the tracking screen name, the tab title and description resources, and
     * the program category ids it groups.
     */
    enum class Type(
        val trackingScreenName: String,
        val titleStringResId: Int,
        val descriptionStringResId: Int,
        private vararg val categoryIds: Long
    ) {
        KNOWLEDGE(
            "training.programs.edu",
            R.string.programs__label__category_tab_title_know,
            R.string.programs__label__enrollment_description_knowledge,
            3L
        ),
        /**
         * MOVE covers two categories, so MOVE.isProgramCategory(4) and MOVE.isProgramCategory(2)
         * are both true, while KNOWLEDGE.isProgramCategory(4) is false.
         */
        MOVE(
            "training.programs.phys",
            R.string.programs__label__category_tab_title_move,
            R.string.programs__label__enrollment_description_movement,
            2L,
            4L
        ),
        RELAX(
            "training.programs.audio",
            R.string.programs__label__category_tab_title_relax,
            R.string.programs__label__enrollment_description_relaxation,
            1L
        );

        fun isProgramCategory(programCategoryId: Long): Boolean =
            categoryIds.contains(programCategoryId)
    }

    companion object {

        /**
         * Only the ordinal is stored, for example MOVE as 1, and setUpViewModel maps it back
         * through Type.values(). Reordering the constants therefore changes which tab a stored
         * value restores.
         */
        fun newInstance(shownType: Type) = CourseListFragment().apply {
            arguments = Bundle().apply {
                putInt(COURSE_TYPE_KEY, shownType.ordinal)
            }
        }

    }

    @Inject
    lateinit var todayUseCase: TodayTilesCache
    @Inject
    lateinit var courseUseCase: CardOffersUseCase
    @Inject
    lateinit var helper: GdprAbTestingUseCase

    private val courseEnrollmentViewModel by activityViewModels<CourseEnrollmentViewModel>()
    private lateinit var viewModel: CourseListViewModel

    private lateinit var adapter: CourseEnrollmentAdapter

    /**
     * Set only when the host context implements CourseEnrollmentEntryPoint, and otherwise null.
     */
    private var listener: CourseEnrollmentEntryPoint? = null

    private fun setUpRecyclerView() {
        courseList.layoutManager = LinearLayoutManager(requireContext())
        courseList.itemAnimator = DefaultItemAnimator()
        adapter = CourseEnrollmentAdapter(
            { program ->
                courseEnrollmentViewModel.onProgramClicked(program)
            }
        )
        courseList.adapter = adapter
    }

    /**
     * The observers registered here reach adapter only after setUpRecyclerView has assigned it,
     * because LiveData delivers to a view lifecycle owner only once that lifecycle has started.
     */
    private fun setUpViewModel(savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so the arguments are used only when there is
        // no saved bundle at all.
        val courseTypeOrdinal = savedInstanceState?.getInt(COURSE_TYPE_KEY)
            ?: arguments?.getInt(COURSE_TYPE_KEY)
        // If there is no bundle and no arguments, this throws. An ordinal outside the range of
        // Type.values() fails on the array index.
        val courseType = courseTypeOrdinal
            ?.let { Type.values()[it] }
            ?: throw IllegalArgumentException("Impossible to use CourseListFragment without the type")
        viewModel = createViewModel(courseType.name, CourseListViewModel::class.java)
        bindViewModel(viewModel)
        viewModel.loading.observe(viewLifecycleOwner) {
            adapter.showLoading()
        }
        viewModel.courseItems.observe(viewLifecycleOwner) {
            showItems(it)
        }
        viewModel.availableCounts.observe(
            viewLifecycleOwner,
            { adapter.refreshSelection() }
        )
        viewModel.subscribedCounts.observe(
            viewLifecycleOwner,
            { showCounts(it) }
        )
        viewModel.type = courseType

        // Running init again after programs load lets a list that had only posted loading now
        // publish its items.
        courseEnrollmentViewModel.programsLoadedEvent.observe(viewLifecycleOwner) { viewModel.init() }
        // The program that is enrolling is checked, and it is unchecked again once enrollment
        // finishes.
        courseEnrollmentViewModel.enrollingProgramId.observe(viewLifecycleOwner) { adapter.setItemChecked(it, true) }
        courseEnrollmentViewModel.enrolledProgramId.observe(viewLifecycleOwner) { adapter.setItemChecked(it, false) }
    }

    private fun showCounts(data: CourseListViewModel.CounterData) {
        subscribedNumTV.text = data.subscribedNum.toString()
        availableNumTV.text = data.availableNum.toString()
        countsGroup.visibility = View.VISIBLE
    }

    private fun showItems(items: List<CourseEnrollmentItem>) {
        adapter.submitItems(items)
        // Called after every list update, and skipped when the host does not implement the entry
        // point.
        listener?.inject2()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is CourseEnrollmentEntryPoint) {
            context
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_course_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The pager resumes only the current page, so only the visible tab records its screen.
        Events.trackScreen(viewModel.type.trackingScreenName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved state is read before the arguments in setUpViewModel, so the type restored here
        // takes priority there.
        outState.putInt(COURSE_TYPE_KEY, viewModel.type.ordinal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViewModel(savedInstanceState)
        setUpRecyclerView()
        viewModel.init()
    }
}
