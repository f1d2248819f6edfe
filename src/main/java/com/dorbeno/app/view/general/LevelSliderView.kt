/*
 * A level slider built around a seek bar, with an image behind it and either a floating tooltip or
 * a fixed value label for the chosen level. configure sets the range, initial value, label mode,
 * tooltip provider and listener, and registers the seek bar callbacks. The seek bar works in
 * 0..(max - min) and values are shifted by min on the way out. Every reported change goes through
 * updateValue, which stores the value, notifies the listener and redraws the tooltip. userChanging
 * starts false and, once the user moves the thumb or lifts a first touch, switches the tooltip
 * from its default text to the provider's label.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R
import app.resources.ResourceIds
import app.resources.StyleableAttributes

class LevelSliderView(ctx: Context, attrs: AttributeSet) : RelativeLayout(ctx, attrs) {

    interface LevelChangeListener {
        fun onLevelChanged(level: Int)
    }

    interface TooltipProvider {
        fun getLabel(level: Int): String?
        fun getIconRes(level: Int): Int?
    }

    companion object

    /**
     * Set to true on the first user move or first touch release; no code here sets it back to
     * false.
     */
    private var userChanging = false
    var value: Int = 0
        private set
    private var showValueLabel = false
    /**
     * Null until configure is called; updateTooltip then shows no label or icon.
     */
    private var tooltipProvider: TooltipProvider? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_level_slider, this)
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttributes.level_slider,
            0, 0
        ).apply {
            try {
                // A null drawable at index 0 leaves the layout's own image in place.
                setProgressDrawable(getDrawable(0))
            } finally {
                recycle()
            }
        }
        // Events from the touch area are passed to the seek bar unchanged, so the slider can be
        // driven from that area.
        findViewById<View>(ResourceIds.slider_touch_area).setOnTouchListener { _, event -> dispatchSeekTouch(event) }
    }

    // forwards touches to the seek bar
    fun dispatchSeekTouch(event: MotionEvent): Boolean {
        return findViewById<SeekBar>(ResourceIds.seek_bar).dispatchTouchEvent(event)
    }

    fun getMargin(): Int {
        // Throws if the seek bar's layout params are not ConstraintLayout params.
        return (findViewById<SeekBar>(ResourceIds.seek_bar).layoutParams as ConstraintLayout.LayoutParams).marginStart
    }

    fun attachTouchListener(listener: LevelChangeListener?, level: Int) {
        findViewById<SeekBar>(ResourceIds.seek_bar).setOnTouchListener { _, event ->
            // report the level once when the first touch ends
            if (event.action == MotionEvent.ACTION_UP && !userChanging) {
                userChanging = true
                updateValue(listener, level)
            }
            // Returning false lets the seek bar still handle the event itself.
            false
        }
    }

    /**
     * Reports the seek bar's state, not this layout's.
     */
    override fun isEnabled(): Boolean {
        return findViewById<SeekBar>(ResourceIds.seek_bar).isEnabled
    }

    fun configure(
        min: Int,
        max: Int,
        value: Int,
        showValueLabel: Boolean,
        tooltipProvider: TooltipProvider,
        listener: LevelChangeListener?
    ) {
        this.value = value
        this.tooltipProvider = tooltipProvider
        this.showValueLabel = showValueLabel
        // Example: min 1, max 5 gives seek bar range 0..4; value 3 then sets progress 2 below.
        findViewById<SeekBar>(ResourceIds.seek_bar).max = max - min
        findViewById<SeekBar>(ResourceIds.seek_bar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    userChanging = true
                }
                // Also runs for progress set in code, so setting the initial progress below can
                // notify the listener with fromUser false when it differs from the current
                // progress.
                updateValue(listener, progress + min)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        findViewById<SeekBar>(ResourceIds.seek_bar).progress = value - min
        val seekBarView: View = findViewById<SeekBar>(ResourceIds.seek_bar)
        // Tooltip placement needs the seek bar's width, so this waits for the first layout with a
        // non-zero size, removes itself and draws the tooltip once.
        seekBarView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (seekBarView.measuredWidth > 0 && seekBarView.measuredHeight > 0) {
                    seekBarView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateTooltip(userChanging)
                }
            }
        })
        attachTouchListener(listener, value)
    }

    fun updateValue(listener: LevelChangeListener?, newValue: Int) {
        value = newValue
        listener?.onLevelChanged(newValue)
        updateTooltip(userChanging)
    }

    /**
     * long chooses which tooltip text shows: true shows tooltip_text, false shows
     * default_tooltip_text.
     */
    private fun updateTooltip(long: Boolean) {
        val label = tooltipProvider?.getLabel(value)
        if (showValueLabel) {
            findViewById<FrameLayout>(ResourceIds.tooltip).visibility = INVISIBLE
            findViewById<LinearLayout>(ResourceIds.value_label).visibility = VISIBLE
            findViewById<AppCompatTextView>(ResourceIds.value_label_text).text = label
        } else {
            findViewById<AppCompatTextView>(ResourceIds.value_label_text).text = ""
            findViewById<FrameLayout>(ResourceIds.tooltip).visibility = VISIBLE
            findViewById<LinearLayout>(ResourceIds.value_label).visibility = INVISIBLE
            // This visibility choice is followed by the last two assignments, which set
            // tooltip_text visibility from long alone.
            if (tooltipProvider != null && label != null && !label.isBlank()) {
                findViewById<AppCompatTextView>(ResourceIds.tooltip_text).visibility = VISIBLE
                findViewById<AppCompatTextView>(ResourceIds.tooltip_text).text = label
            } else {
                findViewById<AppCompatTextView>(ResourceIds.tooltip_text).visibility = GONE
            }
            val iconRes = tooltipProvider?.getIconRes(value)
            if (iconRes != null) {
                findViewById<ImageView>(ResourceIds.tooltip_icon).visibility = VISIBLE
                findViewById<ImageView>(ResourceIds.tooltip_icon).setImageResource(iconRes)
            } else {
                findViewById<ImageView>(ResourceIds.tooltip_icon).visibility = GONE
            }
            // Pixel offset of the thumb along the track: width 440 with 20 padding each side and
            // progress 2 of 4 gives 400 * 2 / 4 = 200.
            val progress = (findViewById<SeekBar>(ResourceIds.seek_bar).width -
                    findViewById<SeekBar>(ResourceIds.seek_bar).paddingStart -
                    findViewById<SeekBar>(ResourceIds.seek_bar).paddingEnd).toFloat() *
                    findViewById<SeekBar>(ResourceIds.seek_bar).progress /
                    findViewById<SeekBar>(ResourceIds.seek_bar).max
            // Measured with unspecified specs so its natural width is known before placing it.
            findViewById<FrameLayout>(ResourceIds.tooltip).measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED)
            )
            // Centres the tooltip on the thumb: seek bar left 16 + padding 20 + 200 - half of an
            // 80 width gives 196.
            findViewById<FrameLayout>(ResourceIds.tooltip).translationX =
                findViewById<SeekBar>(ResourceIds.seek_bar).left +
                    findViewById<SeekBar>(ResourceIds.seek_bar).paddingStart +
                    progress -
                    findViewById<FrameLayout>(ResourceIds.tooltip).measuredWidth / 2f
        }
        findViewById<FrameLayout>(ResourceIds.tooltip).findViewById<AppCompatTextView>(ResourceIds.default_tooltip_text).visibility =
            if (long) GONE else VISIBLE
        findViewById<FrameLayout>(ResourceIds.tooltip).findViewById<AppCompatTextView>(ResourceIds.tooltip_text).visibility =
            if (long) VISIBLE else GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-run after every measure so the tooltip keeps up with size changes.
        updateTooltip(userChanging)
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the seek bar is toggled; this layout's own enabled flag is left as it is.
        findViewById<SeekBar>(ResourceIds.seek_bar).setEnabled(enabled)
    }

    fun setProgressDrawable(drawable: Drawable?) {
        // A null drawable is ignored and the current image stays.
        if (drawable != null) {
            findViewById<ImageView>(ResourceIds.progress_image).setImageDrawable(drawable)
        }
    }
}
