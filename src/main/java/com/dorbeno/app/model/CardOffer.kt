/*
 * Models one offered card with its progress, step offers and required items, checks it against
 * per-type rules, and packs it into a Parcel. The round figures are all derived from
 * physStepOffers: maxRounds feeds optionalRoundsRange, and that range feeds rounds. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dorbeno.app.manager.Validatable
import com.dorbeno.app.model.CardType.*
import com.dorbeno.app.usecase.motioncoach.MotionCoachAvailabilityChecker
import com.dorbeno.app.utils.ErrorReporter

@Keep
class CardOffer(
        val id: Long,
        val message: String?,
        val seq: Int,
        val cardCompletion: CardCompletion?,
        val completedCardsForProgramCount: Int,
        val cardIndex: Float?,
        val totalCardCount: Int?,
        val card: Card,
        val physStepOffers: List<PhysStepOffer>?,
        val requiredItems: List<RequiredItem>?
) : Validatable, Parcelable {

    /**
     * Counts distinct round values, not the highest round number. For example, rounds 1, 2, 2, 5
     * give 3, six distinct rounds give 4, and a null list gives 0.
     */
    private val maxRounds get() = (physStepOffers?.groupBy { it.round }?.size ?: 0).coerceAtMost(MAX_ROUNDS)


    /*
     * Returns the range of the optional rounds.
     * It currently supports only a optional range in the following form:
     * [1 ... n] mandatory + [n + 1 ... m] optional
     */
    val optionalRoundsRange get() :IntRange {
        // Takes the lowest round whose step offers are all optional, even if a later round has a
        // mandatory step. It is null when no round qualifies.
        val optionalRoundsAtTheEnd =
        physStepOffers
            ?.groupBy { it.round }
            ?.filter { (_, value) ->
                value.all { it.isOptional }
            }
            ?.minByOrNull { it.key }
            ?.key

        // For example, if rounds 1 to 4 exist and 3 and 4 are all optional, the range is 3..4.
        // With no fully optional round it is maxRounds..maxRounds. A first optional round above
        // maxRounds gives an empty range.
        return (optionalRoundsAtTheEnd ?: maxRounds)..maxRounds
    }

    val rounds: Int get () {
        // Second-to-last round of the optional range, or maxRounds if the range has fewer than two rounds
        val range = optionalRoundsRange
        // For 3..4, count is 2, so index 0 gives 3. A one-round or empty range asks for a negative
        // index, which elementAtOrNull turns into null, so maxRounds is returned.
        return range.elementAtOrNull(range.count() - 2) ?: maxRounds
    }

    override fun isValid(): Boolean {
        // The when is exhaustive over CardType, so a new constant must be handled here. Warmup
        // validity depends on the checker's readiness at call time and can change between calls.
        val areCardInfoValid = when (card.type) {
            PhysCard -> physStepOffers != null && physStepOffers.isNotEmpty()
            WarmupCard -> MotionCoachAvailabilityChecker.isReady()
            AudioCard, UniversalCard, EduCard, UnknownCard -> true
        }

        return (areCardInfoValid && card.isValid())
    }

    internal fun logValidation() {
        if (isValid()) {
            return
        }

        // Only PhysCard and UnknownCard get a type-specific message. Further detail comes from
        // card.logValidation().
        ErrorReporter.logError("Card offer $id is not valid")
        when (card.type) {
            PhysCard -> {
                if (physStepOffers == null || physStepOffers.isEmpty()) {
                    ErrorReporter.logError("Card ${card.id} does not contain physStepOffers")
                }
            }

            WarmupCard -> {}

            UnknownCard -> ErrorReporter.logError("The type ${card.type} of card ${card.id} is not known")
            AudioCard -> {}
            EduCard -> {}
            UniversalCard -> {}
        }

        card.logValidation()
    }

    override fun describeContents() = 0
    /**
     * Each nullable field is preceded by an int flag, 0 for null and 1 for present. Lists then
     * write their size and each element. createFromParcel reads this exact sequence, so any change
     * must be mirrored there or later fields are misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(message)
        out.writeInt(seq)
        if (cardCompletion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cardCompletion.writeToParcel(out, flags)
        }
        out.writeInt(completedCardsForProgramCount)

        if (cardIndex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(cardIndex)
        }

        if (totalCardCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalCardCount)
        }
        card.writeToParcel(out, flags)
        if (physStepOffers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(physStepOffers.size)
            physStepOffers.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (requiredItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(requiredItems.size)
            requiredItems.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<CardOffer> {

        private const val MAX_ROUNDS = 4

        /**
         * Kotlin evaluates the arguments left to right, so each flag is read just before the value
         * it guards.
         */
        override fun createFromParcel(parcel: Parcel): CardOffer = CardOffer(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                // cardCompletion
                if (parcel.readInt() == 0) null else CardCompletion.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                // cardIndex
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                // totalCardCount
                if (parcel.readInt() == 0) null else parcel.readInt(),
                Card.CREATOR.createFromParcel(parcel),
                // physStepOffers
                if (parcel.readInt() == 0) null else ArrayList<PhysStepOffer>().apply {
                    // Zero gives an empty list, which is distinct from the null case flagged
                    // above.
                    val n = parcel.readInt()
                    for (i in 0 until n) {
                        add(PhysStepOffer.CREATOR.createFromParcel(parcel))
                    }
                },
                // requiredItems
                if (parcel.readInt() == 0) null else ArrayList<RequiredItem>().apply {
                    val n = parcel.readInt()
                    for (i in 0 until n) {
                        add(RequiredItem.CREATOR.createFromParcel(parcel))
                    }
                }
        )

        override fun newArray(size: Int) = arrayOfNulls<CardOffer>(size)
    }

}
