/*
 * Shows a timed overlay inside the training screen that displays a title and an optional subtitle
 * chosen by a message's Type. showToast fills both text views, then either schedules an automatic
 * dismiss after three seconds or leaves the view up when the message is closable. One Handler
 * holds the pending dismiss, so each new toast or a reset cancels the previous timer. An optional
 * callback hears true when a toast appears and false when the timer hides it.
 */
package com.dorbeno.app.view.trainings

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dorbeno.app.R

/**
 * Inflates its own layout into itself, so the toast_title and toast_subtitle views looked up later
 * are children of this frame.
 */
class PhysTrainingToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Holds at most the one pending dismiss; both reset and showToast clear every queued callback
     * on it with removeCallbacksAndMessages(null).
     */
    private val handler = Handler()

    /**
     * Receives true from showToast and false from dismiss, but nothing from reset, which drops the
     * callback before hiding the view.
     */
    @set:JvmName("assignShowMessageCallback")
    var showMessageCallback: ((Boolean) -> Unit)? = null

    fun setShowMessageCallback(callback: ((Boolean) -> Unit)?) {
        showMessageCallback = callback
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_phys_training_toast, this)
        // Clips the inflated children to the view's outline, so content follows the background's
        // shape.
        clipToOutline = true
    }

    /**
     * Clears the callback first, then hides the view and cancels any pending dismiss, so a later
     * timer cannot hide a toast shown afterwards.
     */
    fun reset() {
        showMessageCallback = null
        visibility = GONE
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Reports true and shows the view before filling the text, then sets the title, then the
     * subtitle, then restarts the dismiss timer.
     */
    fun showToast(message: ToastMessage) {
        showMessageCallback?.invoke(true)
        visibility = VISIBLE

        findViewById<TextView>(R.id.toast_title).text = when (message.type) {
            Type.INSTRUCTION -> resources.getString(R.string.exercise__body__toast__instructions)
            Type.START_EXERCISE -> resources.getString(R.string.exercise__body__label__start_exercise)
            Type.HOLD_POSITION -> resources.getString(R.string.exercise__body__label__hold_this_position)
            Type.CHANGE_SIDES -> resources.getString(R.string.exercise__body__label__change_sides)
            // The title value becomes both the plural selector and the format argument, so a value
            // of 3 picks the plural form for three and substitutes 3. A null value gives an empty
            // title.
            Type.NEXT_ROUND -> message.titleRes?.toInt()?.let { number ->
                resources.getQuantityString(
                    R.plurals.exercise__body__label__round_n_pluralized,
                    number,
                    number
                )
            } ?: ""
            Type.EXERCISE_COMPLETED -> resources.getString(R.string.exercise__label__exercise_completed)
            Type.TRAINING_COMPLETED -> resources.getString(R.string.exercise__label__training_completed)
            Type.EXERCISE_SKIPPED -> resources.getString(R.string.exercise__label__exercise_skipped)
            Type.TRAINING_SKIPPED -> resources.getString(R.string.exercise__label__training_skipped)
            // Unlike NEXT_ROUND, uses a plain formatted string with the number and no plural
            // selection; null also gives an empty title.
            Type.ROUND_COMPLETED -> message.titleRes?.toInt()?.let { number ->
                resources.getString(
                    R.string.exercise__body__label__round_completed,
                    number
                )
            } ?: ""
            // Reuses the exercise-skipped title, while its subtitle below matches ROUND_COMPLETED.
            Type.ROUND_COMPLETED_WITH_SKIPPED_TEXT -> resources.getString(
                R.string.exercise__label__exercise_skipped
            )
        }

        // Read before any subtitle text changes, so it is the floor left by earlier toasts.
        val minWidth = findViewById<TextView>(R.id.toast_subtitle).minWidth
        when (message.type) {
            Type.EXERCISE_COMPLETED -> {
                with(findViewById<TextView>(R.id.toast_subtitle)) {
                    visibility = View.VISIBLE
                    text = message.subtitleRes?.toInt()?.let { number ->
                        resources.getQuantityString(
                            R.plurals.exercise__label__next_exercise_starts_in_pluralized,
                            number,
                            number
                        )
                    } ?: ""
                }
                // width still reflects the last layout pass, not the text just set. Raising
                // minWidth only when that width is larger lets the subtitle grow but never shrink
                // across consecutive subtitle toasts. For example, minWidth 0 and width 180 give a
                // minWidth of 180.
                if (minWidth < findViewById<TextView>(R.id.toast_subtitle).width) {
                    findViewById<TextView>(R.id.toast_subtitle).minWidth = findViewById<TextView>(R.id.toast_subtitle).width
                }
            }
            Type.TRAINING_COMPLETED -> {
                with(findViewById<TextView>(R.id.toast_subtitle)) {
                    visibility = View.VISIBLE
                    text = message.subtitleRes?.toInt()?.let { number ->
                        resources.getQuantityString(
                            R.plurals.exercise__label__training_ends_in_pluralized,
                            number,
                            number
                        )
                    } ?: ""
                }
                if (minWidth < findViewById<TextView>(R.id.toast_subtitle).width) {
                    findViewById<TextView>(R.id.toast_subtitle).minWidth = findViewById<TextView>(R.id.toast_subtitle).width
                }
            }
            Type.ROUND_COMPLETED -> {
                with(findViewById<TextView>(R.id.toast_subtitle)) {
                    visibility = VISIBLE
                    text = message.subtitleRes?.toInt()?.let { number ->
                        resources.getQuantityString(
                            R.plurals.exercise__label__take_a_break_in_pluralized,
                            number,
                            number
                        )
                    } ?: ""
                }
                if (minWidth < findViewById<TextView>(R.id.toast_subtitle).width) {
                    findViewById<TextView>(R.id.toast_subtitle).minWidth = findViewById<TextView>(R.id.toast_subtitle).width
                }
            }
            Type.EXERCISE_SKIPPED -> {
                with(findViewById<TextView>(R.id.toast_subtitle)) {
                    visibility = View.VISIBLE
                    text = message.subtitleRes?.toInt()?.let { number ->
                        resources.getQuantityString(
                            R.plurals.exercise__label__next_exercise_starts_in_pluralized,
                            number,
                            number
                        )
                    } ?: ""
                }
                if (minWidth < findViewById<TextView>(R.id.toast_subtitle).width) {
                    findViewById<TextView>(R.id.toast_subtitle).minWidth = findViewById<TextView>(R.id.toast_subtitle).width
                }
            }
            Type.TRAINING_SKIPPED -> {
                with(findViewById<TextView>(R.id.toast_subtitle)) {
                    visibility = View.VISIBLE
                    text = message.subtitleRes?.toInt()?.let { number ->
                        resources.getQuantityString(
                            R.plurals.exercise__label__training_ends_in_pluralized,
                            number,
                            number
                        )
                    } ?: ""
                }
                if (minWidth < findViewById<TextView>(R.id.toast_subtitle).width) {
                    findViewById<TextView>(R.id.toast_subtitle).minWidth = findViewById<TextView>(R.id.toast_subtitle).width
                }
            }
            Type.ROUND_COMPLETED_WITH_SKIPPED_TEXT -> {
                with(findViewById<TextView>(R.id.toast_subtitle)) {
                    visibility = View.VISIBLE
                    text = message.subtitleRes?.toInt()?.let { number ->
                        resources.getQuantityString(
                            R.plurals.exercise__label__take_a_break_in_pluralized,
                            number,
                            number
                        )
                    } ?: ""
                }
                if (minWidth < findViewById<TextView>(R.id.toast_subtitle).width) {
                    findViewById<TextView>(R.id.toast_subtitle).minWidth = findViewById<TextView>(R.id.toast_subtitle).width
                }
            }
            // These types have no subtitle; zeroing minWidth drops the width floor so the next
            // subtitle toast measures from scratch.
            Type.NEXT_ROUND,
            Type.HOLD_POSITION,
            Type.CHANGE_SIDES,
            Type.INSTRUCTION,
            Type.START_EXERCISE -> {
                findViewById<TextView>(R.id.toast_subtitle).visibility = View.GONE
                findViewById<TextView>(R.id.toast_subtitle).minWidth = 0
            }
        }

        // Cancels a dismiss left by the previous toast. A non-closable toast at 0 s followed by
        // another at 2 s therefore hides at 5 s, not 3 s.
        handler.removeCallbacksAndMessages(null)
        // Closable messages get no timer and stay visible until reset or another toast replaces
        // them.
        if (!message.isClosable) {
            handler.postDelayed({ dismiss() }, 3_000)
        }
    }

    /**
     * Runs only from the posted timer and reports false before hiding, the counterpart of the true
     * sent in showToast.
     */
    private fun dismiss() {
        showMessageCallback?.invoke(false)
        visibility = GONE
    }

    /**
     * Each constant selects one title branch and one subtitle branch in showToast; both when
     * expressions are exhaustive, so adding a constant requires both to handle it.
     */
    enum class Type {
        INSTRUCTION,
        START_EXERCISE,
        HOLD_POSITION,
        CHANGE_SIDES,
        NEXT_ROUND,
        EXERCISE_COMPLETED,
        EXERCISE_SKIPPED,
        TRAINING_COMPLETED,
        TRAINING_SKIPPED,
        ROUND_COMPLETED,
        ROUND_COMPLETED_WITH_SKIPPED_TEXT
    }
}
