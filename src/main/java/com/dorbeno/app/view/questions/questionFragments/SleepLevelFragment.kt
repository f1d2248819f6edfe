/*
 * Shows the daily sleep question as a slider, with an image picked by the user's gender and end
 * labels for bad and good sleep. The slider starts at the provider's stored sleepLevel, or a
 * default, and every move writes the new level back into that QuestionValue and sets levelChanged.
 * isValid reads only that flag, so the answer counts once the slider has moved or setLevelChanged
 * has set it.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.EnvironmentDisease
import com.dorbeno.app.manager.EnvironmentHolder
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Gender
import com.dorbeno.app.usecase.UserResolver
import com.dorbeno.app.view.general.LevelSliderView
import com.dorbeno.app.view.questions.QuestionValue

class SleepLevelFragment<T : SleepLevelFragment.SleepLevelProvider> : QuestionFragment<T>() {

    companion object {
        private const val MIN_LEVEL = 0
        /**
         * The range is read from the environment once, when the companion is first used: COPD
         * gives 0 to 100 with default 50, any other disease gives 0 to 10 with default 5.
         */
        private val MAX_LEVEL =
            if (EnvironmentHolder.getEnvironment().disease == EnvironmentDisease.COPD) {
                100
            } else {
                10
            }
        private val DEFAULT_LEVEL =
            if (EnvironmentHolder.getEnvironment().disease == EnvironmentDisease.COPD) {
                50
            } else {
                5
            }
    }

    private var levelChanged = false

    override fun getQuestionNumber() = R.string.self_test__label__sleep_daily_question

    override fun getContentLayoutId() = R.layout.fragment_question_level

    override fun onViewInflated() {
        rootView.findViewById<TextView>(ResourceIds.question_title)
            .setText(R.string.self_test__label__sleep_daily_question)
        rootView.findViewById<TextView>(ResourceIds.question_description)
            .setText(R.string.self_test__label__sleep_daily_question_description)

        // Gender.M selects the male image; every other gender value gets the female image.
        val sleepImageRes = if (UserResolver(
                GlobalContext,
                AppPreferences
            ).getUser().profile.gender == Gender.M
        ) R.drawable.kaia_sleep_male else R.drawable.kaia_sleep_female
        rootView.findViewById<ImageView>(ResourceIds.level_image)
            .setImageResource(sleepImageRes)

        rootView.findViewById<LevelSliderView>(ResourceIds.level_slider)
            .setProgressDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.generic_slider_sleep
                )
            )

        rootView.findViewById<TextView>(ResourceIds.min_label)
            .setText(R.string.self_test__label__bad_sleep)
        rootView.findViewById<TextView>(ResourceIds.max_label)
            .setText(R.string.self_test__label__good_sleep)

        rootView.findViewById<LevelSliderView>(ResourceIds.level_slider)
            .configure(
                MIN_LEVEL,
                MAX_LEVEL,
                value?.sleepLevel?.value ?: DEFAULT_LEVEL,
                false,
                LevelLabelFormatter(),
                object : LevelSliderView.LevelChangeListener {
                    override fun onLevelChanged(level: Int) {
                        value?.sleepLevel?.value = level
                        levelChanged = true
                    }
                })
    }

    /**
     * The argument is ignored; only slider movement or setLevelChanged decides validity.
     */
    override fun isValid(value: Boolean) = levelChanged

    /**
     * Setting true lets isValid pass without any slider change, and false requires one again.
     */
    fun setLevelChanged(created: Boolean) {
        levelChanged = created
    }

    class LevelLabelFormatter : LevelSliderView.TooltipProvider {
        override fun getIconRes(level: Int): Int? = null

        /**
         * Tooltips show the raw number, for example "7", with no icon.
         */
        override fun getLabel(level: Int) = level.toString()
    }

    interface SleepLevelProvider {
        val sleepLevel: QuestionValue<Int>
    }
}
