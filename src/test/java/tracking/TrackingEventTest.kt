/*
 * Builds tracking events with CreateTrackingEvent, which combines a generated event name, a user
 * context drawn from UserRepository and custom contexts from ContextRepository. The test holds the
 * same repositories, so setting a user or adding a context changes every event created afterwards.
 */
package tracking

import com.dorbeno.tracking.domain.model.TrackingDate
import com.dorbeno.tracking.domain.model.TrackingUser
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import model.SelfDescribingContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import repository.ContextRepository
import repository.UserRepository

class TrackingEventTest {

    /**
     * JUnit makes a new instance for each test, so a user or context set in one test doesn't reach
     * the other.
     */
    private val users = UserRepository()
    private val contexts = ContextRepository()
    private val createEvent = CreateTrackingEvent(
        GenerateTrackingEventName(),
        GetUserContext(users, GetUserEmailDomain(), FormatDate()),
        GetCustomContexts(contexts),
    )

    private fun params() = CreateTrackingEvent.Params(
        EventArea.Therapy, EventAction.Cancel, EventObjectType.Card, EventSource.Client, EventScreenName.GuidedToday,
        arrayOf("card_id" to 42L),
    )

    @Test
    fun eventIsNamedFromSourceAreaActionAndObject() {
        val event = createEvent.createEvent(params())
        assertEquals("iglu:com.dorbeno/kaia_event/jsonschema/1-0-0", event.event.schema)
        // Cancel and Card form the cancel_card part of the name.
        assertEquals("mth.cancel_card", event.event.data["event_name"])
        // GuidedToday becomes guided_today.
        assertEquals("guided_today", event.event.data["screen_name"])
        // The extra pairs become the custom payload map.
        assertEquals(mapOf("card_id" to 42L), event.customPayload.data)
        // With no user set yet, there is no user context.
        assertNull(event.user)
    }

    @Test
    fun userAndAddedContextsGoWithEveryEvent() {
        users.setUser(
            TrackingUser(
                7, "ann@example.org", TrackingDate(0L),
                TrackingUser.UserProfile(40, "DE", TrackingUser.Gender.F, "de", "Europe/Berlin", null, null, null, false, false, null),
                TrackingUser.UserState(3, null, null, null, null, false, null, false, null),
                TrackingUser.PainLocation.LOWER_BACK,
            )
        )
        val extra = SelfDescribingContext("iglu:com.example/extra/jsonschema/1-0-0", mapOf("a" to 1))
        AddContext(contexts).addContext(AddContext.Params(extra))

        val event = createEvent.createEvent(params())
        assertEquals(7, event.user?.data?.get("id"))
        // The profile email domain is the part after the @.
        assertEquals("example.org", event.user?.data?.get("profile_email_domain"))
        // LOWER_BACK is sent as lower-back.
        assertEquals("lower-back", event.user?.data?.get("profile_pain_location"))
        // The user goes in its own field, and contexts holds only the added one.
        assertEquals(listOf(extra), event.contexts)

        ClearContext(contexts).clear()
        // Clearing affects events created later, which then carry no extra context.
        assertEquals(emptyList<SelfDescribingContext>(), createEvent.createEvent(params()).contexts)
    }
}
