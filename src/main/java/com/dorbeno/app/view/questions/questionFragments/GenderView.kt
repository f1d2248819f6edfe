/*
 * Shows three gender choices (M, F and U), each as an image button and a text button. Every click
 * assigns the gender property. Its setter ignores any assignment while the view is disabled,
 * stores the value and restyles all six buttons. It notifies the listener only when a non-null
 * value differs from the one before. Assignments from code pass through the same setter, so they
 * fire the listener too.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.model.Gender

class GenderView(
        ctx: Context,
        attrs: AttributeSet
) : ConstraintLayout(ctx, attrs) {

    /**
     * May stay null; changes still restyle the buttons without it.
     */
    private var listener: GenderChangedListener? = null

    var gender: Gender? = null
        set(value) {
            // While disabled, assignments from code are dropped as well, so the stored value and
            // the styles stay as they were.
            if (!isEnabled) {
                return
            }
            // Compared before the write: a second click on the male button only restyles and does
            // not call the listener again.
            val emitListener = value != field
            field = value

            updateButtonStyles()

            // Setting null shows all six buttons as inactive but never calls the listener, because
            // onGenderChanged takes a non-null Gender.
            if (emitListener && value != null) {
                listener?.onGenderChanged(value)
            }
        }

    init {
        // Inflates into this view, so the layout's buttons become children and the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_gender, this)
        // Both buttons of a pair set the same value, so either one acts as the same choice.
        findViewById<ImageButton>(R.id.malePictureButton).setOnClickListener(::onMaleImageClick)
        findViewById<Button>(R.id.maleTextButton).setOnClickListener(::onMaleTextClick)
        findViewById<ImageButton>(R.id.femalePictureButton).setOnClickListener(::onFemaleImageClick)
        findViewById<Button>(R.id.femaleTextButton).setOnClickListener(::onFemaleTextClick)
        findViewById<ImageButton>(R.id.genderlessPictureButton).setOnClickListener(::onUndefinedImageClick)
        findViewById<Button>(R.id.genderlessTextButton).setOnClickListener(::onUndefinedTextClick)
    }

    private fun onMaleImageClick(v: View) {
        gender = Gender.M
    }

    private fun onMaleTextClick(v: View) {
        gender = Gender.M
    }

    private fun onFemaleImageClick(v: View) {
        gender = Gender.F
    }

    private fun onFemaleTextClick(v: View) {
        gender = Gender.F
    }

    private fun onUndefinedImageClick(v: View) {
        gender = Gender.U
    }

    private fun onUndefinedTextClick(v: View) {
        gender = Gender.U
    }

    private fun updateButtonStyles() {
        // Both colours are fetched once per restyle and shared by all three text buttons.
        val activeButtonTextColor = ContextCompat.getColor(context, R.color.kaiaGrey_65)
        val inactiveButtonTextColor = ContextCompat.getColor(context, R.color.kaiaGrey_50)

        // Each pair shows its active drawable and colour only when gender equals its value, so at
        // most one pair looks active.
        val maleImageButton = findViewById<ImageButton>(R.id.malePictureButton)
        maleImageButton.setImageResource(
                if (gender == Gender.M) {
                    R.drawable.onboarding_gender_active_male
                } else {
                    R.drawable.onboarding_gender_inactive_male
                }
        )

        val maleTextButton = findViewById<Button>(R.id.maleTextButton)
        maleTextButton.setTextColor(
                if (gender == Gender.M) {
                    activeButtonTextColor
                } else {
                    inactiveButtonTextColor
                }
        )

        val femaleImageButton = findViewById<ImageButton>(R.id.femalePictureButton)
        femaleImageButton.setImageResource(
                if (gender == Gender.F) {
                    R.drawable.onboarding_gender_active_female
                } else {
                    R.drawable.onboarding_gender_inactive_female
                }
        )

        val femaleTextButton = findViewById<Button>(R.id.femaleTextButton)
        femaleTextButton.setTextColor(
                if (gender == Gender.F) {
                    activeButtonTextColor
                } else {
                    inactiveButtonTextColor
                }
        )

        val undefinedImageButton = findViewById<ImageButton>(R.id.genderlessPictureButton)
        undefinedImageButton.setImageResource(
                if (gender == Gender.U) {
                    R.drawable.onboarding_gender_active_undefined
                } else {
                    R.drawable.onboarding_gender_inactive_undefined
                }
        )

        val undefinedTextButton = findViewById<Button>(R.id.genderlessTextButton)
        undefinedTextButton.setTextColor(
                if (gender != Gender.U) {
                    inactiveButtonTextColor
                } else {
                    activeButtonTextColor
                }
        )

    }

    /**
     * Replaces any earlier listener; it is not called with the current value when it is
     * registered.
     */
    fun setGenderChangedListener(listener: GenderChangedListener) {
        this.listener = listener
    }

    interface GenderChangedListener {

        fun onGenderChanged(gender: Gender)
    }
}
