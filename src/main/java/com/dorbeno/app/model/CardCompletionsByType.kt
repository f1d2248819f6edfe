/*
 * Holds completion counts per card type, which Gson reads from the capitalized JSON keys. Each
 * count is a nullable Int that defaults to 0.
 */
package com.dorbeno.app.model

import com.google.gson.annotations.SerializedName

class CardCompletionsByType (
        @SerializedName("EduCardCompletion") val eduCardCompletion: Int? = 0,
        @SerializedName("PhysCardCompletion") val physCardCompletion: Int? = 0,
        @SerializedName("AudioCardCompletion") val audioCardCompletion: Int? = 0
)
