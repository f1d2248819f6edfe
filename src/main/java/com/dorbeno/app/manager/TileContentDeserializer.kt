/*
 * Turns a JSON object of the form {type, data} into a TileContent, choosing the wrapper by the
 * type string and letting Gson build its CardOffer or Checkup from data.
 */
package com.dorbeno.app.manager

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardOfferTileContent
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.model.CheckupTileContent
import com.dorbeno.app.model.TileContent
import com.dorbeno.app.utils.ErrorReporter
import java.lang.reflect.Type

class TileContentDeserializer : JsonDeserializer<TileContent> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TileContent? {
        // This call is outside the try, so a non-object element throws to the caller instead of
        // being reported.
        val map = json.asJsonObject
        try {
            val type = map.get("type").asString
            return when (type) {
                "CardOffer" -> {
                    CardOfferTileContent(context.deserialize(map.get("data"), CardOffer::class.java))
                }
                "Checkup" -> {
                    CheckupTileContent(context.deserialize(map.get("data"), Checkup::class.java))
                }
                else -> {
                    // An unrecognised type string yields null without a report.
                    null
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
            return null
        }
    }
}
