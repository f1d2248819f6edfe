/*
 * Checks the pose-analysis pieces. Metrics are computed on a Body, a forest of decision trees
 * votes on a class, and features are built from a window of bodies. Trigger detectors map lists of
 * class numbers to phases, and use cases turn a DetectorExecutionState stream into ExerciseCount
 * values. Bodies hold every joint type, with unlisted ones at the origin, and counters are fed by
 * hand through a PublishSubject.
 */
package com.dorbeno.shared.kcc.domain.usecase

import body.metrics.IncludedAngleMetric
import body.metrics.LengthMetric
import body.metrics.RelationsOfLengthsMetric
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.subject.publish.PublishSubject
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState
import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree
import com.dorbeno.shared.kcc.domain.model.exercise.DetectorEvent
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount
import com.dorbeno.shared.kcc.domain.model.exercise.HoldingTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.LoopedTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.Phase
import metrics.ZeroMetric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MotionRulesTest {

    private fun body(vararg positions: Pair<JointType, Pair<Double, Double>>) = Body(
        JointType.values().map { type ->
            val (x, y) = positions.toMap()[type] ?: (0.0 to 0.0)
            Joint(x, y, type, 1f, 0.5)
        },
        emptyList(),
    )

    /**
     * phase(n) carries n as the class a detector looks for in its input list.
     */
    private fun phase(triggeringClass: Int) =
        Phase(emptyList(), DetectorEvent(triggeringClass, "e$triggeringClass", 1L, "", triggeringClass, false, null, null, null))

    @Test
    fun metricsMeasureAnglesAndLengthsOnEitherSide() {
        // On the right leg, knee to hip runs along y (length 3) and knee to ankle along x (length
        // 4), giving a 90° knee and a hip–ankle length of 5. The left leg lies on one line, giving
        // 180°.
        val body = body(
            JointType.HipRight to (0.0 to 0.0), JointType.KneeRight to (0.0 to 3.0), JointType.AnkleRight to (4.0 to 3.0),
            JointType.HipLeft to (0.0 to 0.0), JointType.KneeLeft to (0.0 to 1.0), JointType.AnkleLeft to (0.0 to 2.0),
        )
        val knee = BodyMetricCalculator(IncludedAngleMetric(JointType.HipRight, JointType.KneeRight, JointType.AnkleRight))
        assertEquals(90.0, knee.calculate(body), 1e-9)
        // The mirrored calculation uses the left counterparts of the same joints.
        assertEquals(180.0, knee.calculateMirrored(body), 1e-9)
        assertEquals(5.0, BodyMetricCalculator(LengthMetric(JointType.HipRight, JointType.AnkleRight)).calculate(body), 1e-9)
        // Hip–knee 3 over knee–ankle 4 gives 0.75.
        val ratio = RelationsOfLengthsMetric(JointType.HipRight, JointType.KneeRight, JointType.KneeRight, JointType.AnkleRight)
        assertEquals(0.75, BodyMetricCalculator(ratio).calculate(body), 1e-9)
        assertEquals(0.0, BodyMetricCalculator(object : ZeroMetric { override val jointTypes = emptyList<JointType>() }).calculate(body), 0.0)
    }

    @Test
    fun forestVotesByMajorityAndSplitsOnThresholds() {
        // Node 0 splits on feature 0 at 0.5: left leaf is class 1, right leaf is class 2
        fun tree() = DecisionTree(
            childrenLeft = arrayOf(1, -1, -1),
            childrenRight = arrayOf(2, -1, -1),
            thresholds = arrayOf(0.5, -2.0, -2.0),
            indices = arrayOf(0, 0, 0),
            classes = arrayOf(arrayOf(0.0, 0.0, 0.0), arrayOf(0.0, 5.0, 1.0), arrayOf(0.0, 1.0, 5.0)),
        )
        // A single leaf whose counts favour class 1, whatever the features.
        val alwaysOne = DecisionTree(arrayOf(-1), arrayOf(-1), arrayOf(-2.0), arrayOf(0), arrayOf(arrayOf(0.0, 9.0)))
        // 0.5 equals the threshold and goes left, so the left leaf's class 1 wins.
        assertEquals(1, ForestClassifier.classify(ForestClassifier.Params(arrayOf(0.5), listOf(tree()))))
        // Two trees say 2 and alwaysOne says 1. Summing leaf counts would give class 1 (1 + 1 + 9
        // = 11 against 5 + 5 = 10), so the expected 2 shows that each tree casts one vote.
        assertEquals(2, ForestClassifier.classify(ForestClassifier.Params(arrayOf(0.7), listOf(tree(), tree(), alwaysOne))))
        assertEquals(1, ForestClassifier.classify(ForestClassifier.Params(arrayOf(0.7), listOf(tree(), alwaysOne, alwaysOne))))
    }

    @Test
    fun featuresAreOffsetsFromTheSacrum() {
        // The head sits straight above the sacrum: its offsets are (0, −1) in the first body and
        // (1, −1) in the second.
        val window = listOf(
            body(JointType.Sacrum to (1.0 to 1.0), JointType.Head to (1.0 to 0.0)),
            body(JointType.Sacrum to (1.0 to 1.0), JointType.Head to (2.0 to 0.0)),
        )
        val features = FeatureExtractor.extractFeatures(window)
        val n = JointType.values().size * 2
        val head = JointType.Head.ordinal * 2
        assertEquals(4 * n, features.size)
        // The head's x offsets are 0 and 1, so the mean is (0 + 1) / 2, the movement is (1 − 0) /
        // 2, and the last value is 1.
        assertEquals(0.5, features[head], 1e-9) // mean x offset
        assertEquals(0.5, features[n + head], 1e-9) // movement x over 2 bodies
        assertEquals(1.0, features[3 * n + head], 1e-9) // last x offset
    }

    @Test
    fun holdingTriggerFiresOnOneOfTheFirstThree() {
        val pattern = HoldingTriggerPattern(emptyList(), phase(2))
        val detector = SingleTriggerDetector(pattern)
        // A 2 in third place fires and a 2 in fourth place doesn't. [2, 2] gives null as well, so
        // an early 2 alone is not enough.
        assertEquals(pattern.phase, detector.detect(listOf(0, 0, 2)))
        assertNull(detector.detect(listOf(0, 0, 0, 2)))
        assertNull(detector.detect(listOf(2, 2)))
    }

    @Test
    fun loopedTriggerPrefersEndThenEvaluationPointsThenStart() {
        val pattern = LoopedTriggerPattern(emptyList(), phase(1), phase(3), listOf(phase(2)), 1.0..3.0)
        val detector = SequenceTriggerDetector(pattern)
        // With 3 last, the first class chooses: 3 gives the end phase, 2 the evaluation point and
        // 1 the start. [3, 1] matches nothing, so the order of classes matters.
        assertEquals(pattern.endPhase, detector.detect(listOf(3, 3)))
        assertEquals(pattern.evaluationPointPhases[0], detector.detect(listOf(2, 3)))
        assertEquals(pattern.startPhase, detector.detect(listOf(1, 3)))
        assertNull(detector.detect(listOf(3, 1)))
    }

    @Test
    fun repetitionCountsOnlyAFullStartExecuteEndCycle() {
        val states = PublishSubject<DetectorExecutionState>()
        val counts = mutableListOf<Int>()
        CountLoopedUseCase(ExerciseCount.Type.REPETITION, 10).execute(states).subscribe { counts += it.count }
        // Only the middle run adds a repetition. ENDED without EXECUTING, and EXECUTING without a
        // fresh STARTED, count nothing, and seven states bring just two emissions.
        listOf(
            DetectorExecutionState.STARTED, DetectorExecutionState.ENDED,
            DetectorExecutionState.STARTED, DetectorExecutionState.EXECUTING, DetectorExecutionState.ENDED,
            DetectorExecutionState.EXECUTING, DetectorExecutionState.ENDED,
        ).forEach(states::onNext)
        assertEquals(listOf(0, 1), counts)
    }

    @Test
    fun holdCountsWholeSecondsOfExecuting() {
        val states = PublishSubject<DetectorExecutionState>()
        var last: ExerciseCount? = null
        CountHoldingUseCase(ExerciseCount.Type.TIME, 10).execute(states).subscribe { last = it }
        // Twelve EXECUTING states 100 ms apart span about 1.2 s of real time, so the count stands
        // at the whole second 1.
        repeat(12) {
            states.onNext(DetectorExecutionState.EXECUTING)
            Thread.sleep(100)
        }
        states.onNext(DetectorExecutionState.EXECUTING)
        assertEquals(1, last?.count)
        // ENDED emits the held count: 1 of a goal of 10.
        states.onNext(DetectorExecutionState.ENDED)
        assertEquals(ExerciseCount(ExerciseCount.Type.TIME, 1, 10), last)
    }
}
