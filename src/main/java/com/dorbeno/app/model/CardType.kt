package com.dorbeno.app.model

import androidx.annotation.Keep
import json.JsonField

@Keep
enum class CardType(private val type: String) {
    @JsonField("AudioCard")
    AudioCard("AudioCard"),

    @JsonField("PhysCard")
    PhysCard("PhysCard"),

    @JsonField("EduCard")
    EduCard("EduCard"),

    @JsonField("WarmupCard")
    WarmupCard("WarmupCard"),

    @JsonField("UniversalCard")
    UniversalCard("UniversalCard"),

    UnknownCard("UnknownCard");

    /**
     * Returns the type string, which equals the constant's name.
     */
    override fun toString() = type
}
