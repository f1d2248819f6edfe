package descriptor.filters

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * A callback interface that may replace the computed type of a class.
 */
interface TypeEnhancer {
    fun enhance(classId: ClassId, computedType: SimpleType): SimpleType

    object NoTypeEnhancement : TypeEnhancer {
        /**
         * Returns the computed type unchanged for every class.
         */
        override fun enhance(classId: ClassId, computedType: SimpleType) = computedType
    }
}
