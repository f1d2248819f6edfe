package com.dorbeno.app.model

import androidx.annotation.Keep
import ja.c_2

@Keep
enum class AssetType {
    @c_2("application/json")
    LOTTIE,
    PNG
}
