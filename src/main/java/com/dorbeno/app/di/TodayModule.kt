/*
 * Builds the Today screen's parts: tile view-group mappers, tracking reporters, a feature-flag
 * check, a download scheduler callback, and the GuidedTodayUseCaseImpl that joins the tile mappers
 * with TodayRepository. Four tile factories feed provideGuidedTodayUseCase, and each comes from an
 * argument-free provider below. The tracking objects split into those wrapping TrackingRepository
 * directly and those wrapping TrackSelectTileUseCase. No state is held between calls.
 */
package com.dorbeno.app.di

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.manager.ResourceDownloadScheduler
import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.repository.TodayRepository
import com.dorbeno.app.usecase.CardOfferPersister
import com.dorbeno.app.usecase.GetLottieFilesUseCase
import com.dorbeno.app.usecase.today.BigTileSelectTrackingUseCase
import com.dorbeno.app.usecase.today.BigTileTrackingUseCase
import com.dorbeno.app.usecase.today.BigTileViewGroupUseCaseImpl
import com.dorbeno.app.usecase.today.CarouselTileTrackingReporter
import com.dorbeno.app.usecase.today.GuidedTodayUseCaseImpl
import com.dorbeno.app.usecase.today.HorizontalScrollTrackingUseCase
import com.dorbeno.app.usecase.today.SmallTileSelectTrackingUseCase
import com.dorbeno.app.usecase.today.SuccessTileViewGroupUseCaseImpl
import com.dorbeno.app.usecase.today.TodayButtonTileMapper
import com.dorbeno.app.usecase.today.TodayGroupViewFactory
import com.dorbeno.app.usecase.today.TodayNavigator
import com.dorbeno.app.usecase.today.TodayScreenListener
import com.dorbeno.app.usecase.today.TodayStateLoader
import com.dorbeno.app.usecase.today.TodayTileGroupMapper
import com.dorbeno.app.usecase.today.TodayTileListener
import com.dorbeno.app.usecase.today.TodayTilesBinder
import com.dorbeno.app.usecase.today.TodayTilesEvents
import com.dorbeno.app.usecase.today.TodayTilesPresenterFactory
import com.dorbeno.app.usecase.today.TodayTilesRenderer
import com.dorbeno.app.usecase.today.TodayTilesViewFactory
import com.dorbeno.app.usecase.today.TodayTrackingUseCase
import com.dorbeno.app.usecase.today.TodayViewListener
import com.dorbeno.app.usecase.today.TrackSelectTileUseCase
import com.dorbeno.app.view.main.DownloadResourcesSchedulerImpl
import com.dorbeno.app.view.main.MainCallbacks
import com.dorbeno.app.view.main.today.TodayAvailabilityChecker
import com.dorbeno.app.view.main.today.TodayFeatureFlag

class TodayModule {

    /**
     * Takes no arguments. Its TodayTilesPresenterFactory is the first argument to
     * provideGuidedTodayUseCase.
     */
    fun provideBigTileViewGroupUseCase(): TodayTilesPresenterFactory = BigTileViewGroupUseCaseImpl()

    fun provideJobSchedulerController(
        jobSchedulerManager: ResourceDownloadScheduler,
        sharedPreferencesRepository: UserPreferences
    ): MainCallbacks = DownloadResourcesSchedulerImpl(jobSchedulerManager, sharedPreferencesRepository)

    /**
     * TrackSelectTileUseCase is passed in rather than built here, so the same instance can also
     * reach provideTrackSelectTileOpenUseCase and provideTrackSelectTileLogUseCase.
     */
    fun provideTrackingUseCase(
        trackingRepository: TrackingRepository,
        trackSelectTileUseCase: TrackSelectTileUseCase
    ): TodayTilesEvents = TodayTrackingUseCase(trackingRepository, trackSelectTileUseCase)

    /**
     * noEnrollmentTileViewGroupUseCase is last in this parameter list but fourth in the
     * constructor call, right after the other three tile factories. Keep that order whenever
     * either side changes, since the arguments are positional.
     */
    fun provideGuidedTodayUseCase(
        bigTileViewGroupUseCase: TodayTilesPresenterFactory,
        successTileViewGroupUseCase: TodayTilesViewFactory,
        horizontalCarouselTileViewGroupUseCase: TodayTilesBinder,
        todayRepository: TodayRepository,
        getLottieFilesUseCase: GetLottieFilesUseCase,
        saveEduCardOffersToDbUseCase: CardOfferPersister,
        noEnrollmentTileViewGroupUseCase: TodayGroupViewFactory
    ): TodayStateLoader = GuidedTodayUseCaseImpl(
        bigTileViewGroupUseCase,
        successTileViewGroupUseCase,
        horizontalCarouselTileViewGroupUseCase,
        noEnrollmentTileViewGroupUseCase,
        todayRepository,
        getLottieFilesUseCase,
        saveEduCardOffersToDbUseCase,
    )

    /**
     * Returns the TodayFeatureFlag, backed by the same TodayRepository type that
     * GuidedTodayUseCaseImpl receives.
     */
    fun provideTodayTileView(todayRepository: TodayRepository): TodayFeatureFlag =
        TodayAvailabilityChecker(todayRepository)

    /**
     * TodayTileGroupMapper fills the TodayTilesBinder slot, which is the horizontal carousel
     * argument of provideGuidedTodayUseCase.
     */
    fun provideHorizontalCarouselTileViewGroupUseCase(): TodayTilesBinder =
        TodayTileGroupMapper()

    /**
     * TodayButtonTileMapper fills the TodayGroupViewFactory slot, which is the no-enrollment
     * argument of provideGuidedTodayUseCase.
     */
    fun provideNoEnrollmentTileViewGroupUseCase(): TodayGroupViewFactory =
        TodayButtonTileMapper()

    /**
     * This provider and provideTrackSelectTileLogUseCase both wrap TrackSelectTileUseCase. One
     * returns a TodayScreenListener through BigTileSelectTrackingUseCase, the other a
     * TodayTileListener through SmallTileSelectTrackingUseCase.
     */
    fun provideTrackSelectTileOpenUseCase(trackSelectTileUseCase: TrackSelectTileUseCase): TodayScreenListener =
        BigTileSelectTrackingUseCase(trackSelectTileUseCase)

    /**
     * This provider and the next two take only a TrackingRepository. They differ just in wrapper
     * class and in the interface returned: TodayViewListener, TodayNavigator and
     * TodayTilesRenderer.
     */
    fun provideTrackingStatusUseCase(trackingRepository: TrackingRepository): TodayViewListener =
        BigTileTrackingUseCase(trackingRepository)

    fun provideTrackingSelectUseCase(trackingRepository: TrackingRepository): TodayNavigator =
        HorizontalScrollTrackingUseCase(trackingRepository)

    fun provideTrackSelectTileLogUseCase(trackSelectTileUseCase: TrackSelectTileUseCase): TodayTileListener =
        SmallTileSelectTrackingUseCase(trackSelectTileUseCase)

    fun provideTrackingFlagUseCase(trackingRepository: TrackingRepository): TodayTilesRenderer =
        CarouselTileTrackingReporter(trackingRepository)

    /**
     * Takes no arguments. Its TodayTilesViewFactory is the success-tile argument of
     * provideGuidedTodayUseCase.
     */
    fun provideSuccessTileViewGroupUseCase(): TodayTilesViewFactory =
        SuccessTileViewGroupUseCaseImpl()
}
