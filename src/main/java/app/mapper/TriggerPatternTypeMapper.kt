package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.TriggerPatternType

/**
 * Mapper class for transforming concrete TriggerPattern type names to their instance equivalents.
 */
object TriggerPatternTypeMapper {

    /**
     * The match is exact and case-sensitive. Any other string, and null, give null.
     */
    fun map(from: String?): TriggerPatternType? {
        if (from == "loopedtriggerpattern") {
            return TriggerPatternType.LOOPED
        } else if (from == "holdingtriggerpattern") {
            return TriggerPatternType.HOLDING
        }
        return null
    }
}
