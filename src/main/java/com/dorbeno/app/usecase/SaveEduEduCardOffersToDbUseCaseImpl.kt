/*
 * Replaces the stored education dialogs with those carried by the EduCard offers in a list, and
 * runs all repository work on the IO dispatcher. For each card, it saves the dialogs first, then
 * their choices, then their messages.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.data.repository.EducationDialogsRepository
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveEduEduCardOffersToDbUseCaseImpl(
    private val educationDialogsRepository: EducationDialogsRepository
) : CardOfferPersister {

    override suspend fun saveCardOffers(cardOffers: List<CardOffer>) {
        withContext(Dispatchers.IO) {
            // Because everything is deleted first, each call is a full replacement, and a list
            // with no EduCards leaves no dialogs stored.
            educationDialogsRepository.deleteAllDialogs()
            cardOffers
                .filter { it.card.type == CardType.EduCard }
                .map { it.card }
                .forEach { eduCard ->
                    eduCard.dialogsForDb?.let { dialogs ->
                        educationDialogsRepository.saveDialogs(dialogs)

                        // Each dialog's choices are flattened into one batch, so two dialogs
                        // holding 2 and 3 choices give a single save of 5.
                        educationDialogsRepository.saveChoices(
                            dialogs
                                .map { it.eduChoicesForDb }
                                .flatten()
                        )

                        educationDialogsRepository.saveMessages(
                            dialogs
                                .map { it.eduMessagesForDb }
                                .flatten()
                        )
                    }
                }
        }
    }
}
