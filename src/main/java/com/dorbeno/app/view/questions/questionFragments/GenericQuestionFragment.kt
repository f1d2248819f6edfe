/*
 * The host's answer is reached through value, whose class T is bound to TherapyDaysHost, so
 * numberOfTherapyDays is always available on it. onViewInflated fills the fixed texts and the
 * icon, labels the slider ends 1 and 7, and configures the slider once. Every later change is
 * written back through the slider's listener.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.dorbeno.app.R
import com.dorbeno.app.view.general.LevelSliderView
import com.dorbeno.app.view.questions.QuestionValue

/**
 * Asks on how many days of the week the user wants to train, on the level slider from 1 to 7.
 * The answer goes straight into the host value; an untouched slider keeps the host's default.
 */
class GenericQuestionFragment<T : GenericQuestionFragment.TherapyDaysHost> : QuestionFragment<T>() {

    override fun getContentLayoutId() = R.layout.fragment_question_level

    /**
     * The question string resource doubles as the question number and as the title set below.
     */
    @StringRes
    override fun getQuestionNumber() = R.string.kaia_basics__label__therapy_days_question

    override fun onViewInflated() {
        rootView.findViewById<TextView>(R.id.questionTitle).setText(R.string.kaia_basics__label__therapy_days_question)
        rootView.findViewById<TextView>(R.id.questionDescription).setText(R.string.kaia_basics__label__therapy_days_question_description)
        rootView.findViewById<ImageView>(R.id.levelIcon).setImageResource(R.drawable.kaia_pain_circle)
        rootView.findViewById<TextView>(R.id.minLevelLabel).text = MIN_DAYS.toString()
        rootView.findViewById<TextView>(R.id.maxLevelLabel).text = MAX_DAYS.toString()

        // The tooltip shows the plain level number and no icon.
        val formatter = object : LevelSliderView.TooltipProvider {
            override fun getLabel(level: Int) = level.toString()

            override fun getIconRes(level: Int): Int? = null
        }

        // The start value is the host's stored answer, or 3 when the host or its value is null.
        rootView.findViewById<LevelSliderView>(R.id.levelSlider).configure(
            min = MIN_DAYS,
            max = MAX_DAYS,
            value = value?.numberOfTherapyDays?.value ?: DEFAULT_DAYS,
            showValueLabel = true,
            tooltipProvider = formatter,
            listener = object : LevelSliderView.LevelChangeListener {
                // When the host is null, the chosen level is dropped.
                override fun onLevelChanged(level: Int) {
                    value?.numberOfTherapyDays?.value = level
                }
            })
    }

    /**
     * A host must offer a QuestionValue that holds a nullable number of days.
     */
    interface TherapyDaysHost {
        val numberOfTherapyDays: QuestionValue<Int?>
    }

    /**
     * The slider range is MIN_DAYS to MAX_DAYS; DEFAULT_DAYS is used only when no answer is stored
     * yet.
     */
    companion object {
        private const val MIN_DAYS = 1
        private const val MAX_DAYS = 7
        private const val DEFAULT_DAYS = 3
    }
}
