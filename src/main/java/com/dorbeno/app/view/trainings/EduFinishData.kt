/*
 * Pairs a CardOffer with the selected choices, kept as Long values.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.CardOffer

data class EduFinishData(val cardOffer: CardOffer,
                         val selectedChoices: List<Long>)
