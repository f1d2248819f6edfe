/*
 * Asks for today's pain level on a slider from 0 to 10 and writes every slider change into the
 * host's painLevel. Validity comes only from hasChanged, which the change listener sets. A level
 * already present on the host therefore does not make the answer valid until the user moves the
 * slider.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.view.general.LevelSliderView
import com.dorbeno.app.view.questions.QuestionValue

class PainLevelQuestionFragment<T : PainLevelQuestionFragment.PainLevelHost> : QuestionFragment<T>() {

    /**
     * Starts false for each fragment instance and is set only by the level listener.
     */
    var hasChanged = false

    override fun getContentLayoutId() = R.layout.fragment_question_level

    @StringRes
    override fun getQuestionNumber() = R.string.self_test__label__pain_level_daily_question

    override fun isValid(showError: Boolean) = hasChanged

    override fun onViewInflated() {
        rootView.findViewById<TextView>(R.id.questionTitle).setText(R.string.self_test__label__pain_level_daily_question)
        rootView.findViewById<TextView>(R.id.questionDescription).setText(R.string.self_test__label__pain_level_daily_question_description)
        rootView.findViewById<ImageView>(R.id.levelIcon).setImageResource(R.drawable.kaia_pain_circle)
        rootView.findViewById<LevelSliderView>(R.id.levelSlider).setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.generic_slider_pain))
        rootView.findViewById<TextView>(R.id.minLevelLabel).setText(R.string.self_test__label__question_pain_level_no_pain)
        rootView.findViewById<TextView>(R.id.maxLevelLabel).setText(R.string.self_test__label__question_pain_level_strong_pain)

        // The tooltip shows the plain number with no icon, so level 7 shows "7".
        val formatter = object: LevelSliderView.TooltipProvider {
            override fun getLabel(level: Int) = level.toString()

            override fun getIconRes(level: Int): Int? = null
        }

        val onChangeListener = object: LevelSliderView.LevelChangeListener {
            override fun onLevelChanged(level: Int) {
                value?.painLevel?.value = level
                hasChanged = true
            }
        }

        // Starts at the stored level, or at 5 when none is stored. With no stored value the slider
        // sits at 5 and isValid stays false until a move to 6 writes painLevel = 6 and sets
        // hasChanged.
        rootView.findViewById<LevelSliderView>(R.id.levelSlider).configure(
            min = MIN_DEFAULT,
            max = MAX_DEFAULT,
            value = value?.painLevel?.value ?: DEFAULT_PAIN_ANSWER,
            showValueLabel = false,
            tooltipProvider = formatter,
            listener = onChangeListener)
    }

    interface PainLevelHost {
        val painLevel: QuestionValue<Int?>
    }

    /**
     * Slider bounds and the midpoint start used when the host has no level yet.
     */
    companion object {
        private const val MIN_DEFAULT = 0
        private const val MAX_DEFAULT = 10
        private const val DEFAULT_PAIN_ANSWER = 5
    }
}
