/*
 * Shows the coach offering: a tap on the coach button makes the view model load coaches, the
 * loaded list opens the selection activity, and a successful selection is handed back to the view
 * model. How it ends depends on where it sits. Inside a CoachTabListener parent it asks that
 * parent for a new tab state; otherwise it finishes its activity. Loading swaps the button's text
 * for a spinner, and a load error also finishes the activity.
 */
package com.dorbeno.app.view.main.coach.offering

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.model.Coach
import com.dorbeno.app.usecase.coach.CoachUseCaseImpl
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CustomFragment
import com.dorbeno.app.view.main.coach.coachtab.CoachTabListener
import com.dorbeno.app.view.main.coach.selection.CoachSelectionActivity

class CoachOfferingFragment : CustomFragment() {

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the answer from the selection
         * activity.
         */
        private const val REQUEST_SELECT_COACH = 3
    }

    private lateinit var viewModel: CoachOfferingViewModel

    private fun openCoachSelection(coaches: List<Coach>) {
        val intent = CoachSelectionActivity.newIntent(requireContext(), coaches)
        startActivityForResult(intent, REQUEST_SELECT_COACH)
    }

    private fun requestClose() {
        // With a CoachTabListener parent the tab refreshes and this screen stays open; with any
        // other parent, or none, the activity is finished instead.
        val coachTabListener = parentFragment as? CoachTabListener
        coachTabListener?.refresh() ?: closeScreen()
    }

    /**
     * Outside the coach tab the offering is a screen of its own, which closes once a coach is
     * chosen or the coaches could not be loaded.
     */
    private fun closeScreen(@Suppress("UNUSED_PARAMETER") message: String? = null) {
        requireActivity().finish()
    }

    /**
     * While loading, the text hides but keeps its space in the layout and the spinner shows; once
     * loading ends, the spinner is removed from the layout.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        (view?.findViewById<View>(ResourceIds.coachButtonText) as TextView).visibility =
            if (isLoading) View.INVISIBLE else View.VISIBLE
        (view?.findViewById<View>(ResourceIds.coachButtonProgress) as ProgressBar).visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SELECT_COACH -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Inside the coach tab this passes true, and the view model acts on
                        // refreshEvent, which requestClose observes; otherwise it passes false and
                        // acts on error, which closeScreen observes. Result codes other than
                        // RESULT_OK are ignored.
                        viewModel.notifyUpdate(parentFragment is CoachTabListener)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelProvider = (requireActivity().application as App).getViewModelFactory(
            CoachOfferingViewModel::class.java,
            CoachOfferingViewModelFactory {
                CoachOfferingViewModel(CoachUseCaseImpl())
            }
        )
        viewModel = ViewModelProviders.of(this, viewModelProvider).get(CoachOfferingViewModel::class.java)
        // Observers are tied to the fragment's lifecycle, not the view's, so they are registered
        // once per fragment instance rather than once per view.
        viewModel.loading.observe(this) { updateLoadingState(it) }
        viewModel.error.observe(this) { closeScreen(it) }
        viewModel.coaches.observe(this) { openCoachSelection(it) }
        viewModel.refreshEvent.observe(this) { requestClose() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coach_offering, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(ResourceIds.coachButton) as FrameLayout).setOnClickListener {
            viewModel.loadCoaches()
        }
    }

    class CoachOfferingViewModelFactory(private val creator: (() -> CoachOfferingViewModel)?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (creator?.invoke() ?: CoachOfferingViewModel::class.java.newInstance()) as T
        }
    }
}
