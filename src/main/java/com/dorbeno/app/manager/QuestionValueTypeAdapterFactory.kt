/*
 * Lets Gson read and write QuestionValue wrappers of any element type: the factory answers only
 * for parameterized QuestionValue types, looks up the adapter of the first type argument, and
 * returns an adapter that writes just the wrapped value and reads a value back into a new wrapper.
 */
package com.dorbeno.app.manager

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonWriter
import com.dorbeno.app.view.questions.QuestionValue
import com.google.gson.stream.JsonReader
import java.lang.reflect.ParameterizedType

class QuestionValueTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        // Returning null lets Gson try its other factories, so a raw QuestionValue or any other
        // type is left to them.
        if (!(typeToken.type is ParameterizedType && typeToken.rawType == QuestionValue::class.java))
            return null

        val type = typeToken.type as ParameterizedType
        val valueAdapter = gson.getAdapter<Any>(TypeToken.get(type.actualTypeArguments[0]) as TypeToken<Any>?)

        return object : TypeAdapter<QuestionValue<*>>() {
            override fun write(out: JsonWriter, value: QuestionValue<*>?) {
                value?.value?.let { out.jsonValue(gson.toJson(it)) } ?: out.nullValue()
            }

            override fun read(reader: JsonReader): QuestionValue<*> =
                    // Only the wrapped value is read, using the adapter of the element type.
                    com.dorbeno.app.view.questions.QuestionValue({}, valueAdapter.read(reader))
        } as TypeAdapter<T>
    }
}
