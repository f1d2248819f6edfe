/*
 * Builds the title, subtitle, background color and icon shown for an expanded card offer. The
 * title is a localized string chosen by program category, or the program's own title when there is
 * no category. The color is the card's parsed color or a fallback resource. Icons are looked up by
 * name among drawable resources: the offer id picks one of ten variants, isList picks a small or
 * big size, and a fixed default is used when no such drawable exists.
 */
package com.dorbeno.app.usecase

import android.content.Context
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.ProgramCategoryName
import com.dorbeno.app.utils.parseCardColor
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.app.view.main.training.ImageAsset

class ExpandedInformationUseCaseImpl(
    private val context: Context,
    private val packageName: String
) : ExpandedInformationFactory {
    override fun createExpandedTitleInformation(cardOffer: CardOffer, isList: Boolean): ExpandedInformation {
        val category = cardOffer.card.programVersion.program.programCategoryName
        val title = (category
            ?.let { getCategoryTitle(it) }
            ?: cardOffer.card.programVersion.program.title)
        val subtitle = cardOffer.card.title
        val backgroundColor = getCardColor(cardOffer)
        val cardIcon = ImageAsset.ofDrawable(getCardIcon(cardOffer, isList))

        return ExpandedInformation(
            title = title,
            subtitle = subtitle,
            backgroundColor = backgroundColor,
            imageAsset = cardIcon
        )
    }

    /**
     * Falls back to the light blue color resource when parseCardColor gives null.
     */
    private fun getCardColor(card: CardOffer): Int {
        return card.parseCardColor() ?: ContextCompat.getColor(context, R.color.kaiaBackgroundLightBlue)
    }

    /**
     * Other card types get no icon, and null is passed on to ImageAsset.ofDrawable.
     */
    private fun getCardIcon(offer: CardOffer, isList: Boolean): Int? =
        when (offer.card.type) {
            CardType.PhysCard -> getPhysIconRes(offer, isList)
            CardType.EduCard -> getEduIconRes(offer, isList)
            CardType.AudioCard -> getAudioIconRes(offer, isList)
            CardType.WarmupCard -> getWarmupIconRes(offer, isList)
            else -> null
        }

    /**
     * offer.id % IMAGE_COUNT picks variant 0 to 9, e.g. id 23 looks for today_phys_small_3 in list
     * mode or today_phys_big_3 otherwise, with variant 0 as the default.
     */
    private fun getPhysIconRes(offer: CardOffer, isList: Boolean): Int {
        return getDrawableId(
            iconNamePrefix = "today_phys_",
            isList = isList,
            id = offer.id % IMAGE_COUNT,
            defaultResId = if (isList) R.drawable.today_phys_small_0 else R.drawable.today_phys_big_0
        )
    }

    private fun getEduIconRes(offer: CardOffer, isList: Boolean): Int {
        return getDrawableId(
            iconNamePrefix = "today_edu_",
            isList = isList,
            id = offer.id % IMAGE_COUNT,
            defaultResId = if (isList) R.drawable.today_edu_small_0 else R.drawable.today_edu_big_0
        )
    }

    private fun getAudioIconRes(offer: CardOffer, isList: Boolean): Int {
        return getDrawableId(
            iconNamePrefix = "today_audio_",
            isList = isList,
            id = offer.id % IMAGE_COUNT,
            defaultResId = if (isList) R.drawable.today_audio_small_0 else R.drawable.today_audio_big_0
        )
    }

    /**
     * Warmup cards get a numbered icon only in list mode; the non-list view always gets the empty
     * image resource.
     */
    private fun getWarmupIconRes(offer: CardOffer, isList: Boolean): Int {
        return if (isList) {
            getDrawableId(
                iconNamePrefix = "today_warmup_",
                isList = true,
                id = offer.id % IMAGE_COUNT,
                defaultResId = R.drawable.today_warmup_small_0
            )
        } else R.drawable.today_empty_image
    }

    /**
     * Joins prefix, size suffix and variant number into a resource name; getIdentifier returns 0
     * when no drawable of that name exists in packageName, and 0 then selects defaultResId.
     */
    private fun getDrawableId(iconNamePrefix: String, isList: Boolean, id: Long, defaultResId: Int): Int {
        val typeSuffix = if (isList) "small_" else "big_"

        val iconName = String.format("%s%s%s", iconNamePrefix, typeSuffix, id)
        val iconId = context.getResources().getIdentifier(iconName, "drawable", packageName)

        return if (iconId != 0) iconId else defaultResId
    }

    /**
     * The when is used as an expression without else, so it must cover every ProgramCategoryName;
     * a new category value will not compile until it is mapped here.
     */
    private fun getCategoryTitle(name: ProgramCategoryName): String =
        context.getString(
            when (name) {
                ProgramCategoryName.Movement -> R.string.today__label__movement_title
                ProgramCategoryName.Education -> R.string.today__label__knowledge_title
                ProgramCategoryName.Relaxation -> R.string.today__label__relaxation_title
                ProgramCategoryName.MotionTracking -> R.string.today__label__kaia_basics_title
                ProgramCategoryName.MiniWorkouts -> R.string.guided_today_tab__label__mini_workout_expanded_title
                ProgramCategoryName.FunctionalDisabilityTest -> R.string.today__label__functional_disability_test_title
                ProgramCategoryName.Warmup -> R.string.today__label__warmup
            }
        )

    companion object {
        // Number of numbered icon variants per card type and size; offer ids are reduced modulo
        // this value.
        private const val IMAGE_COUNT = 10
    }
}
