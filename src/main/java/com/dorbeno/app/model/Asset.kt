/*
 * Pairs an asset URL with its AssetType.
 */
package com.dorbeno.app.model

import androidx.annotation.Keep

@Keep
data class Asset(
        val type: AssetType,
        val url: String
)
