/*
 * Declares an empty sealed root; its subclasses must share its package and module.
 */
package com.dorbeno.app.usecase

sealed class SealedBaseX
