package com.dorbeno.app.view.general.integrateddayone

import com.dorbeno.app.manager.CoachSessionHolder
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.usecase.IntegratedDayOneTodayUseCase
import com.dorbeno.app.usecase.IntegratedDayWelcomeUseCaseImpl
import com.dorbeno.app.usecase.VideoDownloadUseCaseImpl
import com.dorbeno.app.utils.Events

/**
 * Builds the today view model with its use case wired to the shared global state and coach
 * session. Each call creates a new instance.
 */
internal object IntegratedDayOneTodayViewModelCreator : () -> IntegratedDayOneTodayViewModel {
    override fun invoke(): IntegratedDayOneTodayViewModel {
        val useCase = IntegratedDayOneTodayUseCase(
            welcomeUseCase = IntegratedDayWelcomeUseCaseImpl(
                events = Events,
                integratedDayLoaderStateProvider = GlobalContext.stateProvider,
                coachLoader = GlobalContext,
                coachSessionHolder = CoachSessionHolder
            ),
            videoDownloadUseCase = VideoDownloadUseCaseImpl(),
            coachSessionHolder = CoachSessionHolder
        )

        return IntegratedDayOneTodayViewModel(useCase)
    }

}
