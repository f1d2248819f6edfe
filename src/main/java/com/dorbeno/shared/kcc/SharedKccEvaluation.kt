/*
 * Gathers the shared pose-evaluation functions behind one stateless object. Each function builds
 * fresh use-case instances on every call and either returns their result directly or wraps the
 * resulting Reaktive stream in an ObservableWrapper. The functions link through their stream
 * types. Classified-body lists feed the holding, looped and distance evaluators. A stream of
 * detector execution states with body and corrections feeds both the counter and the correction
 * stream. createCorrectionStream also takes an ExerciseCount stream, which is the element type
 * countExercise produces. Nothing is cached here, so callers own each returned stream and its
 * subscription.
 */
package com.dorbeno.shared.kcc

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.ObservableWrapper
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.wrap
import com.dorbeno.shared.kcc.data.repository.ExerciseProgressStore
import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.AudioDurationProvider
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.exercise.Anchor
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.ClassifiedBody
import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree
import com.dorbeno.shared.kcc.domain.model.exercise.DetectorType
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseMarker
import com.dorbeno.shared.kcc.domain.model.exercise.HoldingTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.LoopedTriggerPattern
import com.dorbeno.shared.kcc.domain.usecase.BodyFlipper
import com.dorbeno.shared.kcc.domain.usecase.BodyPositionValidator
import com.dorbeno.shared.kcc.domain.usecase.CountHoldingUseCase
import com.dorbeno.shared.kcc.domain.usecase.CountLoopedUseCase
import com.dorbeno.shared.kcc.domain.usecase.EvaluateBodyPositionDistanceUpdatesUseCase
import com.dorbeno.shared.kcc.domain.usecase.EvaluateHoldingStateUseCase
import com.dorbeno.shared.kcc.domain.usecase.EvaluateLoopedStateUseCase
import com.dorbeno.shared.kcc.domain.usecase.ExerciseAnalyzerUseCase
import com.dorbeno.shared.kcc.domain.usecase.PositionDetectorUseCase
import com.dorbeno.shared.kcc.domain.usecase.correction.CorrectionFeedbackDecider
import com.dorbeno.shared.kcc.domain.usecase.correction.CorrectionHistoryAnalyzer
import com.dorbeno.shared.kcc.domain.usecase.correction.CorrectionPairResolver
import com.dorbeno.shared.kcc.domain.usecase.correction.DecideCorrectionAudioUseCase
import com.dorbeno.shared.kcc.domain.usecase.correction.EvaluateCorrectionCategoryUseCase
import com.dorbeno.shared.kcc.domain.usecase.correction.EvaluateCorrectionEventUseCase
import com.dorbeno.shared.kcc.domain.usecase.correction.EvaluateCorrectionUseCase
import com.dorbeno.shared.kcc.domain.usecase.correction.EvaluateCorrectionsByStateUseCase
import app.exercise.BodyHistory
import correction.CorrectionEvent
import correction.DetectorExecutionStateWithBodyAndCorrections

object SharedKccEvaluation {

    /**
     * A new ExerciseAnalyzerUseCase is built per call, so no instance is shared between calls.
     */
    fun classifyBodies(
        body: Body,
        classifier: List<DecisionTree>
    ): Observable<List<ClassifiedBody>> = ExerciseAnalyzerUseCase().analyzeBody(body, classifier)

    /**
     * Same shape as classifyBodies, but routed through PositionDetectorUseCase with the given
     * detectorType.
     */
    fun classifyBodiesWithDetector(
        body: Body,
        classifier: List<DecisionTree>,
        detectorType: DetectorType
    ): Observable<List<ClassifiedBody>> = PositionDetectorUseCase().detect(body, classifier, detectorType)

    /**
     * The validator is built from jointPositions on each call. flip and strict are passed to
     * validate unchanged.
     */
    fun validateBodyPosition(
        body: Body,
        flip: Boolean,
        jointPositions: List<Anchor>,
        strict: Boolean,
    ) = BodyPositionValidator(jointPositions).validate(body, flip, strict)

    /**
     * Both body streams come straight from BodyHistory and neither is wrapped. This one is its
     * classified-workouts observable; getAlternateBodyStream is its classified-bodies observable.
     */
    fun getDefaultBodyStream() = BodyHistory.getClassifiedWorkoutsObservable()

    fun getAlternateBodyStream() = BodyHistory.getClassifiedBodiesObservable()

    fun createCorrectionStream(
        betterAudios: List<Audio>,
        perfectAudios: List<Audio>,
        threshold: Int,
        executionStateWithBodyAndCorrectionsObservable: Observable<DetectorExecutionStateWithBodyAndCorrections>,
        counterObservable: Observable<ExerciseCount>,
        audioPlayerHistory: AudioDurationProvider
    ): ObservableWrapper<CorrectionEvent> {
        // One progress store is shared by the correction evaluator, its history analyzer and the
        // event use case, so all three read and write the same progress. Each call creates a new
        // store, so separate correction streams never share progress.
        val progressStore = ExerciseProgressStore()
        val evaluateCorrectionUseCase =
            EvaluateCorrectionUseCase(
                EvaluateCorrectionsByStateUseCase(),
                EvaluateCorrectionCategoryUseCase(),
                CorrectionPairResolver(),
                CorrectionHistoryAnalyzer(progressStore),
                progressStore
            )
        // Audio selection draws on the better and perfect lists. threshold and audioPlayerHistory
        // go only to CorrectionFeedbackDecider.
        val evaluateCorrectionEventUseCase = EvaluateCorrectionEventUseCase(
            DecideCorrectionAudioUseCase(betterAudios, perfectAudios),
            CorrectionFeedbackDecider(threshold, audioPlayerHistory),
            evaluateCorrectionUseCase,
            progressStore
        )

        // wrap() exposes the Selvovo stream as an ObservableWrapper, which callers outside Kotlin
        // can subscribe to.
        return evaluateCorrectionEventUseCase.execute(
            executionStateWithBodyAndCorrectionsObservable,
            counterObservable
        ).wrap()
    }

    fun countExercise(target: Int, triggerPattern: ExerciseMarker, executionStateWithBodyAndCorrectionsObservable: Observable<DetectorExecutionStateWithBodyAndCorrections>): ObservableWrapper<ExerciseCount> {
        // The marker type picks the counter. A HoldingTriggerPattern with target 10 gives
        // CountHoldingUseCase(TIME, 10), and a LoopedTriggerPattern gives a REPETITION counter.
        // Any other marker throws at call time, before a stream exists.
        val count = when (triggerPattern) {
            is HoldingTriggerPattern -> CountHoldingUseCase(ExerciseCount.Type.TIME, target)
            is LoopedTriggerPattern -> CountLoopedUseCase(ExerciseCount.Type.REPETITION, target)
            else -> throw RuntimeException("No other trigger patterns implemented")
        }

        // Counting only needs the detector execution state of each update
        return count.execute(executionStateWithBodyAndCorrectionsObservable.map { it.detectorExecutionState }).wrap()
    }

    /**
     * Each evaluator is built from its trigger pattern and applied to the given classified-body
     * stream, and the result is wrapped.
     */
    fun evaluateHoldingState(triggerPattern: HoldingTriggerPattern, classifiedBodiesObservable: Observable<List<ClassifiedBody>>) =
        EvaluateHoldingStateUseCase(triggerPattern).execute(classifiedBodiesObservable).wrap()

    fun evaluateLoopedState(triggerPattern: LoopedTriggerPattern, classifiedBodiesObservable: Observable<List<ClassifiedBody>>) =
        EvaluateLoopedStateUseCase(triggerPattern).execute(classifiedBodiesObservable).wrap()

    fun evaluateBodyPositionDistance(distanceClassifiedBodies: Observable<List<ClassifiedBody>>) =
        EvaluateBodyPositionDistanceUpdatesUseCase().execute(distanceClassifiedBodies).wrap()

    /**
     * flip and amount are handed to BodyFlipper.flipBody as given; this function adds no logic of
     * its own.
     */
    fun adjustBody(body: Body, flip: Boolean, amount: Float) = BodyFlipper.flipBody(body, flip, amount)
}
