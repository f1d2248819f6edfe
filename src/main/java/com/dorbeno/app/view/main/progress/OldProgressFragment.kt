/*
 * Drives a progress screen that greets the current user by time of day, shows a week calendar of
 * their training schedule and draws two level graphs from loaded metrics. onCreate builds the view
 * model and observes its dialog requests, and onCreateView inflates the layout and wires the
 * toolbar, scroll elevation and the user and metric observers. Each user emission flows through
 * bindUser into the calendar and the header, and the header swaps the background and starts the
 * time-of-day animations only when the period changes. The fields rootView, lastMode and
 * scrollChangedListener are set while the view exists and are released in onDestroyView.
 */
package com.dorbeno.app.view.main.progress

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.repository.MetricRepository
import com.dorbeno.app.model.Metric
import com.dorbeno.app.model.User
import com.dorbeno.app.model.WeekDay
import com.dorbeno.app.usecase.MetricUseCaseImpl
import com.dorbeno.app.usecase.ProgressDataSource
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.AnimationHelper
import com.dorbeno.app.utils.BaseFragment
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.DialogLauncher
import com.dorbeno.app.view.dialogs.VisitDoctorDialog
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter

import kotlinx.android.synthetic.main.fragment_old_progress.*
import kotlinx.android.synthetic.main.fragment_old_progress.view.*

import java.text.SimpleDateFormat
import java.util.Calendar

class OldProgressFragment : BaseFragment() {

    companion object {
        /**
         * The three periods of the day that pick the greeting, the background image and the
         * foreground animation.
         */
        enum class MODE {
            MORNING, AFTERNOON, EVENING
        }
    }

    override val screenName: String? = "you.progress"

    private lateinit var rootView: View

    private lateinit var viewModel: ProgressViewModel

    /**
     * Holds the period last applied to the background, so later user emissions in the same period
     * don't restart the animators. It is null until the first bindHeader call and again after
     * onDestroyView.
     */
    private var lastMode: MODE ?= null

    /**
     * Kept so onDestroyView can remove the exact listener that onCreateView added to the scroll
     * view's tree observer.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    private fun getTimeOfDay(): MODE {
        val calendar = Calendar.getInstance();
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        // Hours 0 to 11 are morning, 12 to 17 are afternoon and 18 to 23 fall to evening. For
        // example, 17:59 gives AFTERNOON and 18:00 gives EVENING.
        return if(currentHour in 0..11) {
            MODE.MORNING
        }
        else if(currentHour in 12..17) {
            MODE.AFTERNOON
        }
        else {
            MODE.EVENING
        }

    }

    /**
     * Stops any view Animation on each view and nulls its animation field; the afternoon branch
     * checks that field to decide whether a cloud still needs its animator.
     */
    private fun clearAnimations(views: Array<View>){
        views.forEach { view ->
            view.clearAnimation()
            view.animation = null
        }
    }

    /**
     * The mode's foreground views are made visible and the rest gone, then the other modes' views
     * are cleared before this mode's animators start.
     */
    private fun updateTimeOfDayViews(
        mode: MODE
    ){
        foreground_morning.visibility = if (mode == MODE.MORNING) View.VISIBLE else View.GONE
        foreground_afternoon_cloud_large.visibility = if (mode == MODE.AFTERNOON) View.VISIBLE else View.GONE
        foreground_afternoon_cloud_xlarge.visibility = if (mode == MODE.AFTERNOON) View.VISIBLE else View.GONE
        foreground_afternoon_cloud_small.visibility = if (mode == MODE.AFTERNOON) View.VISIBLE else View.GONE
        foreground_afternoon_cloud_xsmall.visibility = if (mode == MODE.AFTERNOON) View.VISIBLE else View.GONE
        foreground_evening.visibility = if (mode == MODE.EVENING) View.VISIBLE else View.GONE

        when (mode) {
            MODE.MORNING -> {
                clearAnimations(arrayOf(
                    foreground_evening,
                    foreground_afternoon_cloud_large,
                    foreground_afternoon_cloud_xlarge,
                    foreground_afternoon_cloud_small,
                    foreground_afternoon_cloud_xsmall,
                ))
                // The sun pulses between 0.9 and 1.1 scale on both axes through two separate
                // animators with the same duration.
                AnimationHelper.createPropertyAnimator(foreground_morning, 5000L, "scaleX", 0.9f, 1.1f).start()
                AnimationHelper.createPropertyAnimator(foreground_morning, 5000L, "scaleY", 0.9f, 1.1f).start()
            }
            MODE.AFTERNOON -> {
                clearAnimations(arrayOf(
                    foreground_evening,
                    foreground_morning
                ))
                // A cloud's move-across animator starts only while the cloud has no view Animation
                // attached. Each cloud gets its own duration and fraction argument, so the four
                // clouds don't move in step.
                if(foreground_afternoon_cloud_large.animation == null) {
                    AnimationHelper.createMoveAcrossAnimator(
                        foreground_afternoon_cloud_large,
                        foreground_container,
                        80000,
                        0.75f
                    )
                        .start()
                }
                if(foreground_afternoon_cloud_xlarge.animation == null) {
                    AnimationHelper.createMoveAcrossAnimator(
                        foreground_afternoon_cloud_xlarge,
                        foreground_container,
                        70000,
                        0.25f
                    )
                        .start()
                }
                if(foreground_afternoon_cloud_small.animation == null) {
                    AnimationHelper.createMoveAcrossAnimator(
                        foreground_afternoon_cloud_small,
                        foreground_container,
                        50000,
                        0.3f
                    )
                        .start()
                }
                if(foreground_afternoon_cloud_xsmall.animation == null) {
                    AnimationHelper.createMoveAcrossAnimator(
                        foreground_afternoon_cloud_xsmall,
                        foreground_container,
                        40000,
                        0.2f
                    )
                        .start()
                }
            }
            MODE.EVENING -> {
                clearAnimations(arrayOf(
                    foreground_morning,
                    foreground_afternoon_cloud_large,
                    foreground_afternoon_cloud_xlarge,
                    foreground_afternoon_cloud_small,
                    foreground_afternoon_cloud_xsmall,
                ))
                // Evening adds a rotation between -10 and 5 degrees on top of the same scale pulse
                // used in the morning.
                AnimationHelper.createPropertyAnimator(foreground_evening, 5000L, "scaleX", 0.9f, 1.1f).start()
                AnimationHelper.createPropertyAnimator(foreground_evening, 5000L, "scaleY", 0.9f, 1.1f).start()
                AnimationHelper.createPropertyAnimator(foreground_evening, 5000L, "rotation", -10f, 5f).start()
            }
        }
    }


    // Caps the calendar circles at the maximum width, once the calendar has been laid out
    private fun sizeCalendarCircles(){
        // The sizes can be read right away only after a finished layout with no pending request;
        // otherwise the work waits for the next layout change.
        if(ViewCompat.isLaidOut(rootView.calendar_container) && !rootView.calendar_container.isLayoutRequested){
            rootView.calendar_container.children.forEach {
                val layoutParams = it.circular_progress.layoutParams
                // Each circle becomes square at its measured width capped by
                // maxCalendarCircleWidth. For example, a measured width of 200 px with a cap of
                // 150 px gives 150×150, and a measured width of 120 px stays 120×120.
                layoutParams.width = Math.min(it.circular_progress.measuredWidth, resources.getDimensionPixelSize(R.dimen.maxCalendarCircleWidth))
                layoutParams.height = layoutParams.width
                it.circular_progress.layoutParams = layoutParams
            }
        }else {
            rootView.calendar_container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before it resizes anything, so the layout pass
                    // caused by the new params doesn't run it again.
                    view?.removeOnLayoutChangeListener(this)
                    getRootView().calendar_container.children.forEach {
                        val layoutParams = it.circular_progress.layoutParams
                        layoutParams.width = Math.min(
                            it.circular_progress.measuredWidth,
                            resources.getDimensionPixelSize(R.dimen.maxCalendarCircleWidth)
                        )
                        layoutParams.height = layoutParams.width
                        it.circular_progress.layoutParams = layoutParams
                    }
                }
            })
        }
    }

    /**
     * Creates ProgressViewModel from the given initializer. With a null initializer it falls back
     * to reflection, which needs a public no-argument constructor.
     */
    class ViewModelFactory(
        private val initializer: (() -> ProgressViewModel)?,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (initializer != null) {
                @Suppress("UNCHECKED_CAST")
                return initializer.invoke() as T
            }

            @Suppress("UNCHECKED_CAST")
            return ProgressViewModel::class.java.newInstance() as T
        }
    }

    /**
     * Dialog requests are observed with the fragment itself as owner, so they are delivered while
     * the fragment is alive, not just while its view is.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = ViewModelFactory({
            ProgressViewModel(
                ProgressDataSource()
            )
        })
        (requireActivity().application as App).registerViewModelFactory(ProgressViewModel::class.java, factory)
        viewModel = ViewModelProviders.of(this, factory).get(ProgressViewModel::class.java)


        viewModel.confirmDialogRequests().observe(this) {
            showConfirmDialog(it)
        }
        viewModel.visitDoctorDialogRequests().observe(this) {
            showVisitDialog(it)
        }
    }

    private fun showVisitDialog(request: DialogRequest){
        val dialog = VisitDoctorDialog()
        dialog.showDialog(parentFragmentManager)
        // When the visit dialog is dismissed, the request's type and value are passed back to the
        // view model with the flag true.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            viewModel.onVisitDoctorDialogDismissed(request.type, request.value, true)
        })
    }

    private fun showConfirmDialog(request: DialogRequest){
        DialogLauncher.show(requireActivity(), request.type, request.value)
    }

    /**
     * Gives anonymous listeners access to the inflated layout. It throws if called before
     * onCreateView has assigned rootView.
     */
    fun getRootView(): View {
        return rootView
    }

    private fun populateCalendar(
        user: User
    ){
        val weekDays = WeekDay.getAllDaysSorted()

        // The "dd" pattern renders each date as a two-digit day of the month, in the app locale.
        val dateFormat = SimpleDateFormat("dd", Utils.getAppLocale())
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = WeekDay.getFirstDayOfWeek()
        // The calendar moves to the first weekday of the current week, then advances one day per
        // child. For example, with a Monday start and today a Wednesday the 10th, the children
        // show 08 to 14, and Calendar handles month rollover.
        cal[Calendar.DAY_OF_WEEK] = WeekDay.getFirstDayOfWeek()
        // Child index i is paired with weekDays[i], so the container must not have more children
        // than that list.
        rootView!!.calendar_container.children.forEachIndexed { index, linearLayout ->
            val weekDay = weekDays[index]
            linearLayout.date.text = dateFormat.format(cal.time)
            linearLayout.weekday.text = resources.getString(weekDay.getShortStringId(requireContext()))
            linearLayout.weekday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (Utils.isSameDay(cal, Calendar.getInstance())) R.color.kaiaOcean else R.color.kaiaGrey_50
                )
            )
            linearLayout.circular_progress.setDegree(0f)
            // A circle shows only where the schedule maps the day to true. A null schedule or a
            // missing day hides it with INVISIBLE, which keeps the space so the columns stay
            // aligned.
            linearLayout.circular_progress.visibility = if(user.trainingSchedule?.get(weekDay) == true) View.VISIBLE else View.INVISIBLE
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Tapping anywhere on the calendar opens the training-schedule questions.
        rootView!!.calendar_container.setOnClickListener {
            startActivity(QuestionActivity.newIntent(requireContext(), QuestionAdapter.AdapterTypes.TRAINING_SCHEDULE_WITHOUT_DISCARD))
        }

    }

    private fun bindUser(user: User){
        populateCalendar(user)
        bindHeader(user)
    }

    private fun bindHeader(user: User){
        val mode = getTimeOfDay()

        rootView!!.name.text = resources.getString(
            when (mode) {
                MODE.MORNING -> R.string.generic__label__good_morning_user_name
                MODE.AFTERNOON -> R.string.generic__label__good_day_user_name
                MODE.EVENING -> R.string.generic__label__good_evening_user_name
            }
            , user.profile.firstName
        )

        // The active-day count is passed twice, once to pick the plural form and once as the
        // format argument.
        rootView!!.completed_days.text = resources.getQuantityString(
            R.plurals.progress__label__you_completed_n_days_pluralized,
            user.state.activeDays,
            user.state.activeDays
        )

        // Assigning lastMode before the work means a second emission in the same period skips both
        // the background swap and the animation restart.
        if(lastMode != mode) {
            lastMode = mode
            rootView!!.background_image.setImageResource(
                when (mode) {
                    MODE.MORNING -> R.drawable.progress_background_morning
                    MODE.AFTERNOON -> R.drawable.progress_background_afternoon
                    MODE.EVENING -> R.drawable.progress_background_evening
                }
            )

            // Posting defers the foreground update until after onCreateView has returned. The
            // synthetic accessors used in updateTimeOfDayViews look up views through the
            // fragment's view, which is not yet set during the first bind.
            rootView?.post(object : Runnable {
                override fun run() {
                    updateTimeOfDayViews(
                        mode
                    )
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.fragment_old_progress, container, false)

        rootView!!.toolbar.title = resources.getString(R.string.progress__tabbar__title__progress)

        // Inflate a menu to be displayed in the toolbar
        rootView!!.toolbar.inflateMenu(R.menu.progress_tab)
        rootView!!.toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // The settings item opens SettingsActivity with request code 1 and consumes the
                // click. Any other item goes to the base options handler.
                return when (item != null && item.itemId == R.id.settings) {
                    true -> {
                        val intent = Intent(activity, SettingsActivity::class.java)
                        startActivityForResult(intent, 1)
                        true
                    }
                    false -> super@OldProgressFragment.onOptionsItemSelected(item)
                }
            }
        })

        rootView!!.scroll_view.viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                // The toolbar is lifted once the content has scrolled more than 10 px. For
                // example, scrollY 11 gives the elevation dimension and scrollY 10 gives 0.
                val elevation = if (getRootView().scroll_view.scrollY > 10) {
                    resources.getDimension(R.dimen.elevation)
                } else {
                    0f
                }
                getRootView().toolbar.elevation = elevation
            }
        }.also { scrollChangedListener = it })

        sizeCalendarCircles()


        // This one use case instance serves both observers, so the metrics it loads are the ones
        // read by the metrics() observer below.
        val metricUseCase = MetricUseCaseImpl(MetricRepository)
        GlobalContext.currentUser().observe(viewLifecycleOwner, object : Observer<User> {
            override fun onChanged(user: User?) {
                if (user is User) {
                    bindUser(user)

                    // Each non-null user triggers a metrics load. The callback ignores its result,
                    // so the graphs update only through the metrics() observer.
                    metricUseCase.loadMetrics { metricArray ->}
                }
            }
        })

        metricUseCase.metrics().observe(viewLifecycleOwner, object : Observer<List<Metric>>{
            override fun onChanged(t: List<Metric>?) {
                if(t != null){
                    // Both graphs are fed from the same metric list, with pain and sleep levels
                    // selected by the level type and the argument 30.
                    getRootView().back_pain.setValues(
                        metricUseCase.levelValues(30, t, LevelGraphView.LevelType.PAIN_LEVEL)
                    )
                    getRootView().sleep_quality.setValues(
                        metricUseCase.levelValues(30, t, LevelGraphView.LevelType.SLEEP_QUALITY)
                    )
                }
            }
        })

        return rootView!!
    }

    override fun onDestroyView() {
        // Removes the scroll listener from the tree observer before the view goes away. Resetting
        // lastMode lets the next view set its background and start its animations again.
        scrollChangedListener?.let { rootView.scroll_view.viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollChangedListener = null
        lastMode = null
        super.onDestroyView()
    }
}
