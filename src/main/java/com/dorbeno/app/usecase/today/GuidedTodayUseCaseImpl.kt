/*
 * Loads today's tile groups, saves every card offer they contain and loads Lottie animations for
 * all tile asset URLs in one call. It then hands each group to the factory for its view style.
 * Results that are not null are collected in group order into LoadedTodayData, and a null
 * repository result gives TodayEmptyState.
 */
package com.dorbeno.app.usecase.today

import com.dorbeno.app.manager.repository.TodayRepository
import com.dorbeno.app.model.CardOfferTileContent
import com.dorbeno.app.model.TodayTilesGroupViewStyle
import com.dorbeno.app.model.TodayTilesGroupWrapper
import com.dorbeno.app.usecase.CardOfferPersister
import com.dorbeno.app.usecase.GetLottieFilesUseCase
import com.dorbeno.app.view.main.today.TodayTileGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuidedTodayUseCaseImpl(
    private val bigTileViewGroupUseCase: TodayTilesPresenterFactory,
    private val successTileViewGroupUseCase: TodayTilesViewFactory,
    private val horizontalCarouselTileViewGroupUseCase: TodayTilesBinder,
    private val noEnrollmentTileViewGroupUseCase: TodayGroupViewFactory,
    private val todayRepository: TodayRepository,
    private val getLottieFilesUseCase: GetLottieFilesUseCase,
    private val saveEduCardOffersToDbUseCase: CardOfferPersister,
) : TodayStateLoader {

    /**
     * All of the work, including the repository call and the database save, runs on
     * Dispatchers.Default.
     */
    override suspend fun loadState(): SealedTodayUseCase = withContext(Dispatchers.Default) {
        val todayTilesGroups = todayRepository.getTodayTilesGroups()

        // Only null counts as empty; an empty group list still yields LoadedTodayData with no
        // tiles. Card offers from every group are saved before any view is built, so offers in
        // groups that later produce no view are still persisted.
        if (todayTilesGroups != null) {

            // Save the CardOffers to the database
            todayTilesGroups.tileGroups.flatMap { it.tiles }
                .flatMap { it.content }
                .filterIsInstance<CardOfferTileContent>()
                .map { it.data }
                .also { eduCardOffers -> saveEduCardOffersToDbUseCase.saveCardOffers(eduCardOffers) }

            LoadedTodayData(
                createTilesViewGroups(todayTilesGroups)
            )
        } else {
            TodayEmptyState
        }
    }

    /**
     * Groups that a factory rejects, or whose style has no branch, are skipped. List positions can
     * therefore differ from the row index given to the factories.
     */
    private suspend fun createTilesViewGroups(todayTilesGroupWrapper: TodayTilesGroupWrapper): MutableList<TodayTileGroup> {
        return mutableListOf<TodayTileGroup>().also { tileGroupsList ->
            val tilesGroups = todayTilesGroupWrapper.tileGroups

            // The single URL-keyed map is shared by every factory, so each one finds its tile's
            // animation by asset URL.
            tilesGroups
                .flatMap { it.tiles }
                .map { it.asset.url }
                .let { flattenedUrl ->
                    getLottieFilesUseCase.loadLottieFiles(flattenedUrl)
                }
                .also { lottieFiles ->
                    tilesGroups.forEachIndexed { index, todayTilesGroup ->
                        val rowIndex = 1 + index
                        when (todayTilesGroup.groupViewStyle) {
                            TodayTilesGroupViewStyle.BigTile -> {
                                bigTileViewGroupUseCase.createPresenter(
                                    todayTilesGroup,
                                    lottieFiles,
                                    rowIndex,
                                )
                                    ?.also { tileGroupsList.add(it) }
                            }

                            TodayTilesGroupViewStyle.SuccessTile -> {
                                successTileViewGroupUseCase.createViewModel(
                                    todayTilesGroup,
                                    lottieFiles,
                                )
                                    ?.also { tileGroupsList.add(it) }
                            }

                            TodayTilesGroupViewStyle.HorizontalCarousel -> {
                                horizontalCarouselTileViewGroupUseCase.createBinder(
                                    todayTilesGroup,
                                    lottieFiles,
                                    rowIndex,
                                )
                                    ?.also { tileGroupsList.add(it) }
                            }

                            TodayTilesGroupViewStyle.NoEnrollmentTile -> {
                                noEnrollmentTileViewGroupUseCase.createGroupView(
                                    todayTilesGroup,
                                    lottieFiles,
                                )
                                    ?.also { tileGroupsList.add(it) }
                            }

                            else -> {}
                        }
                    }
                }
        }
    }
}
