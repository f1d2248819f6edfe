package app.typecache

import typenames.TypeNameRegistry
import kotlin.reflect.KClass

private val cache = TypeNameRegistry.names()

/** Name of this class, looked up once and then cached. */
val KClass<*>.nameOf: String
    get() = cache[this] ?: computeName()

/**
 * Overwrites any cached entry; nameOf calls it only on a miss.
 */
fun KClass<*>.computeName(): String = TypeNameRegistry.nameFor(this).also {
    cache[this] = it
}
