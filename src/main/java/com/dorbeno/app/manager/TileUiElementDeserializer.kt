/*
 * Reads a JSON object {type, data} into a TileUiElement; only the type PrimaryButton is known, and
 * its data object is deserialized straight into a ButtonTileUiElement.
 */
package com.dorbeno.app.manager

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dorbeno.app.model.ButtonTileUiElement
import com.dorbeno.app.model.TileUiElement
import com.dorbeno.app.utils.ErrorReporter
import java.lang.reflect.Type

class TileUiElementDeserializer : JsonDeserializer<TileUiElement> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TileUiElement? {
        val map = json.asJsonObject
        try {
            val type = map.get("type").asString
            return when (type) {
                "PrimaryButton" -> {
                    // Unlike the other tile readers, data is not wrapped: the button element
                    // itself is the result.
                    context.deserialize<Any?>(map.get("data"), ButtonTileUiElement::class.java) as ButtonTileUiElement
                }
                else -> {
                    // Any other type gives null.
                    null
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
            return null
        }
    }
}
