package com.dorbeno.app.usecase;

import com.dorbeno.app.model.CardOffer;
import com.dorbeno.app.view.main.training.ExpandedInformation;

/**
 * An interface to retrieve all required information for expanded title view.
 */
public interface ExpandedInformationFactory {

    /**
     * Creates {@link ExpandedInformation} from the provided {@link CardOffer}.
     * @param cardOffer Instance of {@link CardOffer}
     * @param updateSubtitle Indicates whether to update subtitle.
     * @return {@link ExpandedInformation} related to the given {@link CardOffer}
     */
    ExpandedInformation createExpandedTitleInformation(CardOffer cardOffer, boolean updateSubtitle);

    final class DefaultImpls {
        /**
         * Bit 2 of mask means updateSubtitle was omitted, and it then defaults to true, not false.
         * Mask 0 passes the given flag on. Mask 2 forces true whatever was passed.
         */
        public static ExpandedInformation createExpandedTitleInformation(
                ExpandedInformationFactory factory, CardOffer cardOffer, boolean updateSubtitle,
                int mask, Object object
        ) {
            // A non-null last argument always throws UnsupportedOperationException.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not " +
                        "supported in this target, function: createExpandedTitleInformation");
            } else {
                if ((mask & 2) != 0) {
                    updateSubtitle = true;
                }

                return factory.createExpandedTitleInformation(cardOffer, updateSubtitle);
            }
        }

    }
}
