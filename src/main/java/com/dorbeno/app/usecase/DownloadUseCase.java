package com.dorbeno.app.usecase;

import com.dorbeno.app.data.repository.downloadertask.AudioCacheData;
import com.dorbeno.app.model.Card;
import com.dorbeno.app.model.CardOffer;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DownloadUseCase {
    void observeDownload(String downloadUrl, Function1<? super AudioCacheData, Unit> onDownloadStarted);

    void downloadCards(Collection<CardOffer> cards, Callback<Unit> onAudioCardsDownloaded);

    void downloadAudioCard(Card card, int secondsVariant, boolean wait, Function1<? super AudioCacheData, Unit> observer);

    void setSecondsVariant(Card card, int secondsVariant);

    final class DefaultImpls {
        /**
         * Fills in omitted arguments. Bit 2 takes secondsVariant from the card's default, bit 4
         * sets wait to false, and bit 8 sets observer to null. card is never defaulted. Example:
         * mask 6 reads the card's default variant and sets wait false, but keeps the given
         * observer.
         */
        public static void downloadAudioCard(
                DownloadUseCase useCase, Card card, int secondsVariant,
                boolean wait, Function1 observer, int mask, Object object
        ) {
            // A non-null last argument always throws. Only null is accepted.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not " +
                        "supported in this target, function: downloadAudioCard");
            } else {
                if ((mask & 2) != 0) {
                    secondsVariant = card.getDefaultSecondsVariant();
                }

                if ((mask & 4) != 0) {
                    wait = false;
                }

                if ((mask & 8) != 0) {
                    observer = null;
                }

                useCase.downloadAudioCard(card, secondsVariant, wait, observer);
            }
        }

    }
}
