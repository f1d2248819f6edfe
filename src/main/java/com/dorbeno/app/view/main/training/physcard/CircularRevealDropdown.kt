/*
 * A compound view: a button shows the selected entry of items, and releasing a touch on it opens a
 * PopupWindow that lists every item with the selected one tinted. The popup is positioned so the
 * selected row sits over the button. On API 23 and later it opens with a circular reveal that
 * starts at the touch point. Tapping a row sets currentItem, which refreshes the button text and
 * calls the registered listener. The items list and currentItem are the shared state read by the
 * button, the popup's position and its highlight.
 */
package com.dorbeno.app.view.main.training.physcard

import android.content.Context
import android.os.Build
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.dorbeno.app.R
import com.dorbeno.app.utils.getScreenX
import com.dorbeno.app.utils.getScreenY

class CircularRevealDropdown(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
    }

    /**
     * Used as padding around the list, and to widen and shift the popup so the rows line up with
     * the button.
     */
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.image_corner_radius)

    /**
     * Setting the list refreshes the button but does not change currentItem. An index that is out
     * of range shows empty text.
     */
    var items: List<String> = listOf()
        set(value) {
            field = value
            updateButton()
        }
    private var onItemSelectedListener: ((Int) -> Unit)? = null
    /**
     * An index at or beyond the list size wraps to 0. For example, setting 5 with three items
     * stores 0. The button refreshes before the listener receives the stored index.
     */
    var currentItem: Int = 0
        set(value) {
            val newValue = when (value >= items.size) {
                true -> 0
                false -> value
            }
            val changed = field != value
            field = newValue
            if (changed) {
                updateButton()
                onItemSelectedListener?.invoke(field)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_circular_reveal_dropdown_collapsed, this)
        // Returning true consumes every touch event, so the popup opens only on ACTION_UP, at the
        // touch point relative to the button.
        findViewById<Button>(R.id.b_current).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showPopup(event.x, event.y)
            }
            true
        }
    }

    private fun showPopup(originX: Float, originY: Float) {
        // A new popup is built on every tap, so it always reflects the current items and
        // selection.
        val popupView = PopupWindow(this)

        val view = LayoutInflater.from(context).inflate(R.layout.view_circular_reveal_dropdown_expanded, null).apply {
            findViewById<ListView>(R.id.dropdown_list).apply {
                // Views are recycled, so each row sets its tint on every bind: kaiaOcean for
                // currentItem and transparent for the others.
                adapter = object : ArrayAdapter<String>(context, R.layout.view_dropdown_item, items) {
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                        return super.getView(position, convertView, parent).apply {
                            ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(this.context, when (position) {
                                currentItem -> R.color.kaiaOcean
                                else -> android.R.color.transparent
                            }))
                        }
                    }
                }
                // Setting currentItem refreshes the button and notifies the listener before the
                // popup closes.
                onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    currentItem = position
                    popupView.dismiss()
                }
            }

            findViewById<ListView>(R.id.dropdown_list).apply {
                setPadding(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            }
        }

        popupView.apply {
            isFocusable = true
            // Adds one corner radius on each side. For example, a 300 px dropdown with an 8 px
            // radius gives a 316 px popup.
            width = this@CircularRevealDropdown.width + 2 * cornerRadius
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView = view
            // Below API 23 the popup appears without this transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The reveal center is the touch point, shifted by the padding and by one dropdown
                // height for each row above the selection. With y 20, radius 8, currentItem 2 and
                // height 48, the Y offset is 20 + 8 + 96 = 124.
                enterTransition = CircularRevealTransition(true,
                        getLeftOffset(),
                        getTopOffset(),
                        originX + cornerRadius,
                        originY + (cornerRadius + currentItem * this@CircularRevealDropdown.height))
            }
        }

        // Placed at absolute screen coordinates, from the same offsets that the transition uses.
        popupView.showAtLocation(rootView, Gravity.NO_GRAVITY, getLeftOffset(), getTopOffset())
    }

    // The popup is shifted up so that the selected item lies over the button.
    private fun getLeftOffset() = this@CircularRevealDropdown.getScreenX() - cornerRadius.toInt()
    /**
     * With screen Y 500, radius 8, currentItem 2 and height 48, the popup top is 500 - 8 - 96 =
     * 396.
     */
    private fun getTopOffset() = this@CircularRevealDropdown.getScreenY() - cornerRadius.toInt() - currentItem * this@CircularRevealDropdown.height

    private fun updateButton() {
        findViewById<Button>(R.id.b_current).apply {
            text = when (currentItem) {
                in items.indices -> items[currentItem]
                else -> ""
            }
            // A single item or an empty list disables the button and removes the down-arrow
            // drawable.
            isEnabled = items.size > 1
            setCompoundDrawablesWithIntrinsicBounds(null, null,
                    when (isEnabled) {
                        true -> ContextCompat.getDrawable(context, R.drawable.generic_cap_down)
                        false -> null
                    }, null)
        }
    }

    /**
     * Holds only one listener; each call replaces the previous one.
     */
    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelectedListener = listener
    }


    /**
     * Captures no values, so the animation depends only on the constructor arguments. Expanding
     * grows the radius from 0 to the larger side of the scene root, and collapsing does the
     * reverse.
     */
    class CircularRevealTransition(private val expanding: Boolean,
                                   private val centerX: Int, private val centerY: Int,
                                   private val offsetX: Float, private val offsetY: Float) : Transition() {

        override fun captureEndValues(transitionValues: TransitionValues) {
        }

        override fun captureStartValues(transitionValues: TransitionValues) {
        }

        /**
         * Subtracting the scene root's screen position turns the screen coordinates into
         * coordinates local to the root.
         */
        override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?) = ViewAnimationUtils.createCircularReveal(sceneRoot,
                (centerX - sceneRoot.getScreenX() + offsetX).toInt(),
                (centerY - sceneRoot.getScreenY() + offsetY).toInt(),
                if (expanding) 0f else Math.max(sceneRoot.width, sceneRoot.height).toFloat(),
                if (expanding) Math.max(sceneRoot.width, sceneRoot.height).toFloat() else 0f
        )

        /**
         * Forced to true because no values are captured that could show a change.
         */
        override fun isTransitionRequired(startValues: TransitionValues?, endValues: TransitionValues?) = true
    }
}
