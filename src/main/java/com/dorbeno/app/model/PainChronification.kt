/*
 * Pain-duration buckets that Gson maps to and from the hyphenated string in each SerializedName.
 */
package com.dorbeno.app.model

import com.google.gson.annotations.SerializedName

enum class PainChronification {
    @SerializedName("more-than-24-weeks")
    PC_MORE_THAN24_WEEKS,

    @SerializedName("12-to-24-weeks")
    PC_12_TO_24_WEEKS,

    /**
     * Covers the same time span as the two buckets above combined.
     */
    @SerializedName("more-than-12-weeks")
    PC_MORE_THAN_12_WEEKS,

    @SerializedName("4-to-12-weeks")
    PC_4_TO_12_WEEKS,

    @SerializedName("less-than-4-weeks")
    PC_LESS_THAN_4_WEEKS
}
