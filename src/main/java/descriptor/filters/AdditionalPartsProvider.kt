/*
 * Defines a hook that can give a class descriptor extra constructors, functions, supertypes and
 * nested class names. NoAdditionalParts is the provider that supplies none of them. Every method
 * receives the class descriptor being queried, and getFunctions also receives the function name
 * being looked up.
 */
package descriptor.filters

import kotlin.collections.emptyList
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Supplies additional constructors, functions, supertypes and nested class names of a class descriptor.
 */
interface AdditionalPartsProvider {
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>

    /**
     * Unlike the other three methods, this one is keyed by a Name as well as the class, so an
     * implementation answers per looked-up function.
     */
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>

    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType>

    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * A stateless singleton that returns an empty list from every method. It can stand in wherever
     * a provider is required without contributing anything.
     */
    object NoAdditionalParts : AdditionalPartsProvider {
        override fun getConstructors(
            classDescriptor: ClassDescriptor
        ): Collection<ClassConstructorDescriptor> {
            return emptyList()
        }

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> {
            return emptyList()
        }

        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> {
            return emptyList()
        }

        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }
    }
}
