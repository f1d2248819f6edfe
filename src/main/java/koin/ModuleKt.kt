/*
 * Creates a Module with the given start flag and runs the declaration block on it before returning
 * it.
 */
package koin

import koin.Module

fun module(createdAtStart: Boolean = false, moduleDeclaration: Module.() -> Unit): Module {
    return Module(createdAtStart).apply(moduleDeclaration)
}
