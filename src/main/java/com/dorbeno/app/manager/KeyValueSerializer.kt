package com.dorbeno.app.manager

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes a Pair as a one-entry JSON object, so "program_id" to 7 becomes {"program_id":7}.
 */
class KeyValueSerializer : JsonSerializer<Pair<*, *>> {
    override fun serialize(src: Pair<*, *>, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply { add(src.first.toString(), context.serialize(src.second)) }
}
