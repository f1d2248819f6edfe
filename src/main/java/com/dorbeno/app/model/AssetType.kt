/*
 * Asset formats: Gson reads "application/json" as LOTTIE and reads PNG by name.
 */
package com.dorbeno.app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class AssetType {
    @SerializedName("application/json")
    LOTTIE,
    PNG
}
