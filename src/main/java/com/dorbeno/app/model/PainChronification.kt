package com.dorbeno.app.model

import ja.c_2

/**
 * The labels are not in duration order, and "more-than-12-weeks" overlaps both of its neighbours.
 */
enum class PainChronification {
    @c_2("more-than-24-weeks")
    PC_MORE_THAN24_WEEKS,

    @c_2("12-to-24-weeks")
    PC_12_TO_24_WEEKS,

    @c_2("more-than-12-weeks")
    PC_MORE_THAN_12_WEEKS,

    @c_2("4-to-12-weeks")
    PC_4_TO_12_WEEKS,

    @c_2("less-than-4-weeks")
    PC_LESS_THAN_4_WEEKS
}
