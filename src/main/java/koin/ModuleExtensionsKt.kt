/*
 * Adds clazz to a value held by the paired definition, builds a key from clazz, and saves a
 * mapping in the module. It returns the same pair so calls can be chained.
 */
package koin

import kotlin.Pair
import kotlin.reflect.KClass

import koin.Module
import org.koin.core.instance.c_2

fun Pair<Module, c_2<*>>.bind(clazz: KClass<*>): Pair<Module, c_2<*>> {
    second.c().g(second.c().f() + clazz)
    val key = org.koin.core.definition.a_2.a(clazz, second.c().d(), second.c().e())
    first.saveMapping(key, second, true)
    return this
}
