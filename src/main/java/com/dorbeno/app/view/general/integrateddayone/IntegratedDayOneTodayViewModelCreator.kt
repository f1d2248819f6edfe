/*
 * Builds an IntegratedDayOneTodayViewModel by wiring its use case from app-wide singletons. These
 * are a welcome use case over the events, API, global context and coach session objects, a video
 * download use case on the download task executor, and the coach session holder itself. Each
 * invoke creates new use case and view model instances.
 */
package com.dorbeno.app.view.general.integrateddayone

import com.dorbeno.app.data.repository.DownloadTaskExecutor
import com.dorbeno.app.manager.CoachSessionHolder
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.usecase.IntegratedDayOneTodayUseCase
import com.dorbeno.app.usecase.IntegratedDayWelcomeUseCaseImpl
import com.dorbeno.app.usecase.VideoDownloadUseCase
import com.dorbeno.app.utils.Events

internal object IntegratedDayOneTodayViewModelCreator : () -> IntegratedDayOneTodayViewModel {
    override fun invoke(): IntegratedDayOneTodayViewModel {
        val useCase = IntegratedDayOneTodayUseCase(
            welcomeUseCase = IntegratedDayWelcomeUseCaseImpl(
                eventsUseCase = Events,
                apiRepository = GlobalContext.kaiaApi,
                globalContextRepository = GlobalContext,
                sharedPreferencesRepository = CoachSessionHolder
            ),
            videoDownloadUseCase = VideoDownloadUseCase(DownloadTaskExecutor),
            coachSessionHolder = CoachSessionHolder
        )

        return IntegratedDayOneTodayViewModel(useCase)
    }

}
