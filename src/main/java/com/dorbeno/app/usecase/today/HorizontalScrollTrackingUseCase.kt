/*
 * Forwards a horizontal carousel scroll on the guided Today screen to TrackingRepository, along
 * with the carousel's tracking name and row index.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.ScrollDirection

class HorizontalScrollTrackingUseCase(
    private val kaiaTrackingRepository: TrackingRepository
) : TodayNavigator {
    override fun navigate(sendHorizontalScrollingEventsParam: SendHorizontalScrollingEventsParam) {
        with(sendHorizontalScrollingEventsParam) {
            kaiaTrackingRepository.trackScroll(
                ScreenName.GuidedToday,
                trackingName,
                rowIndex,
                if (leftDirection) {
                    ScrollDirection.LEFT
                } else {
                    ScrollDirection.RIGHT
                }
            )
        }
    }
}
