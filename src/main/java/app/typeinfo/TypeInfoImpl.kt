/*
 * A plain data holder implementing Ktor's TypeInfo with the class, the Java reflection type and an
 * optional Kotlin type.
 */
package app.typeinfo

import io.ktor.util.reflect.TypeInfo
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfoImpl(
    override val type: KClass<*>,
    override val reifiedType: Type,
    override val kotlinType: KType?
) : TypeInfo
