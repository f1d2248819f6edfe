package app.ui.minicard

import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.view.main.training.ImageAsset

/**
 * The rows of the linear Today list. index is the 1-based row position and number the running
 * number shown on the row.
 */
sealed class TodayContent {

    class CardOfferItem(
        val cardOffer: CardOffer,
        val title: String,
        val subtitle: String,
        val time: String,
        val isFirst: Boolean,
        val backgroundColor: Int,
        val imageAsset: ImageAsset,
        val number: Int?,
        val index: Int
    ) : TodayContent()

    class CheckupItem(
        val checkup: Checkup,
        val timeLabel: String,
        val isFirst: Boolean,
        val number: Int,
        val index: Int
    ) : TodayContent()

    /**
     * Shown alone when the list could not be loaded.
     */
    class ErrorItem : TodayContent()
}
