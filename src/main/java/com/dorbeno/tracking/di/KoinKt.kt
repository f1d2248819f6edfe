package com.dorbeno.tracking.di

import com.dorbeno.tracking.remote.repository.SnowplowRemoteSource
import app.emotion.CardCancelTracker
import app.emotion.CardCompleteTracker
import app.emotion.CardStartTracker
import app.tracking.events.ButtonEventTracker
import app.tracking.events.CarouselEventTracker
import app.tracking.events.ScrollEventTracker
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import koin.Module
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module
import practice.PracticeDisplayTracker
import practice.PracticeSelectTracker
import progress.ProgressSummaryTracker
import progress.ProgressTracker
import repository.UserRepository
import therapy.tracking.ExerciseDisplayEvent
import therapy.tracking.ExerciseSelectEvent
import tracking.AddContext
import tracking.ClearContext
import tracking.CreateTrackingEvent
import tracking.FormatDate
import tracking.GenerateTrackingEventName
import tracking.GetUserContext
import tracking.GetUserEmailDomain
import tracking.TrackEvent

/**
 * Each tracker below resolves a fresh TrackEvent from this module, so anything a tracker needs per
 * call has to come through TrackEvent.
 */
val commonModule: Module = module {
    // single keeps one SnowplowRemoteSource and one UserRepository for the whole Koin context; the
    // factory entries below build a new instance on every get().
    single {
        SnowplowRemoteSource(
        )
    }
    single {
        UserRepository(
        )
    }

    factory {
        ClearContext(
            repository = get(),
        )
    }
    factory {
        AddContext(
            repository = get(),
        )
    }
    factory {
        GetUserEmailDomain(
        )
    }
    factory {
        FormatDate(
        )
    }
    factory {
        GetUserContext(
            userRepository = get(),
            getUserEmailDomain = get(),
            formatDate = get(),
        )
    }
    factory {
        GenerateTrackingEventName(
        )
    }
    factory {
        CreateTrackingEvent(
            generateTrackingEventName = get(),
            getUserContext = get(),
            getCustomContexts = get(),
        )
    }
    // eventRepository, configProvider and getCustomContexts are not declared in this module, so
    // appDeclaration has to register them, or resolving TrackEvent fails.
    factory {
        TrackEvent(
            createTrackingEvent = get(),
            eventRepository = get(),
            configProvider = get(),
        )
    }

    factory {
        CardStartTracker(
            trackEvent = get(),
        )
    }
    factory {
        CardCompleteTracker(
            trackEvent = get(),
        )
    }
    factory {
        CardCancelTracker(
            trackEvent = get(),
        )
    }

    factory {
        PracticeDisplayTracker(
            trackEvent = get(),
        )
    }
    factory {
        PracticeSelectTracker(
            trackEvent = get(),
        )
    }

    factory {
        ButtonEventTracker(
            trackEvent = get(),
        )
    }

    factory {
        ExerciseDisplayEvent(
            trackEvent = get(),
        )
    }
    factory {
        ExerciseSelectEvent(
            trackEvent = get(),
        )
    }

    factory {
        ProgressTracker(
            trackEvent = get(),
        )
    }
    factory {
        ProgressSummaryTracker(
            trackEvent = get(),
        )
    }

    factory {
        ScrollEventTracker(
            trackEvent = get(),
        )
    }
    factory {
        CarouselEventTracker(
            trackEvent = get(),
        )
    }
}

/**
 * startKoin sets a global context, so calling this a second time throws.
 */
fun initKoin(appDeclaration: KoinAppDeclaration): KoinApplication =
    startKoin {
        // Runs before commonModule is added, so platform setup and extra modules are in place
        // first.
        appDeclaration()
        modules(commonModule)
    }
