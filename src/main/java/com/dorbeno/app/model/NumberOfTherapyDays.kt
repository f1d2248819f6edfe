/*
 * Holds a single count of therapy days.
 */
package com.dorbeno.app.model

class NumberOfTherapyDays(val numberOfTherapyDays: Int)
