/*
 * Converts the kcc ProgressType, imported as KccProgressType because the tracking library's type
 * has the same simple name, into that library's ProgressType with one branch per constant.
 */
package app.tracking.mapping2

import com.dorbeno.tracking.domain.model.type.ProgressType
import com.dorbeno.kcc.domain.model.tracking.ProgressType as KccProgressType

class ProgressTypeMapper {
    fun toProgressType(from: KccProgressType): ProgressType = when (from) {
        KccProgressType.SECONDS -> ProgressType.SECONDS
        KccProgressType.REPETITIONS -> ProgressType.REPETITIONS
        KccProgressType.LEVEL -> ProgressType.LEVEL
    }

    // Untyped variant of toProgressType.
    fun map(from: Any?): Any = toProgressType(from as KccProgressType)
}
