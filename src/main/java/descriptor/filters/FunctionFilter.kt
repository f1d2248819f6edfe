package descriptor.filters

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

/**
 * A filter for the function declarations of a class.
 */
interface FunctionFilter {
    /**
     * Determines whether the function should be included.
     *
     * @param classDescriptor class which contains the function
     * @param functionDescriptor function which is tested for inclusion
     */
    fun isFunctionIncluded(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    /**
     * Includes every function, whatever its class.
     */
    object AcceptAllFunctions : FunctionFilter {
        override fun isFunctionIncluded(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor) =
            true
    }

    /**
     * Drops functions carrying the annotation named by excludedAnnotationFqName(); the containing
     * class is not consulted.
     */
    object ExcludeAnnotatedFunctions : FunctionFilter {
        override fun isFunctionIncluded(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor) =
            !functionDescriptor.annotations.hasAnnotation(excludedAnnotationFqName())
    }
}
