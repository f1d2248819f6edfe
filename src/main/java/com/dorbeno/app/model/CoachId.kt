/*
 * Holds a coach identifier as a String, with data class equality.
 */
package com.dorbeno.app.model

data class CoachId(val coachId: String)
