/*
 * Records one step offer by its id, with a mutable, nullable skipReason that defaults to null.
 */
package com.dorbeno.app.model

import java.io.Serializable

data class PhysCardStepCompleted(
    val physStepOfferId: Long,
    var skipReason: String? = null
) : Serializable
