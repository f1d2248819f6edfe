/*
 * Composite action button that inflates an image button, a loading spinner, a circular progress
 * ring with a centre label, and left and bottom labels, and switches among them. Public setters
 * change private state (the stored drawable, the progress type and the size type) and then push it
 * to the child views. Sizes and margins are recomputed by refreshLayout whenever the progress type
 * or size type changes. A progress type must be chosen through setSecondsProgress,
 * setTransparentProgress, setImageProgressType or the XML attribute before setProgressValue is
 * called, and setting a new icon clears it again.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.view.trainings.CircularProgressView

class ActionButtonView(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    /**
     * Style of the progress ring; only SECONDS writes a remaining-time label on each progress
     * update. Ordinals match the XML progress attribute read in init (0 SECONDS, 1 IMAGE, 2
     * TRANSPARENT).
     */
    private enum class ProgressType {
        SECONDS,
        IMAGE,
        TRANSPARENT
    }

    /**
     * Ordinals match the XML size attribute (0 MIDDLE, 1 BIG, 2 SMALL); SMALL also switches to the
     * small stroke width and end margin.
     */
    enum class SizeType {
        MIDDLE,
        BIG,
        SMALL
    }

    /**
     * Drawable the button shows when not loading; setLoading(false) puts it back, so it must be
     * assigned before that call.
     */
    private var background: Drawable? = null
    /**
     * Null means no progress ring: the button then gets no top margin and setProgressValue throws.
     */
    private var progressType: ProgressType? = null
    private var sizeType: SizeType = SizeType.MIDDLE

    init {
        LayoutInflater.from(context).inflate(R.layout.view_action_button, this)

        // Attributes are read by their index in R.styleable.action_button
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.action_button, 0, 0)
        try {
            val backgroundDrawable = typedArray.getDrawable(2)
            // applyDrawable runs first because it resets loading, both labels and the size to
            // defaults, which would otherwise overwrite the attribute values applied below.
            applyDrawable(
                backgroundDrawable ?: ContextCompat.getDrawable(context, R.drawable.generic_action_button_background_primary)
            )
            // setLoading clears both labels, so the label attributes must be applied after it.
            setLoading(typedArray.getBoolean(0, false))
            setLeftText(typedArray.getResourceId(3, -1))
            setBottomText(typedArray.getResourceId(1, -1))
            // An attribute value outside 0..2 makes this array access throw
            // ArrayIndexOutOfBoundsException.
            setSizeType(SizeType.values()[typedArray.getInt(5, 0)])
            // -1 marks an absent attribute and leaves the view with no progress ring.
            val progressType = typedArray.getInt(4, -1)
            if (progressType != -1) {
                setProgressType(ProgressType.values()[progressType])
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Returns to the plain-button state: no progress type, no top margin, and the ring hidden with
     * its progress set to zero without animation, so a later setProgressType starts from empty.
     */
    private fun resetViews() {
        progressType = null
        (findViewById<ImageButton>(R.id.button).layoutParams as ConstraintLayout.LayoutParams).topMargin = 0

        findViewById<CircularProgressView>(R.id.progressView).visibility = View.GONE
        findViewById<CircularProgressView>(R.id.progressView).setProgress(0f, false)
        findViewById<TextView>(R.id.progressText).visibility = View.GONE
    }

    /**
     * Installs a new drawable and returns everything else to defaults, including the size type,
     * which falls back to MIDDLE unless one is passed; a progress type has to be set afterwards.
     */
    private fun applyDrawable(drawable: Drawable?, type: SizeType = SizeType.MIDDLE) {
        resetViews()
        this.background = drawable
        findViewById<ImageButton>(R.id.button).setImageDrawable(background)
        findViewById<ImageButton>(R.id.button).visibility = View.VISIBLE
        setLoading(false)
        setBottomText(-1)
        setLeftText(-1)
        setSizeType(type)
    }

    /**
     * IMAGE keeps the icon visible inside the ring and hides the centre label, with a transparent
     * track colour.
     */
    private fun applyImageStyle() {
        findViewById<ImageButton>(R.id.button).visibility = View.VISIBLE
        findViewById<TextView>(R.id.progressText).visibility = View.GONE
        findViewById<CircularProgressView>(R.id.progressView).backgroundStrokeColor =
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        findViewById<CircularProgressView>(R.id.progressView).foregroundStrokeColor =
            ContextCompat.getColor(
                context,
                R.color.kaiaOcean
            )
    }

    /**
     * INVISIBLE rather than GONE keeps the button's size in the layout while the centre label is
     * shown.
     */
    private fun applySecondsStyle() {
        findViewById<ImageButton>(R.id.button).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.progressText).visibility = View.VISIBLE
        findViewById<CircularProgressView>(R.id.progressView).backgroundStrokeColor =
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        findViewById<CircularProgressView>(R.id.progressView).foregroundStrokeColor = ContextCompat.getColor(context, R.color.kaiaWhite)
    }

    /**
     * Applies the same visibility and stroke colours as applySecondsStyle; TRANSPARENT differs
     * from SECONDS only in that setProgressValue writes no remaining-time label for it.
     */
    private fun applyTransparentStyle() {
        findViewById<ImageButton>(R.id.button).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.progressText).visibility = View.VISIBLE
        findViewById<CircularProgressView>(R.id.progressView).backgroundStrokeColor =
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        findViewById<CircularProgressView>(R.id.progressView).foregroundStrokeColor = ContextCompat.getColor(context, R.color.kaiaWhite)
    }

    /**
     * Hides the loading spinner and both side labels, shows the ring from zero, applies the style,
     * then refreshLayout adds the button's top margin now that progressType is non-null.
     */
    private fun setProgressType(progressType: ProgressType) {
        this.progressType = progressType
        setLeftText(-1)
        setBottomText(-1)
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        findViewById<CircularProgressView>(R.id.progressView).visibility = View.VISIBLE
        findViewById<CircularProgressView>(R.id.progressView).setProgress(0f, false)
        when (progressType) {
            ProgressType.SECONDS -> applySecondsStyle()
            ProgressType.IMAGE -> applyImageStyle()
            ProgressType.TRANSPARENT -> applyTransparentStyle()
        }
        refreshLayout()
    }

    /**
     * Passes the dimension resource id, not a pixel value, to setStrokeWidth; MIDDLE and BIG share
     * one stroke width while the ring diameter has three sizes.
     */
    private fun updateProgressSize() {
        val strokeSizeId = when (sizeType) {
            SizeType.SMALL -> R.dimen.progress_stroke_size_small
            SizeType.MIDDLE, SizeType.BIG -> R.dimen.progress_stroke_size
        }
        findViewById<CircularProgressView>(R.id.progressView).setStrokeWidth(strokeSizeId)

        val progressSize = resources.getDimensionPixelSize(
            when (sizeType) {
                SizeType.SMALL -> R.dimen.action_button_progress_size_small
                SizeType.MIDDLE -> R.dimen.action_button_progress_size
                SizeType.BIG -> R.dimen.action_button_progress_size_big
            }
        )

        (findViewById<CircularProgressView>(R.id.progressView).layoutParams as ConstraintLayout.LayoutParams).apply {
            height = progressSize
            width = progressSize
        }
    }

    private fun updateButtonSize() {
        (findViewById<ImageButton>(R.id.button).layoutParams as ConstraintLayout.LayoutParams).apply {
            // The top margin equals the ring's stroke width for the current size, and is 0 when
            // there is no progress ring.
            topMargin = when {
                progressType == null -> 0
                sizeType == SizeType.SMALL -> resources.getDimensionPixelSize(R.dimen.progress_stroke_size_small)
                else -> resources.getDimensionPixelSize(R.dimen.progress_stroke_size)
            }

            marginEnd = when (sizeType) {
                SizeType.SMALL -> resources.getDimensionPixelSize(R.dimen.action_button_side_size_small)
                SizeType.MIDDLE, SizeType.BIG -> resources.getDimensionPixelSize(R.dimen.spacing_small)
            }.also {
                // goneEndMargin gets the same value, so the end gap stays the same when the view
                // the button is constrained to at its end is GONE.
                this.goneEndMargin = it
            }

            val size = resources.getDimensionPixelSize(
                when (sizeType) {
                    SizeType.SMALL -> R.dimen.action_button_size_small
                    SizeType.MIDDLE -> R.dimen.action_button_size
                    SizeType.BIG -> R.dimen.action_button_size_big
                }
            )
            // The button is square, with its side taken from the size type.
            height = size
            width = size
        }
    }

    /**
     * Both size updates only edit layout params, so requestLayout must come after them.
     */
    private fun refreshLayout() {
        updateButtonSize()
        updateProgressSize()
        findViewById<ImageButton>(R.id.button).requestLayout()
    }

    /**
     * Shows the remaining amount, e.g. totalDuration 30 and progress 12 give 18 in the short
     * seconds format; progress past the total gives a negative number.
     */
    private fun showDurationText(progress: Int, totalDuration: Int) {
        val timeRemaining = totalDuration - progress
        val text = context.getString(
            R.string.exercise__label__exercise_duration_seconds_short_format,
            timeRemaining
        )
        setMainText(text)
    }

    /**
     * -1 hides and clears the label; hiddeIfNull keeps a real label laid out but invisible (see
     * bindText).
     */
    fun setBottomText(text: Int, hiddeIfNull: Boolean = false) {
        bindText(text, findViewById(R.id.bottom_text), hiddeIfNull)
    }

    /**
     * Sets the centre label; isInverted switches both the text colour and the background drawable
     * to the inverted pair.
     */
    fun setMainText(text: String, isInverted: Boolean = false) {
        findViewById<TextView>(R.id.progressText).visibility = View.VISIBLE
        findViewById<TextView>(R.id.progressText).text = text
        findViewById<TextView>(R.id.progressText).setTextColor(
            ContextCompat.getColor(
                context,
                if (isInverted) {
                    R.color.kaiaGrey_65
                } else {
                    R.color.kaiaWhite
                }
            )
        )
        findViewById<TextView>(R.id.progressText).background = ContextCompat.getDrawable(
            context,
            if (isInverted) {
                R.drawable.action_button_progress_background_inverted
            } else {
                R.drawable.action_button_progress_background
            }
        )
    }

    /**
     * Replaces the icon and, through applyDrawable, also clears the progress type, loading state
     * and labels.
     */
    fun setIconResource(@DrawableRes resource: Int, sizeType: SizeType = SizeType.MIDDLE) {
        val drawable = ContextCompat.getDrawable(context, resource)
        applyDrawable(drawable, sizeType)
    }

    fun setLeftText(text: Int, hiddeIfNull: Boolean = false) {
        bindText(text, findViewById(R.id.left_text), hiddeIfNull)
    }

    fun setProgressValue(
        progress: Int,
        totalValue: Int,
        isNeedAnimation: Boolean = true
    ) {
        // Throws IllegalArgumentException until a progress type has been set; any icon change
        // through applyDrawable clears it again.
        val progressTypeSafe = progressType
            ?: throw IllegalArgumentException("Please select progress type before set progress")

        if (progressTypeSafe == ProgressType.SECONDS) {
            showDurationText(progress, totalValue)
        }
        // Float division, e.g. 12 of 30 gives 0.4; a totalValue of 0 gives Infinity, or NaN when
        // progress is also 0, instead of throwing.
        val percent = progress.toFloat() / totalValue
        findViewById<CircularProgressView>(R.id.progressView).setProgress(percent, isNeedAnimation)
    }

    fun setSecondsProgress() {
        setProgressType(ProgressType.SECONDS)
    }


    fun setTransparentProgress() {
        setProgressType(ProgressType.TRANSPARENT)
    }

    /**
     * Order matters: applyDrawable sets progressType to null, so the IMAGE type must be set after
     * it.
     */
    fun setImageProgressType(resId: Int) {
        applyDrawable(ContextCompat.getDrawable(context, resId))
        setProgressType(ProgressType.IMAGE)
    }

    /**
     * While loading, the button shows the primary background drawable and the spinner; turning
     * loading off restores the stored drawable. Both labels are cleared in either case.
     */
    fun setLoading(isLoading: Boolean) {
        findViewById<ImageButton>(R.id.button).setImageDrawable(
            if (isLoading) {
                ContextCompat.getDrawable(context, R.drawable.generic_action_button_background_primary)
            } else {
                background
            }
        )
        findViewById<ProgressBar>(R.id.progressBar).visibility =
            if (isLoading) View.VISIBLE else View.GONE

        setLeftText(-1)
        setBottomText(-1)
    }

    /**
     * The listener is attached to the inner image button only, so taps elsewhere in the layout are
     * not delivered to it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        findViewById<ImageButton>(R.id.button).setOnClickListener(listener)
    }

    fun setSizeType(sizeType: SizeType) {
        this.sizeType = sizeType
        refreshLayout()
    }

    // The names the phys-training screen calls these by.
    fun setCompletedText(text: String, isInverted: Boolean) = setMainText(text, isInverted)

    /**
     * Sets the bottom label, not the centre label that setMainText sets.
     */
    fun setMainTextResource(text: Int) = setBottomText(text)

    fun updateProgress(progress: Int, totalValue: Int, isNeedAnimation: Boolean) =
        setProgressValue(progress, totalValue, isNeedAnimation)

    /**
     * -1 is the no-text value used by every internal caller; any other value is treated as a
     * string resource id.
     */
    private fun bindText(textId: Int, view: TextView, hiddeIfNull: Boolean) {
        if (textId == -1) {
            view.visibility = View.GONE
            view.text = null
        } else {
            view.visibility = if (hiddeIfNull) View.INVISIBLE else View.VISIBLE
            view.setText(textId)
        }
    }

}
