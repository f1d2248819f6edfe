/*
 * Checks that TodayTileGroupMapper.createBinder turns a tiles group into carousel columns that
 * follow the group's content in order. Each content item of a tile becomes its own column, and a
 * card offer of an unrecognised card type is left out. Tracking numbers the columns from 1 and
 * gives every column the row passed to the call. Offers are parsed from JSON, and the tiles differ
 * only in their content.
 */
package com.dorbeno.app.usecase.today

import android.app.Application
import com.dorbeno.app.model.Asset
import com.dorbeno.app.model.AssetType
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardOfferTileContent
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.model.CheckupTileContent
import com.dorbeno.app.model.TileContent
import com.dorbeno.app.model.TileIcon
import com.dorbeno.app.model.TodayTile
import com.dorbeno.app.model.TodayTilesGroup
import com.dorbeno.app.view.main.today.CardOfferSmallType
import com.dorbeno.app.view.main.today.CheckupSmallType
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodayTileGroupMapperTest {

    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    /**
     * The offer id and the card id get the same number; only the card type string varies.
     */
    private fun offer(id: Long, type: String) =
        gson.fromJson("""{"id": $id, "card": {"type": "$type", "id": $id}}""", CardOffer::class.java)

    private fun tile(vararg content: TileContent) =
        TodayTile("t", null, "5 min", TileIcon.PLAY, Asset(AssetType.LOTTIE, "a.json"), "#336699", content.toList(), emptyList())

    @Test
    fun tilesBecomeCarouselColumnsInOrderSkippingUnknownCards() {
        val checkup = Checkup(9, emptyList(), Date(), null, Date())
        val group = TodayTilesGroup(null, "Today", "carousel", listOf(
            tile(CardOfferTileContent(offer(1, "UniversalCard"))),
            tile(CardOfferTileContent(offer(2, "UnknownCard"))),
            tile(CardOfferTileContent(offer(3, "UniversalCard")), CheckupTileContent(checkup))
        ))

        val carousel = TodayTileGroupMapper().createBinder(group, emptyMap(), 2)!!

        // Contents run offer 1, offer 2, offer 3, checkup 9. Offer 2 (UnknownCard) is dropped, and
        // the third tile yields two columns; the last one holds the checkup, which maps to null
        // here.
        assertEquals(listOf(1L, 3L, null), carousel.tiles.map { (it.smallType as? CardOfferSmallType)?.cardOffer?.id })
        assertEquals(9L, (carousel.tiles[2].smallType as CheckupSmallType).checkup.id)
        // Columns are counted after the drop, so offer 2 leaves no gap, and the 2 passed to
        // createBinder becomes every row index.
        assertEquals(listOf(1, 2, 3), carousel.tiles.map { it.tileTracking.positionColumnIndex })
        assertEquals(setOf(2), carousel.tiles.map { it.tileTracking.positionRowIndex }.toSet())
        // A group with no title or type, whose only tile has no content, yields null rather than
        // an empty carousel.
        assertNull(TodayTileGroupMapper().createBinder(TodayTilesGroup(null, null, null, listOf(tile())), emptyMap(), 1))
    }
}
