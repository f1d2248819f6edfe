// Koin's registration members used below are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dorbeno.tracking.di

import com.dorbeno.tracking.TrackingAggregator
import com.dorbeno.tracking.remote.repository.SnowplowRemoteSource
import repository.ConfigRepository
import repository.ContextRepository
import repository.EventRepository
import repository.UserRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import tracking.AddContext
import tracking.ClearContext
import tracking.CreateTrackingEvent
import tracking.FormatDate
import tracking.GenerateTrackingEventName
import tracking.GetCustomContexts
import tracking.GetUserContext
import tracking.GetUserEmailDomain
import tracking.SetTrackingConfig
import tracking.SetTrackingEnabled
import tracking.SetTrackingUser
import tracking.TrackEvent
import app.emotion.CardCancelTracker
import app.emotion.CardCompleteTracker
import app.emotion.CardStartTracker
import app.emotion.DifficultySelectTracker
import app.emotion.EmotionalFeedbackTracker
import app.emotion.ExpandedCardExitTracker
import app.analytics.firstsession.FirstSessionTracker
import app.analytics.AnalyticsInitializer
import app.analytics2.TrackEventHolder
import app.tracking.events.ButtonEventTracker
import app.tracking.events.CarouselEventTracker
import app.tracking.events.LifecycleEventTracker
import app.tracking.events.ScrollEventTracker
import app.tracking.events.SessionEventTracker
import app.tracking.events.VideoEventTracker
import app.tracking.events2.ExerciseCompleteTracker
import app.tracking.events2.SessionStartTracker
import app.tracking.events2.VolumeTracker
import app.permission.tracking.PermissionCheckTracker
import app.permission.tracking.PermissionLinkTracker
import app.permission.tracking.PermissionSetTracker
import app.permission.tracking.PermissionViewTracker
import therapy.tracking.ExerciseCompleteEvent
import therapy.tracking.ExerciseDisplayEvent
import therapy.tracking.ExerciseProgressEvent
import therapy.tracking.ExerciseSelectEvent
import therapy.tracking.SessionLengthSelectEvent
import interaction.ClickTracker
import interaction.ViewTracker
import content.ItemTracker
import content.PageTracker

// Registers the tracking singletons and factories in the root scope of the given module.
object CommonModule : (Module) -> Unit {
    /**
     * Only registers definitions; no tracking object is built here. Each of the 49 types goes into
     * the module's mapping table under a key made from the class's full name, a null qualifier and
     * the root scope qualifier. For example, TrackEvent is stored under
     * "tracking.TrackEvent::_root_". Because the qualifier is null, each type can have only this
     * one unnamed binding in the root scope.
     */
    override fun invoke(module: Module) {
        // BeanDefinition arguments, in order: root scope, the primary type, a null qualifier, the
        // definition Koin runs to build the object, the kind, and an empty secondary type list.
        // With no secondary types, a lookup by an interface or supertype of SnowplowRemoteSource
        // will not match this key; only the exact class resolves. SingleInstanceFactory keeps the
        // first instance it builds and returns it on every later get.
        SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SnowplowRemoteSource::class, null, SnowplowRemoteSourceDefinition, Kind.Singleton, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }.also {
            // Singletons are created eagerly when the module asks for it.
            if (module._createdAtStart) {
                // Koin builds everything in eagerInstances once loading has finished, instead of
                // on first use. So when the module flag is set, a failure in this definition
                // appears at startup rather than at the first tracking call.
                module.eagerInstances.add(it)
            }
        }

        // Kind.Singleton means every consumer in the root scope shares one UserRepository. Any
        // state it holds is visible to all trackers that get it.
        SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, UserRepository::class, null, UserRepositoryDefinition, Kind.Singleton, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }.also {
            // When the module flag is false, the repository is built on the first get instead, by
            // whichever caller asks first.
            if (module._createdAtStart) {
                module.eagerInstances.add(it)
            }
        }

        // EventRepository follows the same singleton pattern: one instance is created and then
        // reused for every get.
        SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, EventRepository::class, null, EventRepositoryDefinition, Kind.Singleton, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }.also {
            // The same flag is read again for each singleton, so all five follow one setting; none
            // of them can be eager on its own.
            if (module._createdAtStart) {
                module.eagerInstances.add(it)
            }
        }

        // ConfigRepository is a singleton too, so a config stored on it stays visible to every
        // object that later resolves the type.
        SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ConfigRepository::class, null, ConfigRepositoryDefinition, Kind.Singleton, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }.also {
            // Unlike a per-definition createdAtStart, only the module-wide _createdAtStart is
            // checked here.
            if (module._createdAtStart) {
                module.eagerInstances.add(it)
            }
        }

        // ContextRepository is the last of the five singletons. Every registration after it is a
        // factory.
        SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ContextRepository::class, null, ContextRepositoryDefinition, Kind.Singleton, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }.also {
            // Adding to eagerInstances only queues the factory; creation happens later, once Koin
            // has loaded the module.
            if (module._createdAtStart) {
                module.eagerInstances.add(it)
            }
        }

        // From here on, each entry pairs FactoryInstanceFactory with Kind.Factory. Every get runs
        // the definition again and returns a new SetTrackingConfig, so fields on one instance
        // never carry over to the next caller. State shared between gets has to live elsewhere,
        // such as in the singletons above.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SetTrackingConfig::class, null, SetTrackingConfigDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // Factory entries get no eagerInstances step. A factory has no cached object to warm, so
        // _createdAtStart has no effect on them.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SetTrackingEnabled::class, null, SetTrackingEnabledDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // A caller that holds the instance it got, for example through a lazy inject, keeps using
        // that one object; only a fresh get builds another.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SetTrackingUser::class, null, SetTrackingUserDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // The order of registration does not need to follow which type depends on which. Koin
        // resolves a definition's own dependencies only when it runs, by which point all of these
        // mappings are saved.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetCustomContexts::class, null, GetCustomContextsDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // If a definition here asks for one of the five singleton types, every new instance
        // receives the same shared object, so AddContext and ClearContext can act on common state
        // only through such a singleton.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AddContext::class, null, AddContextDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ClearContext is registered the same way, keyed by its own class, so it never collides
        // with AddContext.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ClearContext::class, null, ClearContextDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // Keys use the full class name, so types with the same simple name in different packages
        // would still get separate entries.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetUserEmailDomain::class, null, GetUserEmailDomainDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // FormatDate is rebuilt on every get, so the cost of its definition is paid each time it
        // is requested.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, FormatDate::class, null, FormatDateDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // GetUserContext follows the same factory pattern, keyed by its own class in the root
        // scope.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetUserContext::class, null, GetUserContextDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // GenerateTrackingEventName is a separate factory, so asking for it never returns the
        // object that CreateTrackingEvent received.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GenerateTrackingEventName::class, null, GenerateTrackingEventNameDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // Each get of CreateTrackingEvent runs its definition again, along with any dependencies
        // that definition fetches from Koin.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CreateTrackingEvent::class, null, CreateTrackingEventDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // TrackEvent is stored under "tracking.TrackEvent::_root_". A second unqualified
        // TrackEvent registration in the root scope would need that same key.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrackEvent::class, null, TrackEventDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // Here the card trackers start; all three card types are separate factories keyed by their
        // own classes.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CardStartTracker::class, null, CardStartTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // CardCompleteTracker and CardStartTracker are separate objects even when one screen asks
        // for both, since each type has its own factory.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CardCompleteTracker::class, null, CardCompleteTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // Two gets of CardCancelTracker in a row return two distinct objects.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CardCancelTracker::class, null, CardCancelTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ViewTracker and ClickTracker live in another package from the event trackers, but the
        // package does not matter here; only the full class name enters the key.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ViewTracker::class, null, ViewTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ClickTracker is a factory as well, so it is rebuilt on every get.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ClickTracker::class, null, ClickTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ButtonEventTracker is registered with the same root scope and null qualifier as the
        // rest.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ButtonEventTracker::class, null, ButtonEventTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // The therapy event types here and at 364 and 370 use the same factory registration as the
        // app trackers.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExerciseDisplayEvent::class, null, ExerciseDisplayEventDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ExerciseSelectEvent is another per-get factory, so a selection handled in one place
        // shares no instance with another.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExerciseSelectEvent::class, null, ExerciseSelectEventDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // Registering under the root scope qualifier lets these types resolve through the global
        // Koin context without opening a scope first.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PageTracker::class, null, PageTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ItemTracker and PageTracker are independent entries; getting one never builds the other
        // unless its definition asks for it.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ItemTracker::class, null, ItemTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ScrollEventTracker is rebuilt on each get, so any running position it keeps lasts only
        // as long as its holder keeps the instance.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ScrollEventTracker::class, null, ScrollEventTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // CarouselEventTracker follows the same pattern, with a new instance each time it is
        // requested.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CarouselEventTracker::class, null, CarouselEventTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // Despite its name, TrackEventHolder is a factory, not a singleton, so two gets do not
        // return the same holder.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrackEventHolder::class, null, TrackEventHolderDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // SessionLengthSelectEvent uses the same factory form and root scope key as the other
        // entries.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SessionLengthSelectEvent::class, null, SessionLengthSelectEventDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // AnalyticsInitializer is a factory with no eager step, so it is built only when code asks
        // for it, and again on each such request.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AnalyticsInitializer::class, null, AnalyticsInitializerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // VolumeTracker shares the events2 package with the trackers at 316 and 322; each still
        // gets its own class key.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, VolumeTracker::class, null, VolumeTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // Each get of VideoEventTracker runs its definition again.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, VideoEventTracker::class, null, VideoEventTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // The four permission trackers are independent factories; they share an instance only if
        // their definitions resolve the same singleton.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PermissionCheckTracker::class, null, PermissionCheckTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // PermissionViewTracker is registered like the others, under its own class and the root
        // scope.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PermissionViewTracker::class, null, PermissionViewTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // PermissionSetTracker follows the same factory pattern.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PermissionSetTracker::class, null, PermissionSetTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // PermissionLinkTracker is the last of the four permission trackers registered here.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PermissionLinkTracker::class, null, PermissionLinkTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // SessionStartTracker is not the same class as SessionEventTracker at 352, so each has its
        // own key and its own factory.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SessionStartTracker::class, null, SessionStartTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ExerciseCompleteTracker and ExerciseCompleteEvent at 370 differ in package and class
        // name, so both keys coexist.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExerciseCompleteTracker::class, null, ExerciseCompleteTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // FirstSessionTracker is a factory too, so any first-session flag on the instance itself
        // resets with each new get.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, FirstSessionTracker::class, null, FirstSessionTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ExpandedCardExitTracker is registered beside the card trackers above but resolves
        // independently of them.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExpandedCardExitTracker::class, null, ExpandedCardExitTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // EmotionalFeedbackTracker is a factory, so each request builds it anew.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, EmotionalFeedbackTracker::class, null, EmotionalFeedbackTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // DifficultySelectTracker is registered with an empty secondary type list, so only a
        // lookup by its exact class finds it.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DifficultySelectTracker::class, null, DifficultySelectTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // SessionEventTracker is a per-get factory.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SessionEventTracker::class, null, SessionEventTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // LifecycleEventTracker is a factory as well, so repeated lifecycle callbacks that call
        // get each receive a separate object.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LifecycleEventTracker::class, null, LifecycleEventTrackerDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ExerciseProgressEvent is registered in the same root scope as the other therapy events.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExerciseProgressEvent::class, null, ExerciseProgressEventDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // ExerciseCompleteEvent is another per-get factory.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExerciseCompleteEvent::class, null, ExerciseCompleteEventDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

        // TrackingAggregator is registered last and as a factory, so every get builds a new
        // aggregator, and whatever its definition pulls from Koin is resolved again at that
        // moment.
        FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, TrackingAggregator::class, null, TrackingAggregatorDefinition, Kind.Factory, emptyList())).also { module.saveMapping(indexKey(
            it.beanDefinition.primaryType,
            null,
            ScopeRegistry.rootScopeQualifier
        ), it) }

    }
}
