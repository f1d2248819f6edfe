/*
 * Body areas where pain is located. Gson reads and writes each one through its SerializedName
 * string, so the wire value is the string, not the Kotlin constant name.
 */
package com.dorbeno.app.model

import com.google.gson.annotations.SerializedName

enum class PainLocation {
    /**
     * Combined areas like this one sit beside their separate parts, here NECK and SHOULDER.
     */
    @SerializedName("neck-or-shoulders")
    NECK_OR_SHOULDERS,

    @SerializedName("neck")
    NECK,

    @SerializedName("shoulder")
    SHOULDER,

    @SerializedName("shoulders")
    SHOULDERS,

    @SerializedName("upper-back")
    UPPER_BACK,

    @SerializedName("lower-back")
    LOWER_BACK,

    @SerializedName("back")
    BACK,

    @SerializedName("hip")
    HIP,

    @SerializedName("knee")
    KNEE,

    @SerializedName("foot")
    FOOT,

    @SerializedName("ankle")
    ANKLE,

    @SerializedName("ankle-or-foot")
    ANKLE_OR_FOOT,

    @SerializedName("wrist")
    WRIST,

    @SerializedName("elbow")
    ELBOW,

    @SerializedName("hand")
    HAND,

    @SerializedName("hand-or-wrist")
    HAND_OR_WRIST
}
