/*
 * Parcelable image source that is either a drawable resource or Lottie cache data, so it can
 * travel in intents or saved state. The factory functions pick the variant.
 */
package com.dorbeno.app.view.main.training

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.dorbeno.app.model.LottieCacheData
import kotlinx.parcelize.Parcelize

sealed class ImageAsset : Parcelable {

    @Parcelize
    data class DrawableAsset(@DrawableRes val drawableRes: Int) : ImageAsset()

    @Parcelize
    data class LottieAsset(val cacheData: LottieCacheData?) : ImageAsset()

    companion object {
        /**
         * A null resource id becomes 0 instead of failing.
         */
        fun ofDrawable(@DrawableRes drawableRes: Int?): ImageAsset = DrawableAsset(drawableRes ?: 0)

        fun ofLottie(data: LottieCacheData?): ImageAsset = LottieAsset(data)
    }
}
