/*
 * Pairs an optional user with an optional card offer; the other three constructor arguments are
 * not kept as properties.
 */
package com.dorbeno.app.manager.userUpdateTask

import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.User

class UserOfferParams(
    val user: User?,
    val offer: CardOffer? = null,
    isSkippable: Boolean = false,
    isForced: Boolean = false,
    message: String? = null)
