/*
 * Base fragment for one question page. It inflates a shared question layout, adds the subclass's
 * content layout to its content container, and then calls onViewInflated and marks the view as
 * created. Subclasses override the open hooks for number, title, subtitle, colour scheme, icon,
 * button position, events, validation and navigability. The defaults accept any answer, allow
 * navigation and handle no event. onCreateView adds a scroll listener that onDestroyView removes
 * again.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import com.dorbeno.app.R
import com.dorbeno.app.utils.CustomFragment
import com.dorbeno.app.view.questions.QuestionButton

abstract class QuestionFragment<V> : CustomFragment() {

    /**
     * Run in insertion order on each scroll change of the scroll container.
     */
    private val scrollCallbacks = mutableListOf<() -> Unit>()
    private val onScrollListener: () -> Unit = {
        if (this.isResumed) {
            scrollCallbacks.forEach { it() }
        }
    }

    // A single instance, so that the listener added in onCreateView can be removed again
    private val onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onScrollListener() }

    /**
     * Set only after the first onViewInflated returns, so that call sees false and later refresh
     * calls see true. Nothing here resets it in onDestroyView.
     */
    private var viewCreated: Boolean = false

    val isViewCreated: Boolean
        get() = viewCreated

    /**
     * Holds the page's answer; it is null until something assigns it.
     */
    var value: V? = null

    abstract fun getQuestionNumber(): Int

    open fun getSubtitleResId(): Int? {
        return null
    }

    open fun getTitleResId(): Int? {
        return null
    }

    open fun getColorScheme(): QuestionButton.ColorScheme {
        return QuestionButton.ColorScheme.OCEAN
    }

    open fun getIconRes(): Int? {
        return null
    }

    open fun getPositionStyle(): QuestionButton.PositionStyle {
        return QuestionButton.PositionStyle.FLOATING
    }

    @CallSuper
    open fun onUserVisibilityChanged(visible: Boolean) {
    }

    @LayoutRes
    protected abstract fun getContentLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView is lateinit and first set here, so reading it before onCreateView throws
        // UninitializedPropertyAccessException.
        rootView = inflater.inflate(R.layout.fragment_question, container, false)

        val contentContainer = rootView.findViewById<LinearLayout>(R.id.contentContainer)
        // Inflated with attachToRoot false and then added, so the content becomes the last child
        // of contentContainer.
        contentContainer.addView(
                inflater.inflate(
                        getContentLayoutId(),
                        contentContainer,
                        false
                )
        )

        onViewInflated()

        viewCreated = true

    	rootView.findViewById<NestedScrollView>(R.id.scrollContainer).viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)

    	return rootView
    }

    override fun onDestroyView() {
    	super.onDestroyView()

    	rootView.findViewById<NestedScrollView>(R.id.scrollContainer).viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
    }

    protected open fun onViewInflated() {
    }

    @CallSuper
    open fun onEvent(event: String): Boolean {
        return false
    }

    @CallSuper
    open fun refresh() {
        // Repeats the setup on the existing views without inflating again, so onViewInflated must
        // cope with being called more than once.
        onViewInflated()
    }

    open fun isValidUnforced() : Boolean {
        // Passes forced = false, so a subclass that overrides only isValid changes both checks.
        return isValid(false)
    }

    open fun isValid(forced: Boolean = false) : Boolean {
        return true
    }

    open fun isNavigable() : Boolean {
        return true
    }

    protected lateinit var rootView: View

    interface QuestionFinishedListener<Value> {

        /**
         * event defaults to null when the page finishes without a named event.
         */
        fun onQuestionFinished(fragment: QuestionFragment<Value>, event: String? = null)
    }

    companion object {

    }
}
