/*
 * Turns a small Today tile and its checkup into the data for the expanded checkup view.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.model.Checkup
import com.dorbeno.app.view.main.checkups.CheckupExpandedData
import com.dorbeno.app.view.main.today.SmallTile
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.app.view.main.training.ImageAsset

class CheckupExpandedDataMapper {
    fun toCheckupExpandedData(
        smallTile: SmallTile,
        checkup: Checkup
    ): CheckupExpandedData {
        // The tile's description becomes the subtitle, its color the background, and its Lottie
        // asset is wrapped through ImageAsset.ofLottie, while the checkup is passed through
        // unchanged.
        return CheckupExpandedData(
            expandedInformation = ExpandedInformation(
                title = smallTile.title,
                subtitle = smallTile.description,
                backgroundColor = smallTile.color,
                imageAsset = ImageAsset.ofLottie(smallTile.lottieAsset)
            ),
            checkup = checkup
        )
    }
}
