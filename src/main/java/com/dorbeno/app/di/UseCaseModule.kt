/*
 * Binds scoring, checkup, sync, connectivity, one-time-token, feature-flag and training-tracking
 * use cases into the singleton graph. Scoring is chained: GdprAbTestingUseCase goes into
 * RoundsUseCase, bound as CardOfferScorer, which goes into PhysDurationUseCaseImpl, bound as
 * ScoreCalculator. Requesting a ScoreCalculator therefore builds the scorer first. Being an object
 * module, Hilt calls these providers without creating a module instance.
 */
package com.dorbeno.app.di

import gdpr.GdprAbTestingUseCase
import com.dorbeno.app.data.repository.ConnectivityStateRepository
import com.dorbeno.app.manager.GlobalContextRepository
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.usecase.BooleanResultUseCase
import com.dorbeno.app.usecase.CardOfferScorer
import com.dorbeno.app.usecase.CheckupUseCase
import com.dorbeno.app.usecase.CheckupUseCaseImpl
import com.dorbeno.app.usecase.ConnectivityStateUseCase
import com.dorbeno.app.usecase.DoctorVisitCheckUseCase
import com.dorbeno.app.usecase.FeatureEnabledUseCase
import com.dorbeno.app.usecase.GermanLanguageUseCase
import com.dorbeno.app.usecase.MainScreenUseCaseImpl
import com.dorbeno.app.usecase.OneTimeTokenUseCaseImpl
import com.dorbeno.app.usecase.PhysDurationUseCaseImpl
import com.dorbeno.app.usecase.RoundsUseCase
import com.dorbeno.app.usecase.ScoreCalculator
import com.dorbeno.app.usecase.StateObserver
import com.dorbeno.app.usecase.SyncUseCase
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.view.trainings.TrainingCallbacks
import com.dorbeno.app.view.trainings.TrainingTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Shared singleton use-case bindings.
 * All @Provides here are singleton-scoped use cases.
 */
@Module
@InstallIn(SingletonComponent::class)
object UseCaseModule {

    /**
     * The ScoreCalculator is backed by the CardOfferScorer from provideGdprRoundsUseCase, so both
     * share one RoundsUseCase.
     */
    @Provides
    @Singleton
    fun provideRoundsUseCase(physRoundsUseCase: CardOfferScorer): ScoreCalculator {
        return PhysDurationUseCaseImpl(physRoundsUseCase)
    }

    @Provides
    @Singleton
    fun provideGdprRoundsUseCase(gdprABTestingUseCase: GdprAbTestingUseCase): CardOfferScorer {
        // RoundsUseCase is built with the GDPR A/B testing use case. This is the same dependency
        // that AppModule sets on Events.
        return RoundsUseCase(gdprABTestingUseCase)
    }

    @Provides
    @Singleton
    fun provideCheckupUseCase(apiRepository: KaiaApiService): CheckupUseCase {
        return CheckupUseCaseImpl(apiRepository)
    }

    /**
     * Exposes MainScreenUseCaseImpl as SyncUseCase. Hilt must be able to build that class itself.
     */
    @Provides
    @Singleton
    fun providemainScreenUseCase(impl: MainScreenUseCaseImpl): SyncUseCase {
        return impl
    }

    @Provides
    @Singleton
    fun provideConnectivityUseCase(connectivityStateRepository: ConnectivityStateRepository): ConnectivityStateUseCase {
        // Wraps the singleton ConnectivityStateRepository, which is built on the
        // ConnectivityManager from AppModule.
        return ConnectivityStateUseCase(connectivityStateRepository)
    }

    @Provides
    @Singleton
    fun provideOneTimeTokenUseCase(apiRepository: KaiaApiService, globalContextRepository: GlobalContextRepository): StateObserver {
        // The token use case gets the same KaiaApiService and GlobalContextRepository singletons
        // that the rest of the graph uses.
        return OneTimeTokenUseCaseImpl(apiRepository, globalContextRepository)
    }

    @Provides
    @Singleton
    fun bindAdapterUseCase(doctorVisitCheckUseCase: DoctorVisitCheckUseCase): BooleanResultUseCase {
        // Returns the injected DoctorVisitCheckUseCase as the BooleanResultUseCase binding.
        return doctorVisitCheckUseCase
    }

    @Provides
    @Singleton
    fun provideDefaultUseCase(): FeatureEnabledUseCase {
        // A GermanLanguageUseCase is constructed directly with no dependencies, and the singleton
        // scope keeps it.
        return GermanLanguageUseCase()
    }

    @Provides
    @Singleton
    fun provideCardTrackingViewModel(cardTrackingUseCase: CardTrackingUseCase): TrainingCallbacks {
        // TrainingTracker is the TrainingCallbacks implementation and forwards to the injected
        // CardTrackingUseCase.
        return TrainingTracker(cardTrackingUseCase)
    }
}
