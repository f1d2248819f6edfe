/*
 * Runs a tilt-and-hold exercise. start() picks one of two angle windows, derives an offset from
 * its midpoint, fetches a spoken prompt and screen texts, then subscribes to phone angle readings.
 * Each reading flows through onAngleUpdated, which checks the window and advances an elapsed
 * timer. It then posts indicator position, hold progress, indicator state, a title hint and an
 * audio type to separate LiveData fields. Once the valid time passes HOLD_DURATION, completedEvent
 * fires, and the reading subscription stays open until onCleared.
 */
package com.dorbeno.kcc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.texts.PhoneTiltAngleTexts
import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.UseCaseResult
import com.dorbeno.kcc.common.getSuccessDataOrNull
import com.dorbeno.kcc.data.repository.KCCMode
import com.dorbeno.kcc.data.repository.KccModeHolder
import com.dorbeno.kcc.domain.model.TiltAngleAudioType
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.AngleRangeChecker
import com.dorbeno.kcc.domain.usecase.tiltangle.ElapsedTimer
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.PercentCalculator
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleAudioSelector
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleCalculator
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleHintResolver
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltStateResolver
import com.dorbeno.kcc.domain.usecase.tiltangle.midpoint
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.screen.Screen
import kotlinx.coroutines.launch

class PhoneTiltAngleViewModel(
    private val getSpokenTextsByKeyUseCase: GetSpokenTextsByKeyUseCase,
    modeRepository: KccModeHolder,
    private val getTextsForScreenUseCase: LoadScreenUseCase,
    private val getPhoneAngleUpdatesUseCase: GetPhoneAngleUpdatesUseCase,
    private val isPhoneTiltAngleValidUseCase: AngleRangeChecker,
    private val getTiltAngleValidityDurationUseCase: ElapsedTimer,
    private val getTiltAngleIndicatorPositionUseCase: TiltAngleCalculator,
    private val retrieveTiltAngleIndicatorStateUseCase: TiltStateResolver,
    private val calculateTiltAngleProgressUseCase: PercentCalculator,
    private val retrieveTiltAngleAudioTypeUseCase: TiltAngleAudioSelector,
    private val retrieveTiltAngleViewTitleTextsUseCase: TiltAngleHintResolver,
) : ViewModel() {

    private companion object {
        // How long the tilt angle has to stay valid before the hold counts as completed
        private const val HOLD_DURATION = 3000L

        /**
         * Two target windows, each 2 degrees wide; start() picks one and derives the indicator
         * offset from its midpoint.
         */
        private val lowAngleRange = 69.5f..71.5f

        private val highAngleRange = 77.0f..79.0f
    }

    val mode: KCCMode = modeRepository.mode
    private val mutableCompletedEvent = MutableLiveData<Unit>()
    val completedEvent: LiveData<Unit> get() = mutableCompletedEvent
    private val mutableViewTitle = MutableLiveData<String>()
    val viewTitle: LiveData<String> get() = mutableViewTitle
    private val mutableIndicatorState = MutableLiveData<TiltAngleIndicatorState>()
    val indicatorState: LiveData<TiltAngleIndicatorState> get() = mutableIndicatorState
    private val mutableAudioType = MutableLiveData<TiltAngleAudioType>()
    val audioType: LiveData<TiltAngleAudioType> get() = mutableAudioType
    private val mutableHoldProgress = MutableLiveData<Int>()
    val holdProgress: LiveData<Int> get() = mutableHoldProgress
    private val mutableAngleValue = MutableLiveData<Float>()
    val angleValue: LiveData<Float> get() = mutableAngleValue
    /**
     * Set true the first time the hold passes HOLD_DURATION and never cleared here, so
     * completedEvent fires at most once per instance.
     */
    private var holdReached = false
    /**
     * Must be set by start() before any angle update arrives, otherwise reading it throws.
     */
    private lateinit var angleRange: ClosedFloatingPointRange<Float>
    private var angleOffset = 0.0f
    /**
     * Stays null until the texts coroutine succeeds; hints resolved before that receive null.
     */
    private var phoneExercise: PhoneTiltAngleTexts? = null
    private val angleAudioHolder by lazy { MutableLiveData<Audio>() }
    val angleAudio: LiveData<Audio> get() = angleAudioHolder
    /**
     * The previous reading's state, compared with the new one to choose audio; ANY is the value
     * before the first update.
     */
    private var lastIndicatorState: TiltAngleIndicatorState = TiltAngleIndicatorState.ANY

    /**
     * Order matters here: progress and indicator state both read holdReached after the completion
     * check, which may have set it on this same reading.
     */
    private fun onAngleUpdated(angle: Float) {
        val angleInRange = isPhoneTiltAngleValidUseCase.containsAngle(angle, angleRange)
        val validDuration =
            getTiltAngleValidityDurationUseCase.updateElapsed(angleInRange)

        mutableAngleValue.value = getTiltAngleIndicatorPositionUseCase.computeAngleFactor(angle, angleOffset)

        // The comparison is strict, so a hold of exactly 3000 ms does not complete.
        if (validDuration > HOLD_DURATION && !holdReached) {
            holdReached = true
            mutableCompletedEvent.value = Unit
        }

        mutableHoldProgress.value = calculateTiltAngleProgressUseCase
            .percentOf(holdReached, validDuration, HOLD_DURATION)

        val indicatorState = retrieveTiltAngleIndicatorStateUseCase.resolveState(holdReached, angleInRange, angle, angleRange)

        mutableIndicatorState.value = indicatorState

        mutableViewTitle.value = retrieveTiltAngleViewTitleTextsUseCase.resolveHint(phoneExercise, indicatorState)

        // The audio type depends on the change from the previous state, so it is computed before
        // lastIndicatorState is overwritten below.
        mutableAudioType.value = retrieveTiltAngleAudioTypeUseCase
            .selectAudioType(lastIndicatorState, indicatorState)

        lastIndicatorState = indicatorState
    }

    fun start(useHighRange: Boolean) {
        angleRange = if (useHighRange) highAngleRange else lowAngleRange
        // Shifts readings so the window midpoint maps to 90. For example, a midpoint of 70.5 for
        // the low window gives 19.5, and 78 for the high window gives 12.
        angleOffset = 90.0f - angleRange.midpoint

        getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey("tiltUntilGreen") {
            angleAudioHolder.value = it.randomOrNull() ?: Audio("", "")
        }

        viewModelScope.launch {
            val result = getTextsForScreenUseCase
                .invoke(Pair(KaiaCoreCorrection.language.locale.language, Screen.PhoneTiltAngle))
            if (result is UseCaseResult.Success) {
                // A success with null data still sets phoneExercise, to null, through the nullable
                // cast.
                phoneExercise = result.getSuccessDataOrNull() as PhoneTiltAngleTexts?
            }
        }

        // Subscribed last, after angleRange and angleOffset are set, because onAngleUpdated reads
        // both.
        getPhoneAngleUpdatesUseCase.startUpdates(::onAngleUpdated)
    }

    override fun onCleared() {
        // Ends the subscription opened in start() before the ViewModel is torn down.
        getPhoneAngleUpdatesUseCase.stopUpdates()
        super.onCleared()
    }
}
