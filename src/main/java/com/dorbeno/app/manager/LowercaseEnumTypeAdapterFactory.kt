/*
 * Gson asks the factory for an adapter for each type it handles. The factory answers only for enum
 * classes. For each enum it builds one lookup map from JSON name to constant, then returns an
 * adapter that writes through jsonName and reads through that map, falling back to the constant's
 * own name.
 */
package com.dorbeno.app.manager

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Locale

/**
 * Writes and reads enum constants by their lowercase names ("monday"). A constant with a
 * SerializedName keeps that name. A constant's own name ("TextEduMessage") reads too; an unknown name reads as null.
 */
class LowercaseEnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        // Returning null makes Gson ask its other factories, so non-enum types keep their usual
        // adapters.
        if (!rawType.isEnum) return null

        // The map is built once per enum adapter; an unannotated MONDAY is stored under the key
        // "monday". If two constants produced the same JSON name, associateBy would keep the last
        // one.
        val nameToConstant = rawType.enumConstants.associateBy { jsonName(rawType, it as Any) }

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue() else out.value(jsonName(rawType, value))
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                val name = reader.nextString()
                // The JSON name is tried first, then the exact constant name, so "monday" and
                // "MONDAY" both read as MONDAY, while "Monday" matches neither and reads as null.
                return (nameToConstant[name] ?: rawType.enumConstants.firstOrNull { (it as Enum<*>).name == name }) as T?
            }
        }
    }

    private fun jsonName(enumClass: Class<*>, constant: Any): String {
        val name = (constant as Enum<*>).name
        // SerializedName sits on the enum constant's public static field, which getField finds by
        // the constant's name. Locale.US keeps the lowercase form the same whatever the device
        // locale is.
        return enumClass.getField(name).getAnnotation(SerializedName::class.java)?.value
            ?: name.lowercase(Locale.US)
    }
}
