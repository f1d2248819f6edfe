/*
 * Holds the card offer given by the activity and turns it into LiveData events. init publishes
 * progress, and flags descriptionMissing when the card has no description. onCardClick sends the
 * offer to either the blog stream or the standard stream, then starts tracking. cardOffer must be
 * assigned before either call.
 */
package com.dorbeno.app.view.main.training.educard

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.main.training.CardProgressInfo
import gdpr.GdprAbTestingUseCase

class EduCardViewModel(private val gdprABTestingUseCase: GdprAbTestingUseCase, private val cardTrackingUseCase: CardTrackingUseCase) : CustomViewModel() {

    lateinit var cardOffer: CardOffer

    val standardOffer = SingleEventLiveData<CardOffer>()
    val blogOffer = SingleEventLiveData<CardOffer>()
    val gdprConsent = SingleEventLiveData<Unit>()
    val descriptionMissing = MutableLiveData<Unit>()
    val progressState = MutableLiveData<CardProgressInfo>()

    private fun publishProgress() {
        // A null description raises descriptionMissing and falls back to empty text.
        val cardDescription = cardOffer.card.description.takeIf { it != null } ?: let {
            descriptionMissing.value = Unit
            ""
        }
        // A null cardIndex becomes 0f and a null totalCardCount becomes 0, so the progress view
        // always receives numbers.
        progressState.value = CardProgressInfo(cardOffer.cardIndex ?: 0f, cardOffer.totalCardCount ?: 0, cardDescription)
    }

    fun onCardClick() {
        // A null eduBlogStyle counts as false, so the offer goes to the standard stream.
        val liveData = when (cardOffer.card.eduBlogStyle.isTrue) {
            true -> blogOffer
            false -> standardOffer
        }

        liveData.value = cardOffer
        cardTrackingUseCase.beginTracking(cardOffer, ScreenName.ExpandedTheory)

        // gdprConsent is cleared only when the A/B test use case reports that it is enabled.
        if (gdprABTestingUseCase.isEnabled()) {
            gdprConsent.clear()
        }
    }

    fun init() = publishProgress()
}

/**
 * Treats null as false.
 */
private val Boolean?.isTrue: Boolean
    get() = this == true
