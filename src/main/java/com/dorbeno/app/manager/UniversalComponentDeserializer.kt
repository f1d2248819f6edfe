/*
 * Reads a JSON object {type, data} into a UniversalComponent: VideoPlayer data goes through Gson
 * into a VideoPlayer wrapped in its component, while CongratulatoryMessage maps to one shared
 * object and ignores data.
 */
package com.dorbeno.app.manager

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dorbeno.app.model.CongratulatoryMessageUniversalComponent
import com.dorbeno.app.model.UniversalComponent
import com.dorbeno.app.model.VideoPlayerUniversalComponent
import com.dorbeno.app.model.universalcomponent.VideoPlayer
import com.dorbeno.app.utils.ErrorReporter
import java.lang.reflect.Type

class UniversalComponentDeserializer : JsonDeserializer<UniversalComponent> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UniversalComponent? {
        val map = json.asJsonObject
        try {
            val type = map.get("type").asString
            return when (type) {
                "VideoPlayer" -> {
                    VideoPlayerUniversalComponent(context.deserialize(map.get("data"), VideoPlayer::class.java))
                }
                "CongratulatoryMessage" -> {
                    // No data is read for this type, so a missing data field does not matter here.
                    CongratulatoryMessageUniversalComponent
                }
                else -> {
                    // Other type strings give null without a report.
                    null
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
            return null
        }
    }
}
