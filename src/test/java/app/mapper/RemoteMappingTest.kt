/*
 * Unit tests of the mappers that turn remote exercise data into domain objects: single
 * corrections, phases whose opposing corrections are paired, trigger patterns by type, and the
 * exercise catalogue decoded from JSON. Remote objects are built from two shared fixtures, an
 * elbow angle metric and a detector event, or decoded with kotlinx.serialization.
 */
package app.mapper

import body.metrics.IncludedAngleMetric
import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionCategory
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import com.dorbeno.shared.kcc.domain.model.exercise.CorrectionPair
import com.dorbeno.shared.kcc.domain.model.exercise.HoldingTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.TriggerPatternType
import com.dorbeno.shared.kcc.remote.model.RemoteAudio
import com.dorbeno.shared.kcc.remote.model.RemoteCorrection
import com.dorbeno.shared.kcc.remote.model.RemoteDetectorEvent
import com.dorbeno.shared.kcc.remote.model.RemoteExerciseShort
import com.dorbeno.shared.kcc.remote.model.RemoteMetric
import com.dorbeno.shared.kcc.remote.model.RemotePhase
import com.dorbeno.shared.kcc.remote.model.RemoteTriggerPattern
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RemoteMappingTest {

    private val elbow = RemoteMetric("IncludedAngleMetric", "ShoulderRight", "ElbowRight", "WristRight")

    /**
     * Builds a correction that maps successfully by default, with comparator ">" and threshold
     * 90.0; tests override one argument to make it invalid. Of its first-time audios, one has no
     * URL.
     */
    private fun remoteCorrection(id: Int, opposite: Int? = null, comparator: String? = ">", threshold: Double? = 90.0) =
        RemoteCorrection(
            id = id, ordering = id,
            audiosFirstTime = listOf(RemoteAudio("say it", "https://audio/1"), RemoteAudio("not recorded")),
            audiosRepeated = emptyList(),
            opposingCustomCorrectionId = opposite,
            comparatorFunction = comparator, threshold = threshold, metric = elbow,
        )

    /**
     * Shared detector event; the phase and trigger-pattern tests expect its mapped triggeringClass
     * to be 2.
     */
    private val event = RemoteDetectorEvent(7, "", 1L, "bend", "", false, 2, null, null, null)

    @Test
    fun correctionKeepsItsRuleAndDropsUnplayableAudio() {
        val correction = CorrectionMapper().map(remoteCorrection(1))!!
        assertEquals(CorrectionCategory.OTHER, correction.category)
        // Of the two first-time audios, only the one with a URL survives mapping.
        assertEquals(listOf(Audio("say it", "https://audio/1")), correction.audiosFirstTime)
        assertEquals(IncludedAngleMetric(JointType.ShoulderRight, JointType.ElbowRight, JointType.WristRight), correction.metric)
        // The mapped comparator is greater-than: 91.0 against the threshold 90.0 gives true.
        assertTrue(correction.comparatorFunction(91.0, correction.threshold))
        // An unsupported comparator string such as ">=", or a missing threshold, makes the whole
        // correction map to null.
        assertNull(CorrectionMapper().map(remoteCorrection(1, comparator = ">=")))
        assertNull(CorrectionMapper().map(remoteCorrection(1, threshold = null)))
    }

    @Test
    fun opposingCorrectionsBecomeOnePair() {
        val phase = PhaseMapper().toPhase(
            RemotePhase(listOf(remoteCorrection(1, opposite = 2), remoteCorrection(2, opposite = 1), remoteCorrection(3)), event)
        )
        // Corrections 1 and 2 name each other as opposing, so three remote corrections become two
        // entries: the pair first, then correction 3 on its own.
        assertEquals(2, phase.corrections.size)
        val pair = phase.corrections[0] as CorrectionPair
        assertEquals(listOf(1, 2), listOf(pair.first.id, pair.second.id))
        assertEquals(3, (phase.corrections[1] as Correction).id)
        assertEquals(2, phase.detectorEvent.triggeringClass)
    }

    @Test
    fun triggerPatternNeedsTheFieldsOfItsType() {
        val remote = RemoteTriggerPattern(emptyList(), phase = RemotePhase(emptyList(), event))
        // The holding type needs only the phase, so this pattern maps. The looped type needs
        // fields this remote object lacks and maps to null.
        val holding = TriggerPatternMapper().map(TriggerPatternType.HOLDING to remote) as HoldingTriggerPattern
        assertEquals(2, holding.phase.detectorEvent.triggeringClass)
        assertNull(TriggerPatternMapper().map(TriggerPatternType.LOOPED to remote))
        assertEquals(TriggerPatternType.LOOPED, TriggerPatternTypeMapper.map("loopedtriggerpattern"))
    }

    @Test
    fun catalogueSelectsTheNewestReleasedEnglishVersion() {
        val json = """[{"id": 5, "name": "Squat", "created_at": "2023-01-01",
            "exercise_versions": [
              {"id": 1, "version_number": 1, "landscape": false, "cover_image_url": "c1", "supported_languages": ["en"], "is_released": true, "trigger_pattern_type": "holdingtriggerpattern"},
              {"id": 2, "version_number": 3, "landscape": false, "cover_image_url": "c3", "supported_languages": ["de"], "is_released": true, "trigger_pattern_type": "loopedtriggerpattern"},
              {"id": 3, "version_number": 2, "landscape": true, "cover_image_url": "c2", "supported_languages": ["en"], "is_released": true, "trigger_pattern_type": "loopedtriggerpattern"},
              {"id": 4, "version_number": 4, "landscape": true, "cover_image_url": "c4", "supported_languages": ["en"], "is_released": false, "trigger_pattern_type": "loopedtriggerpattern"},
              {"id": 5, "version_number": 5, "landscape": true, "cover_image_url": "c5", "supported_languages": ["en"], "is_released": true}
            ]}]"""
        // ignoreUnknownKeys lets the JSON carry keys the remote classes do not declare, which
        // kotlinx.serialization otherwise rejects with an exception.
        val remote = Json { ignoreUnknownKeys = true }.decodeFromString<List<RemoteExerciseShort>>(json)
        val exercise = ExerciseShortMapper().map(remote.single())
        assertEquals(5L, exercise.id)
        // Four of the five versions are expected. Id 5 is released, English, has the highest
        // version_number and lacks trigger_pattern_type, and c2 below can only be selected if id 5
        // is not a candidate.
        assertEquals(4, exercise.exerciseVersions.size)
        // Among the rest, id 2 supports only de and id 4 is unreleased, leaving ids 1 and 3.
        // version_number 2 beats 1, so id 3's cover c2 is chosen.
        assertEquals("c2", exercise.selectedExerciseVersion?.coverImageUrl)
        // Id 3 is looped, so holding is false.
        assertEquals(false, exercise.selectedExerciseVersion?.holding)
    }
}
