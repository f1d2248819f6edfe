/*
 * Marks a small tile as standing for a card offer, carrying it.
 */
package com.dorbeno.app.view.main.today

import com.dorbeno.app.model.CardOffer

class CardOfferSmallType(val cardOffer: CardOffer) : SmallType()
