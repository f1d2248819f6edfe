/*
 * Lists the card types that Gson maps by name. UnknownCard has no SerializedName. toString returns
 * the stored string, which equals each constant's name.
 */
package com.dorbeno.app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class CardType(private val type: String) {
    @SerializedName("AudioCard")
    AudioCard("AudioCard"),

    @SerializedName("PhysCard")
    PhysCard("PhysCard"),

    @SerializedName("EduCard")
    EduCard("EduCard"),

    @SerializedName("WarmupCard")
    WarmupCard("WarmupCard"),

    @SerializedName("UniversalCard")
    UniversalCard("UniversalCard"),

    UnknownCard("UnknownCard");

    override fun toString() = type
}
