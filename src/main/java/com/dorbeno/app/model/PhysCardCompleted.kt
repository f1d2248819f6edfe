/*
 * Completion record for a card that adds ratings, elapsed seconds, finished steps and bookmarks to
 * the CardCompleted base fields.
 */
package com.dorbeno.app.model

import java.util.Date

class PhysCardCompleted(
    cardOffer: CardOffer,
    cardOfferId: Long,
    val feedbackEmotional: Double,
    val feedbackDifficulty: Double,
    completedAt: Date,
    val tookSeconds: Int,
    val completedSteps: Array<PhysCardStepCompleted>,
    val bookmarkedPhysExercises: List<Bookmark>
) : CardCompleted(cardOffer, cardOfferId, completedAt)
