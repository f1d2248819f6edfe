package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.view.main.training.ExpandedInformation

/**
 * An interface to retrieve all required information for expanded title view.
 */
interface ExpandedInformationFactory {
    /**
     * Creates [ExpandedInformation] from the provided [CardOffer].
     * @param cardOffer Instance of [CardOffer]
     * @param updateSubtitle Indicates whether to update subtitle. When left out it is true, not
     * false.
     * @return [ExpandedInformation] related to the given [CardOffer]
     */
    fun createExpandedTitleInformation(cardOffer: CardOffer, updateSubtitle: Boolean = true): ExpandedInformation
}
