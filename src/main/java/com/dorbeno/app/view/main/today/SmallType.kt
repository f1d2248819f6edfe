/*
 * Sealed root of the kinds a small tile can stand for.
 */
package com.dorbeno.app.view.main.today

sealed class SmallType
