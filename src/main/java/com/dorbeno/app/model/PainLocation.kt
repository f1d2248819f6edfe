package com.dorbeno.app.model

import ja.c_2

/**
 * Combined areas such as neck-or-shoulders sit beside their single parts, so one pain area can
 * match several constants.
 */
enum class PainLocation {
    @c_2("neck-or-shoulders")
    NECK_OR_SHOULDERS,

    @c_2("neck")
    NECK,

    @c_2("shoulder")
    SHOULDER,

    @c_2("shoulders")
    SHOULDERS,

    @c_2("upper-back")
    UPPER_BACK,

    @c_2("lower-back")
    LOWER_BACK,

    @c_2("back")
    BACK,

    @c_2("hip")
    HIP,

    @c_2("knee")
    KNEE,

    @c_2("foot")
    FOOT,

    @c_2("ankle")
    ANKLE,

    @c_2("ankle-or-foot")
    ANKLE_OR_FOOT,

    @c_2("wrist")
    WRIST,

    @c_2("elbow")
    ELBOW,

    @c_2("hand")
    HAND,

    @c_2("hand-or-wrist")
    HAND_OR_WRIST
}
