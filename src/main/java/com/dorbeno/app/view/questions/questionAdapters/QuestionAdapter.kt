/*
 * Base pager adapter for question flows: subclasses supply the pages through createFragments and
 * the movement through next and previous. The base class keeps the page list, checks positions and
 * forwards events. The list is built lazily once, and every fragment gets the same values object,
 * so all pages share one state. The base next and previous only hide the keyboard, so overrides
 * call super first and then navigate.
 */
package com.dorbeno.app.view.questions.questionAdapters

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.questions.QuestionNavigator
import com.dorbeno.app.view.questions.QuestionValues
import com.dorbeno.app.view.questions.questionFragments.QuestionFragment

abstract class QuestionAdapter<T : QuestionValues>(
        val questionContext: QuestionNavigator,
        val values: T,
        val activity: CustomActivity,
        fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {

    private var cleared = false

    /**
     * Built on first access from getItem, getCount, indexOfFragment or dispatchEvent, so
     * createFragments runs once per adapter. Values are assigned before the list is returned, so
     * no page is handed out without its shared state.
     */
    protected val fragments: List<QuestionFragment<T>> by lazy {
        createFragments().apply {
            forEach {
                it.value = values
            }
        }
    }

    open val startPosition: Int
        get() = 0

    /**
     * Checks run in the order cleared, upper bound, negative: position 3 with two pages reports
     * count 2, and -1 passes the upper check and fails on the negative one.
     */
    override fun getItem(position: Int): QuestionFragment<T> {
        if (cleared) {
            throw IllegalStateException("This adapter has already been cleared and does not contain any items anymore.")
        }
        // A cleared adapter fails inside getCount() with IllegalStateException before this bounds check.
        if (position >= getCount()) {
            throw IllegalArgumentException("This adapter does not contain a item at position $position (current count is ${getCount()}).")
        }
        if (position < 0) {
            throw IllegalArgumentException("The adapter does not contain items at negative positions like $position.")
        }
        return fragments[position]
    }

    /**
     * Returns -1 when the fragment is not in the list, because it compares with the list's
     * equality.
     */
    protected fun indexOfFragment(fragment: QuestionFragment<T>) = fragments.indexOf(fragment)

    // the fragment's own title wins over the adapter's default action text
    @StringRes
    fun resolveActionTextRes(position: Int): Int = getItem(position).getTitleResId() ?:
            getActionTextRes(position)

    abstract fun getActionTextRes(currentPosition: Int): Int

    open val isSkippable: Boolean
        get() = false

    abstract fun createFragments(): List<QuestionFragment<T>>

    open fun getEventName(question: QuestionFragment<T>): String? = null

    open fun next(currentPosition: Int, action: String? = null) {
        Utils.hideKeyboard(activity)
    }

    /**
     * Refresh runs only once the page's view exists, so a page not yet laid out is skipped. The
     * subclass's event name, if any, is logged each time the page is shown.
     */
    fun showPage(position: Int) {
        if (getItem(position).isViewCreated) {
            getItem(position).refresh()
        }

        getEventName(getItem(position))?.let { Events.logEvent(it) }
    }

    open fun previous(currentPosition: Int) {
        Utils.hideKeyboard(activity)
    }

    fun dispatchEvent(event: String) {
        // any stops at the first fragment that handles the event, so later fragments never see it.
        // An unhandled event is logged as an exception, not thrown.
        if (!fragments.any { it.onEvent(event) }) {
            AppLogger.logException(IllegalStateException("event $event was not handled by and fragment"))
        }
    }

    override fun getCount(): Int {
        if (cleared) {
            throw IllegalStateException("This adapter has already been cleared and does not contain any items anymore.")
        }
        return fragments.size
    }

    enum class AdapterTypes {
        GENDER,
        NAME,
        EMAIL,
        PASSWORD,
        PASSWORD_REQUIRED,
        LANGUAGE,
        NOTIFICATIONS,
        TRAINING_SCHEDULE_SETTINGS,
        TRAINING_SCHEDULE_WITHOUT_DISCARD,
        KAIA_BASICS_CHECK_UP
    }
}
