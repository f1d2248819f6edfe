/*
 * A CardCompleted that also carries the selected edu choice ids, which Gson reads and writes as
 * selected_edu_choice_ids.
 */
package com.dorbeno.app.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class EduCardCompleted(
    cardOffer: CardOffer,
    cardOfferId: Long,
    completedAt: Date,
    @SerializedName("selected_edu_choice_ids") val selectedEduChoiceIds: LongArray,
) : CardCompleted(cardOffer, cardOfferId, completedAt)
