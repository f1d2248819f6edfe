/*
 * Turns a stream of evaluated corrections into CorrectionEvent objects carrying category, audio,
 * affected joints and feedback type, and records the feedback that was given in a progress store.
 * EvaluateCorrectionUseCase combines the detector-state and exercise-count streams. Each emitted
 * pair goes first through buildFeedbackResult and then through storeFeedback. Because
 * resolveFeedback reads the recent entries before storeFeedback adds the current one, each
 * feedback decision sees only earlier events.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.map
import com.dorbeno.shared.kcc.data.repository.ExerciseProgressStore
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEventCategory
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEventType
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionFeedbackType
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount
import correction.CorrectionEvaluationResult
import correction.CorrectionEvent
import correction.CorrectionHistoryEntry
import correction.DetectorExecutionStateWithBodyAndCorrections

class EvaluateCorrectionEventUseCase(
    private val decideCorrectionAudioUseCase: DecideCorrectionAudioUseCase,
    private val decideCorrectionFeedbackUseCase: CorrectionFeedbackResolver,
    private val evaluateCorrectionUseCase: EvaluateCorrectionUseCase,
    private val correctionHistory: ExerciseProgressStore
){
    /**
     * Only events that have an evaluation result and a feedback type other than NONE are saved, so
     * the history holds only feedback that was actually given. Each entry pairs the result with
     * the count at which it happened.
     */
    private fun storeFeedback(event: CorrectionEvent, count: ExerciseCount) {
        event.correctionEvaluationResult?.let {
            if(event.feedbackType != CorrectionFeedbackType.NONE)
                correctionHistory.addEntry(CorrectionHistoryEntry(it, count))
        }
    }

    private fun buildFeedbackResult(category: CorrectionEventCategory, evaluationResult: CorrectionEvaluationResult?, exerciseCount: ExerciseCount): CorrectionEvent{
        // BETTER and PERFECT count as fulfilled. Every other category, including BETTER_BUT,
        // FIRST, REPEATED and OVERSHOT, counts as unfulfilled.
        val correctionEventType = when(category){
            CorrectionEventCategory.BETTER,
            CorrectionEventCategory.PERFECT -> CorrectionEventType.FULFILLED

            else -> CorrectionEventType.UNFULFILLED
        }

        // The correction is null when there is no evaluation result. Recent history is read here,
        // before storeFeedback adds this event.
        val feedbackType = decideCorrectionFeedbackUseCase.resolveFeedback(evaluationResult?.correction, exerciseCount, category, correctionHistory.getRecentEntries())
        println("[KCCS]: FEEDBACK = $feedbackType Exercise count: $exerciseCount")

        // chooseAudio runs once per event and advances its iterators, so each built event uses up
        // the next clip. affectedJoints falls back to an empty list when there is no result.
        return CorrectionEvent(
            title = evaluationResult?.correction?.alias,
            type = correctionEventType,
            correctionEvaluationResult = evaluationResult,
            category = category,
            audio = decideCorrectionAudioUseCase.chooseAudio(evaluationResult?.correction, category),
            affectedJoints = evaluationResult?.wrongJoints ?: listOf(),
            feedbackType = feedbackType,
            exerciseCount = exerciseCount
        )
    }

    fun execute(
        executionStateWithBodyAndCorrectionsObservable: Observable<DetectorExecutionStateWithBodyAndCorrections>,
        exerciseCountObservable: Observable<ExerciseCount>
    ): Observable<CorrectionEvent> {
        // Upstream emits pairs whose first part is itself a category/result pair. These are
        // destructured below into the category, the optional result and the exercise count.
        return evaluateCorrectionUseCase.execute(
            executionStateWithBodyAndCorrectionsObservable,
            exerciseCountObservable
        ).map { (evaluateCorrectionCategoryUseCaseResult, exerciseCount) ->
            buildFeedbackResult(
                category = evaluateCorrectionCategoryUseCaseResult.first,
                evaluationResult = evaluateCorrectionCategoryUseCaseResult.second,
                exerciseCount = exerciseCount
            )
        }.map { correctionFeedbackResult ->
            storeFeedback(
                correctionFeedbackResult,
                correctionFeedbackResult.exerciseCount
            )
            // The event is passed on unchanged. Storing happens as a side effect inside map, so it
            // runs once per emission for each subscriber.
            correctionFeedbackResult
        }
    }
}
