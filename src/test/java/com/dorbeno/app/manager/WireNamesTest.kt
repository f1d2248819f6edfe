/*
 * Checks how a Gson built with KeyValueSerializer and LowercaseEnumTypeAdapterFactory writes and
 * reads enums, enum map keys and Pairs.
 */
package com.dorbeno.app.manager

import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.PainLocation
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WireNamesTest {

    /**
     * With complex map key serialization, an enum map key goes through the enum adapter, which is
     * how PROD is written as "prod".
     */
    private val gson = GsonBuilder()
        .enableComplexMapKeySerialization()
        .registerTypeAdapter(Pair::class.java, KeyValueSerializer())
        .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
        .create()

    @Test
    fun enumsUseTheirSerializedNameElseTheLowercaseName() {
        assertEquals(CardType.PhysCard, gson.fromJson("\"PhysCard\"", CardType::class.java))
        assertEquals("\"neck-or-shoulders\"", gson.toJson(PainLocation.NECK_OR_SHOULDERS))
        assertEquals("{\"prod\":true}", gson.toJson(mapOf(EnvironmentTarget.PROD to true)))
        assertEquals(EnvironmentTarget.STAGE, gson.fromJson("\"stage\"", EnvironmentTarget::class.java))
        // An unknown name reads as null rather than throwing.
        assertNull(gson.fromJson("\"unknown\"", EnvironmentTarget::class.java))
    }

    @Test
    fun aPairIsSentAsAOneEntryObject() {
        // The pair's first value becomes the key and the Long 7 becomes a plain number.
        assertEquals("{\"program_id\":7}", gson.toJson("program_id" to 7L))
    }
}
