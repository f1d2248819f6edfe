/*
 * Internal helpers marked as published API, so public inline code can call them for instance
 * checks and for building TypeInfo values.
 */
package app.typeinfo

import io.ktor.util.reflect.TypeInfo
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

@PublishedApi
internal fun Any.isInstanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)

@PublishedApi
internal fun createTypeInfo(
    reifiedType: Type,
    kClass: KClass<*>,
    kType: KType
): TypeInfo {
    // Packs the three arguments into a TypeInfoImpl; kType is non-null here, although the field
    // accepts null.
    return TypeInfoImpl(
        type = kClass,
        reifiedType = reifiedType,
        kotlinType = kType
    )
}
