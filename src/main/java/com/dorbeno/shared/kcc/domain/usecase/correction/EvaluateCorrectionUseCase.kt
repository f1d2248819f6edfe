/*
 * Turns a stream of detector states into correction categories, each paired with an exercise
 * count. Each state is joined with the latest count and passed to
 * evaluateCorrectionsByStateUseCase. That step records mistakes in the shared correctionHistory
 * store and emits only at execution boundaries. Emissions are throttled with a window of 100. The
 * worst correction from the history analyzer and the stored history then choose a next/last pair,
 * which evaluateCategory turns into the emitted result.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.mapNotNull
import com.badoo.reaktive.observable.throttle
import com.badoo.reaktive.observable.withLatestFrom
import com.dorbeno.shared.kcc.data.repository.ExerciseProgressStore
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEventCategory
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount
import correction.CorrectionEvaluationResult
import correction.DetectorExecutionStateWithBodyAndCorrections

class EvaluateCorrectionUseCase(
    private val evaluateCorrectionsByStateUseCase: EvaluateCorrectionsByStateUseCase,
    private val evaluateCorrectionCategoryUseCase: EvaluateCorrectionCategoryUseCase,
    private val pickNextLastCorrectionUseCase: CorrectionPairResolver,
    private val pickCorrectionResultTrafficLightCategories: CorrectionHistoryAnalyzer,
    private val correctionHistory: ExerciseProgressStore,
) {
    fun execute(
        executionStateWithBodyAndCorrectionsObservable: Observable<DetectorExecutionStateWithBodyAndCorrections>,
        exerciseCountObservable: Observable<ExerciseCount>,
    ): Observable<Pair<Pair<CorrectionEventCategory, CorrectionEvaluationResult?>, ExerciseCount>> {
        // withLatestFrom drops detector states that arrive before the count stream has emitted
        // anything.
        return executionStateWithBodyAndCorrectionsObservable
            .withLatestFrom(exerciseCountObservable) { detectorState, count -> detectorState to count }
            .mapNotNull { (detectorState, count) ->
                evaluateCorrectionsByStateUseCase.evaluateState(
                    detectorState,
                    count,
                    correctionHistory
                )
            }
            .throttle(100)
            .map { trafficLights ->
                val worstTrafficLightCorrectionResult =
                    pickCorrectionResultTrafficLightCategories.findWorstCorrection()
                        ?.correctionEvaluationResult

                // The pair is chosen from the history store that evaluateState has just written
                // to, so the order of these steps matters.
                val nextLast = pickNextLastCorrectionUseCase.resolvePair(
                    correctionHistory,
                    worstTrafficLightCorrectionResult
                )

                // Only the count is kept from the state triple; the detector state and the
                // collected states are not used past this point.
                return@map Triple(nextLast.first, nextLast.second, trafficLights.third)
            }
            .mapNotNull { (next, last, exerciseCount) ->
                val result = evaluateCorrectionCategoryUseCase.evaluateCategory(next, last)
                result to exerciseCount
            }
    }
}
