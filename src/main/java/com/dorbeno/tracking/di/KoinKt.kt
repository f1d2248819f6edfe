/*
 * Registers the tracking layer with Koin and provides the function that starts the container.
 * Repositories, the remote source and the aggregator are singletons that every resolution shares.
 * Use cases and event trackers are factories, so each get() builds new instances that still point
 * at those shared singletons. Each tracker takes a TrackEvent, which is built from
 * CreateTrackingEvent, EventRepository and a config provider. initKoin must run before anything
 * resolves these types.
 */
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
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module
import repository.ConfigRepository
import repository.ContextRepository
import repository.EventRepository
import repository.UserRepository
import com.dorbeno.tracking.TrackingAggregator
import app.analytics.AnalyticsInitializer
import app.analytics.firstsession.FirstSessionTracker
import app.analytics2.TrackEventHolder
import app.emotion.DifficultySelectTracker
import app.emotion.EmotionalFeedbackTracker
import app.emotion.ExpandedCardExitTracker
import app.permission.tracking.PermissionCheckTracker
import app.permission.tracking.PermissionLinkTracker
import app.permission.tracking.PermissionSetTracker
import app.permission.tracking.PermissionViewTracker
import app.tracking.events.LifecycleEventTracker
import app.tracking.events.SessionEventTracker
import app.tracking.events.VideoEventTracker
import app.tracking.events2.ExerciseCompleteTracker
import app.tracking.events2.SessionStartTracker
import app.tracking.events2.VolumeTracker
import interaction.ExerciseInteractionTracker
import interaction.TileInteractionTracker
import screen.ScreenEventTracker
import screen.ScreenViewTracker
import therapy.tracking.ExerciseCompleteEvent
import therapy.tracking.ExerciseDisplayEvent
import therapy.tracking.ExerciseProgressEvent
import therapy.tracking.ExerciseSelectEvent
import therapy.tracking.SessionLengthSelectEvent
import tracking.AddContext
import tracking.ClearContext
import tracking.CreateTrackingEvent
import tracking.FormatDate
import tracking.GenerateTrackingEventName
import tracking.GetUserContext
import tracking.GetUserEmailDomain
import tracking.SetTrackingConfig
import tracking.TrackEvent

/**
 * Singles are built lazily on first request and then reused for the life of the Koin application.
 */
val commonModule: Module = module {
    single {
        SnowplowRemoteSource(
        )
    }
    single {
        UserRepository(
        )
    }
    // get() resolves the constructor argument by its declared type when the repository is first
    // requested.
    single { EventRepository(get()) }
    single { ConfigRepository() }
    single { ContextRepository() }
    single { TrackingAggregator() }

    // ClearContext and AddContext are fresh on each request, but both receive the same
    // ContextRepository singleton.
    factory {
        ClearContext(
            contextRepository = get(),
        )
    }
    factory {
        AddContext(
            contextRepository = get(),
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
    // Each GetUserContext gets its own GetUserEmailDomain and FormatDate instances, because those
    // are factories, but it shares the single UserRepository.
    factory {
        GetUserContext(
            userRepository = get(),
            getUserEmailDomain = get(),
            getFormattedDate = get(),
        )
    }
    factory {
        GenerateTrackingEventName(
        )
    }
    // getCustomContexts is satisfied by the GetCustomContextsFactory definition further down.
    // Declaration order inside a module does not matter, because lookup happens at get() time.
    factory {
        CreateTrackingEvent(
            generateTrackingEventName = get(),
            getUserContext = get(),
            getCustomContexts = get(),
        )
    }
    // Every TrackEvent resolution rebuilds the whole chain below it (CreateTrackingEvent,
    // GetUserContext, GenerateTrackingEventName). Only the singletons in that chain are reused.
    factory {
        TrackEvent(
            createTrackingEvent = get(),
            eventRepository = get(),
            configProvider = get(),
        )
    }

    // Resolving any tracker therefore constructs a new TrackEvent graph. For example, two
    // CardStartTracker lookups give two TrackEvent objects that share one EventRepository.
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
        ExerciseProgressEvent(
            trackEvent = get(),
        )
    }
    factory {
        ExerciseCompleteEvent(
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

    // These pass ready-made definition values instead of inline lambdas. Koin treats them the same
    // as the inline factories around them.
    factory(definition = SetTrackingEnabledFactory)
    factory(definition = SetTrackingUserFactory)
    factory(definition = GetCustomContextsFactory)
    // A single unnamed get() is resolved from the one constructor parameter's type.
    factory { SetTrackingConfig(get()) }
    factory { ScreenViewTracker(get()) }
    factory { ScreenEventTracker(get()) }
    factory { TrackEventHolder(get()) }
    factory { AnalyticsInitializer(get()) }
    factory { VideoEventTracker(get()) }
    factory { PermissionCheckTracker(get()) }
    factory { PermissionViewTracker(get()) }
    factory { PermissionSetTracker(get()) }
    factory { PermissionLinkTracker(get()) }
    factory { SessionEventTracker(get()) }
    factory { LifecycleEventTracker(get()) }
    factory { SessionLengthSelectEvent(get()) }
    factory { EmotionalFeedbackTracker(get()) }
    factory { DifficultySelectTracker(get()) }
    factory { ExpandedCardExitTracker(get()) }
    factory { TileInteractionTracker(get()) }
    factory { ExerciseInteractionTracker(get()) }
    factory { VolumeTracker(get()) }
    factory { SessionStartTracker(get()) }
    factory { ExerciseCompleteTracker(get()) }
    factory { FirstSessionTracker(get()) }
}

/**
 * appDeclaration runs first inside startKoin, so platform settings such as a logger or context are
 * applied before commonModule is loaded. startKoin sets up a global context, and calling initKoin
 * a second time while it is running throws.
 */
fun initKoin(appDeclaration: KoinAppDeclaration): KoinApplication =
    startKoin {
        appDeclaration()
        modules(commonModule)
    }
