/*
 * Shows a non-cancelable dialog that walks the user through metric questions one page at a time.
 * MetricQuestionAdapter supplies the page fragments and the shared answer values. Each page is
 * swapped into frame_layout by setCurrentFragment, and every change of position or values goes
 * back through setButtonsEnabled to refresh the single QuestionButton. The first page is shown in
 * onViewCreated, once onCreateView has set the adapter, so the view must exist before any
 * navigation.
 */
package com.dorbeno.app.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbeno.app.R
import com.dorbeno.app.manager.repository.MetricRepository
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.questions.QuestionButton
import com.dorbeno.app.view.questions.QuestionNavigator
import com.dorbeno.app.view.questions.questionAdapters.MetricQuestionAdapter
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter

class MetricDialog : CustomDialog(), QuestionNavigator {

    private var adapter: QuestionAdapter<out MetricQuestionAdapter.MetricQuestionValues>? = null

    /**
     * This is the index of the page currently shown. updateButton and the click handler read it to
     * pick the page to check.
     */
    var currentQuestion: Int = 0

    /**
     * This holds the last flag passed to setButtonsEnabled, and it is re-sent on every page change
     * or values update.
     */
    var loading: Boolean = false

    /**
     * Both flags are ignored. Allowing state loss lets the dialog close even after the host has
     * saved its state.
     */
    override fun finish(showingConfirmation: Boolean, loading: Boolean) {
        dismissAllowingStateLoss()
    }

    override fun setCurrentFragment(position: Int, animate: Boolean) {
        adapter?.let {
            childFragmentManager.beginTransaction().apply {
                if (animate) {
                    setCustomAnimations(R.animator.enter_from_right, R.animator.exit_to_left)
                }
                replace(R.id.frame_layout, it.getItem(position))
            }.commit()
            it.showPage(position)
            currentQuestion = position
            // Re-sending the stored flag updates the new page's visibility and the button for the
            // new position.
            setButtonsEnabled(loading)
        }
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        // A detached fragment is skipped, because updateButton would touch rootView and resources.
        if (isDetached) return
        loading = enabled
        adapter?.getItem(currentQuestion)?.onUserVisibilityChanged(enabled)
        updateButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateView(R.layout.dialog_metric)

        Events.trackScreen("pain_sleep_tracking")

        val adapter = MetricQuestionAdapter(
                questionContext = this,
                values = MetricQuestionAdapter.MetricQuestionValues(),
                activity = requireActivity() as CustomActivity,
                fm = childFragmentManager
        )
        this.adapter = adapter

        // Any answer change re-runs the button refresh, so the button's text and enabled state
        // track the current page's validity.
        adapter.values.addOnUpdateListener {
            setButtonsEnabled(loading)
        }

        rootView.findViewById<QuestionButton>(R.id.question_button)
            .setOnClickListener {
                // The button advances only when the current page reports itself valid. A null
                // result counts as invalid through isTrue.
                if (adapter.getItem(currentQuestion).isValid(true).isTrue()) {
                    adapter.next(currentQuestion)
                }
            }
        setButtonsEnabled(loading)
        // The cache is cleared each time the view is created, so no earlier cached metric data
        // carries into this run.
        MetricRepository.clearCache()

        // Back presses and outside touches won't close the dialog; only finish does.
        isCancelable = false

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists here, so the child transaction into frame_layout can run. The first page
        // appears without the slide animation.
        setCurrentFragment(0, false)
    }

    private fun updateButton() {
        rootView.findViewById<QuestionButton>(R.id.question_button).apply {
            this.loading = this@MetricDialog.loading
        }

        adapter?.let { adapter ->
            rootView.findViewById<QuestionButton>(R.id.question_button).apply {
                setText(resources.getString(
                        adapter.resolveActionTextRes(currentQuestion)
                ))

                // Whether the page can be navigated decides the button's inverted style, and its
                // validity decides whether the button is enabled.
                inverted = adapter.getItem(currentQuestion).isNavigable()
                isEnabled = adapter.getItem(currentQuestion).isValid()
            }
        }
    }
}
