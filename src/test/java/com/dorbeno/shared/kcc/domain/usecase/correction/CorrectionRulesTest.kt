/*
 * Checks the correction pipeline on one fixed body. CorrectionEvaluator rates a correction's
 * metric GREEN, YELLOW or RED, a pair keeps its failing side, and each result is classed against
 * the previous one. Results stored with their ExerciseCount are weighed to find the worst
 * correction. The feedback decider and the audio chooser then decide how, and with which clip, to
 * react. Every correction comes from elbowCorrection.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import body.metrics.IncludedAngleMetric
import com.dorbeno.shared.kcc.data.repository.ExerciseProgressStore
import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.AudioDurationProvider
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionCategory
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEventCategory
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionFeedbackType
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount
import correction.CorrectionEvaluationResult
import correction.CorrectionHistoryEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CorrectionRulesTest {

    // Right arm bent 90° at the elbow, left arm straight (180°)
    private val body = Body(
        JointType.values().map {
            when (it) {
                // Shoulder to elbow runs along x and elbow to wrist along y; the left arm's joints
                // all sit on y = 2.
                JointType.ShoulderRight -> Joint(0.0, 0.0, it, 1f, 0.5)
                JointType.ElbowRight -> Joint(1.0, 0.0, it, 1f, 0.5)
                JointType.WristRight -> Joint(1.0, 1.0, it, 1f, 0.5)
                JointType.ShoulderLeft -> Joint(0.0, 2.0, it, 1f, 0.5)
                JointType.ElbowLeft -> Joint(1.0, 2.0, it, 1f, 0.5)
                JointType.WristLeft -> Joint(2.0, 2.0, it, 1f, 0.5)
                else -> Joint(0.5, 0.5, it, 1f, 0.5)
            }
        },
        emptyList(),
        createdAt = 1000L,
    )

    /**
     * Builds a correction on the right elbow angle, with the same id twice and the audios in two
     * places. A comparison that returns true counts as passing, so 90° > 80 is GREEN.
     */
    private fun elbowCorrection(
        id: Int,
        threshold: Double,
        yellow: Double? = null,
        aggregator: ((Double, Double) -> Double)? = null,
        category: CorrectionCategory = CorrectionCategory.OTHER,
        audios: List<Audio> = emptyList(),
    ) = Correction(
        id, id, audios, audios, null, null, null, category,
        { value, limit -> value > limit }, ">", aggregator, null,
        threshold, yellow, "elbow $id",
        IncludedAngleMetric(JointType.ShoulderRight, JointType.ElbowRight, JointType.WristRight), null,
    )

    @Test
    fun evaluationIsGreenYellowOrRedByThreshold() {
        assertEquals(CorrectionEvaluation.GREEN, CorrectionEvaluator(elbowCorrection(1, 80.0)).evaluate(body).evaluation)
        // 90 fails 100 but passes the yellow limit 85, giving YELLOW; with a yellow limit of 95 it
        // fails both, giving RED.
        assertEquals(CorrectionEvaluation.YELLOW, CorrectionEvaluator(elbowCorrection(1, 100.0, 85.0)).evaluate(body).evaluation)
        val red = CorrectionEvaluator(elbowCorrection(1, 100.0, 95.0)).evaluate(body)
        assertEquals(CorrectionEvaluation.RED, red.evaluation)
        assertEquals(false, red.isPositive)
        // createdAt is taken from the body.
        assertEquals(1000L, red.createdAt)
        // without a counterpart aggregator only the metric's own side is measured, and its joints are the wrong ones
        assertEquals(listOf(JointType.ShoulderRight, JointType.ElbowRight, JointType.WristRight), red.wrongJoints)
    }

    @Test
    fun counterpartAggregatorMeasuresTheMirroredSideToo() {
        // max(90°, 180°) = 180° passes; the value is the mirrored side's, so the wrong joints are their counterparts
        val result = CorrectionEvaluator(elbowCorrection(1, 150.0, aggregator = { a, b -> maxOf(a, b) })).evaluate(body)
        // On its own, the right elbow's 90° would fail the 150 limit.
        assertEquals(CorrectionEvaluation.GREEN, result.evaluation)
        assertEquals(listOf(JointType.ShoulderLeft, JointType.ElbowLeft, JointType.WristLeft), result.wrongJoints)
    }

    @Test
    fun pairReportsTheFailingSideWithTheOtherAsOpposite() {
        val failing = elbowCorrection(1, 100.0)
        val passing = elbowCorrection(2, 80.0)
        // The failing correction sits second in the pair and is still reported, so the order in
        // the pair doesn't pick the side.
        val result = PairCorrectionEvaluator(Pair(passing, failing)).evaluate(body)
        assertEquals(failing, result.correction)
        assertEquals(passing, result.opposite)
    }

    @Test
    fun categoryFollowsNextAndLastEvaluation() {
        val useCase = EvaluateCorrectionCategoryUseCase()
        // bad and good differ only in their evaluation.
        val bad = CorrectionEvaluationResult(elbowCorrection(1, 100.0), null, CorrectionEvaluation.RED, emptyList(), 0L)
        val good = bad.copy(evaluation = CorrectionEvaluation.GREEN)
        // In argument order, (GREEN, RED) gives REPEATED, (RED, null) FIRST, (RED, GREEN) BETTER
        // and (GREEN, null) PERFECT.
        assertEquals(CorrectionEventCategory.REPEATED, useCase.evaluateCategory(good, bad).first)
        assertEquals(CorrectionEventCategory.FIRST, useCase.evaluateCategory(bad, null).first)
        assertEquals(CorrectionEventCategory.BETTER, useCase.evaluateCategory(bad, good).first)
        assertEquals(CorrectionEventCategory.PERFECT, useCase.evaluateCategory(good, null).first)
        // With no results at all, the returned result carries Correction.PERFECT.
        assertEquals(Correction.PERFECT, useCase.evaluateCategory(null, null).second.correction)
    }

    @Test
    fun worstCorrectionPrefersInjuryOverOther() {
        val store = ExerciseProgressStore()
        val count = ExerciseCount(ExerciseCount.Type.REPETITION, 3, 10)
        val other = elbowCorrection(1, 100.0)
        val injury = elbowCorrection(2, 100.0, category = CorrectionCategory.INJURY)
        // Two REDs of the OTHER correction weigh 8 against the injury's single YELLOW of 1, yet
        // the injury is chosen, so category ranks before weight.
        store.addEntries(listOf(
            CorrectionHistoryEntry(CorrectionEvaluationResult(other, null, CorrectionEvaluation.RED, emptyList(), 0L), count),
            CorrectionHistoryEntry(CorrectionEvaluationResult(other, null, CorrectionEvaluation.RED, emptyList(), 0L), count),
            CorrectionHistoryEntry(CorrectionEvaluationResult(injury, null, CorrectionEvaluation.YELLOW, emptyList(), 0L), count),
        ))
        assertEquals(injury, CorrectionHistoryAnalyzer(store).findWorstCorrection()?.correctionEvaluationResult?.correction)
    }

    @Test
    fun worstCorrectionIsTheOneWithTheHighestSummedWeight() {
        val store = ExerciseProgressStore()
        val count = ExerciseCount(ExerciseCount.Type.REPETITION, 3, 10)
        // Both corrections share the OTHER category, so only the summed weight decides.
        val once = elbowCorrection(1, 100.0)
        val twice = elbowCorrection(2, 100.0)
        // once YELLOW (1) against twice RED (4 + 4)
        store.addEntries(listOf(
            CorrectionHistoryEntry(CorrectionEvaluationResult(once, null, CorrectionEvaluation.YELLOW, emptyList(), 0L), count),
            CorrectionHistoryEntry(CorrectionEvaluationResult(twice, null, CorrectionEvaluation.RED, emptyList(), 0L), count),
            CorrectionHistoryEntry(CorrectionEvaluationResult(twice, null, CorrectionEvaluation.RED, emptyList(), 0L), count),
        ))
        assertEquals(twice, CorrectionHistoryAnalyzer(store).findWorstCorrection()?.correctionEvaluationResult?.correction)
    }

    @Test
    fun feedbackWaitsForCountAndGap() {
        val noDuration = object : AudioDurationProvider {
            // No audio has a known duration.
            override fun getDuration(type: AudioType?): Long? = null
        }
        // With 3 here, count 1 gives no feedback while count 3 gives PAUSE_AND_REPLAY. An entry
        // for the same correction at count 2 silences a FIRST at count 4, yet a BETTER at 4 still
        // gets LIVE.
        val decider = CorrectionFeedbackDecider(3, noDuration)
        val correction = elbowCorrection(1, 100.0)
        fun reps(n: Int) = ExerciseCount(ExerciseCount.Type.REPETITION, n, 10)
        assertEquals(CorrectionFeedbackType.NONE, decider.resolveFeedback(correction, reps(1), CorrectionEventCategory.FIRST, emptyList()))
        assertEquals(CorrectionFeedbackType.PAUSE_AND_REPLAY, decider.resolveFeedback(correction, reps(3), CorrectionEventCategory.FIRST, emptyList()))
        val recent = listOf(CorrectionHistoryEntry(CorrectionEvaluationResult(correction, null, CorrectionEvaluation.RED, emptyList(), 0L), reps(2)))
        assertEquals(CorrectionFeedbackType.NONE, decider.resolveFeedback(correction, reps(4), CorrectionEventCategory.FIRST, recent))
        assertEquals(CorrectionFeedbackType.LIVE, decider.resolveFeedback(correction, reps(4), CorrectionEventCategory.BETTER, recent))
    }

    @Test
    fun audioCyclesPerCorrectionAndPerCategory() {
        val a1 = Audio("first", "url1")
        val a2 = Audio("second", "url2")
        val perfect = Audio("perfect", "url3")
        // Only the second list is used in this test, for PERFECT.
        val useCase = DecideCorrectionAudioUseCase(emptyList(), listOf(perfect))
        val correction = elbowCorrection(1, 100.0, audios = listOf(a1, a2))
        assertEquals(a1, useCase.chooseAudio(correction, CorrectionEventCategory.FIRST))
        assertEquals(a2, useCase.chooseAudio(correction, CorrectionEventCategory.FIRST))
        assertEquals(a1, useCase.chooseAudio(correction, CorrectionEventCategory.FIRST))
        // REPEATED starts at a1 again, so each category keeps its own place in the rotation.
        assertEquals(a1, useCase.chooseAudio(correction, CorrectionEventCategory.REPEATED))
        assertEquals(perfect, useCase.chooseAudio(null, CorrectionEventCategory.PERFECT))
        // A FIRST event without a correction gets no clip.
        assertNull(useCase.chooseAudio(null, CorrectionEventCategory.FIRST))
    }
}
