/*
 * Builds the state of the today screen by loading card offers, checkups and step metrics at the
 * same time, then turning the results into one TodayState. observeTodayItems drives the flow and
 * passes the loaded data to buildState. buildState chooses between the empty and content states.
 * buildItems makes numbered list entries, with duration labels from the score calculator, and
 * buildTopProgress picks step progress or card-completion progress. The result reaches the
 * callback once, from a coroutine launched in GlobalScope.
 */
package com.dorbeno.app.usecase

import android.content.Context
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardOfferList
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.model.checkupMinutesLeft
import com.dorbeno.app.model.Metric
import com.dorbeno.app.model.isCheckupCompletedOrNotExist
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.main.MainCallbacks
import app.ui.minicard.TodayContent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.time.LocalDate
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TodayItemsUseCaseImpl(
    private val context: Context,
    private val cardOfferDataUseCase: ExpandedInformationFactory,
    private val cardOffDurationUseCase: ScoreCalculator,
    private val checkupUseCase: CheckupUseCase,

    private val getCardOffersUseCase: CardOffersUseCase,

    private val downloadResourcesSchedulerUseCase: MainCallbacks,
    private val stepTrackingUseCase: MetricsUseCase
) : com.dorbeno.app.usecase.TodayItemsObserver {

    /**
     * The items list defaults to empty, and only ContentState carries items, progress data and the
     * checkup.
     */
    sealed class TodayState(val items: List<TodayContent> = emptyList()) {
        class LoadingState : TodayState()
        class ErrorState : TodayState()
        class EmptyState : TodayState(emptyList())
        class ContentState(
            items: List<TodayContent>,
            val topProgressData: TopProgressData,
            val checkup: Checkup?
        ) : TodayState(items)
    }

    class TopProgressData(
        val enabled: Boolean,
        val stepCount: Int,
        val stepGoal: Int
    )

    /**
     * All three loads start in parallel. Step data is awaited only when tracking is enabled,
     * though its load starts either way.
     */
    override fun observeTodayItems(callback: (TodayState) -> Unit) {
        GlobalScope.launch {
            val getCardOffers = async {
                getCardOffersUseCase.loadCardOfferList()
            }
            val getCheckups = async {
                checkupUseCase.loadCheckups()
            }
            val getStepData = async {
                getStepValues()
            }

            val cardOffers = getCardOffers.await()
            val checkups = getCheckups.await()
            val stepValues = if (isStepTrackingEnabled()) getStepData.await() else null
            // onStartAction runs whenever card offers loaded, even if checkups failed and the
            // error state follows.
            if (cardOffers != null) downloadResourcesSchedulerUseCase.onStartAction()
            callback.invoke(
                if (cardOffers != null && checkups != null) {
                    // The latest checkup wins, and the selected checkup is used only when there is
                    // no latest one.
                    buildState(
                        stepValues,
                        cardOffers,
                        checkupUseCase.getLatestCheckup(checkups) ?: checkupUseCase.getSelectedCheckup(
                            checkups
                        )
                    )
                } else TodayState.ErrorState()
            )
        }
    }

    private fun buildItems(
        cardOffers: Collection<CardOffer>,
        checkup: Checkup?,
        completedCardOfferCount: Int
    ): List<TodayContent> {
        val todayItems = mutableListOf<TodayContent>()
        // With completedCardOfferCount 2 and two offers, numbers are 3 and 4, indexes 1 and 2, and
        // isFirst is true only for the first entry.
        cardOffers.forEachIndexed { index, cardOffer ->
            todayItems += createCardOfferItem(
                cardOffer = cardOffer,
                isFirst = todayItems.isEmpty(),
                number = completedCardOfferCount + index + 1,
                index = todayItems.size + 1
            )
        }
        // An unfinished checkup is always appended after the offers, and its number continues the
        // offer numbering.
        if (checkup != null && checkup.completedAt == null) {
            todayItems += TodayContent.CheckupItem(
                checkup = checkup,
                timeLabel = context.getString(
                    R.string.generic__label__minutes_short,
                    checkup.checkupMinutesLeft
                ),
                isFirst = todayItems.isEmpty(),
                number = completedCardOfferCount + cardOffers.size + 1,
                index = todayItems.size + 1
            )
        }
        return todayItems
    }

    private fun buildState(
        stepValues: List<Metric>?,
        cardOffers: CardOfferList,
        checkup: Checkup?
    ): TodayState {
        // The total counts every compatible offer plus one when a checkup exists, whether or not
        // it is completed.
        val totalCardOffersCount = cardOffers.compatibleCardOffers.size + if (checkup != null) 1 else 0
        // The state is empty only when no offer is left and the checkup is completed or absent.
        return if (cardOffers.uncompletedCardOffers.isEmpty() && checkup.isCheckupCompletedOrNotExist())
            TodayState.EmptyState() else {
            // For 5 compatible offers and an unfinished checkup, the total is 6. With 3 offers
            // left, the completed count is 6 - 3 - 1 = 2. maxOf clamps a negative result to 0 in
            // both uses.
            val completedCount = totalCardOffersCount - cardOffers.uncompletedCardOffers.size -
                    if (checkup != null && checkup.completedAt == null) 1 else 0
            TodayState.ContentState(
                items = buildItems(
                    cardOffers = cardOffers.uncompletedCardOffers,
                    checkup = checkup,
                    completedCardOfferCount = maxOf(0, completedCount)
                ),
                topProgressData = buildTopProgress(
                    totalCount = totalCardOffersCount,
                    completedCount = maxOf(0, completedCount),
                    stepValues = stepValues
                ),
                checkup = checkup
            )
        }
    }

    fun createCardOfferItem(
        cardOffer: CardOffer,
        isFirst: Boolean,
        number: Int?,
        index: Int
    ): TodayContent.CardOfferItem {
        // The title data's subtitle may be null, and it becomes an empty string in the item.
        val expandedTitleInformation = cardOfferDataUseCase.createExpandedTitleInformation(cardOffer)

        return TodayContent.CardOfferItem(
            cardOffer = cardOffer,
            title = expandedTitleInformation.title,
            subtitle = expandedTitleInformation.subtitle ?: "",
            time = getCardDurationLabel(cardOffer),
            isFirst = isFirst,
            backgroundColor = expandedTitleInformation.backgroundColor,
            imageAsset = expandedTitleInformation.imageAsset,
            number = number,
            index = index
        )
    }

    /**
     * Any card type not listed gets null, which orEmpty turns into an empty label.
     */
    private fun getCardDurationLabel(cardOffer: CardOffer): String =
        when (cardOffer.card.type) {
            CardType.EduCard -> context.getString(R.string.today__label__approximate_edu_exercise_duration)
            CardType.PhysCard -> getPhysCardDurationLabel(cardOffer)
            CardType.AudioCard -> getAudioCardDurationLabel(cardOffer)
            // Warmup uses the calculator's totalScore rather than a value computed for this card.
            CardType.WarmupCard -> getWarmupDurationLabel()
            else -> null
        }.orEmpty()

    private fun getWarmupDurationLabel(): String =
        context.getString(
            R.string.generic__label__minutes_short,
            cardOffDurationUseCase.totalScore
        )

    private fun getPhysCardDurationLabel(cardOffer: CardOffer): String =
        context.getString(
            R.string.generic__label__minutes_short,
            cardOffDurationUseCase.calculateCardScore(cardOffer)
        )

    /**
     * The audio label formats calculateLevel applied to the card's defaultSecondsVariant.
     */
    private fun getAudioCardDurationLabel(cardOffer: CardOffer): String =
        context.getString(
            R.string.generic__label__minutes_short, cardOffDurationUseCase.calculateLevel(
                cardOffer.card.defaultSecondsVariant
            )
        )

    // Shows today's step progress when step tracking is enabled, otherwise card completion progress.
    private fun buildTopProgress(
        totalCount: Int,
        completedCount: Int,
        stepValues: List<Metric>?
    ): TopProgressData {
        // The step count is taken from the first metric whose createdAt falls on today's local
        // date, or 0 if none matches. The goal falls back to 1000 when the tracker's count is
        // null.
        return TopProgressData(
            enabled = isStepTrackingEnabled(),
            stepCount = if (isStepTrackingEnabled()) stepValues?.firstOrNull {
                it.createdAt?.toLocalDate()
                    ?.isEqual(LocalDate.now()).isTrue()
            }?.stepCountValue ?: 0 else completedCount,
            stepGoal = if (isStepTrackingEnabled()) stepTrackingUseCase.count
                ?: 1000 else totalCount
        )
    }

    /**
     * Both flags must hold. The check is re-read on every call, so it can change between the await
     * and buildTopProgress.
     */
    fun isStepTrackingEnabled() =
        stepTrackingUseCase.isAvailable && stepTrackingUseCase.isLoaded

    /**
     * Bridges the callback API into a suspend call for one day of metrics. The callback must
     * resume the continuation exactly once, because a second resume throws and a missing one
     * leaves the coroutine suspended.
     */
    suspend fun getStepValues(): List<Metric> =
        suspendCoroutine { continuation -> stepTrackingUseCase.loadMetricsForDays(1) { continuation.resume(it) } }

}
