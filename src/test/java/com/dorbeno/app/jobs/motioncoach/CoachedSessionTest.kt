package com.dorbeno.app.jobs.motioncoach

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.AppBackend
import com.dorbeno.app.jobs.cards.CardJobs
import com.dorbeno.kcc.view.ExerciseActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoachedSessionTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppBackend.start()
    }

    @Before fun reset() {
        BackendStandIn.reset()
        CoachUser.prepareDevice()
    }

    // the app starts Koin once per process; Robolectric starts the app again for each test
    @After fun koin() = com.dorbeno.app.AppBackend.endProcess()

    @Test
    fun squatsCountedToTheGoalEndTheSessionWithOk() {
        // volume, explanation video, camera, phone position, tilt video and angle, body position, introduction, squats
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // as the technique list starts it: exercise 1 (the squat), 3 repetitions
        val intent = ExerciseActivity.buildIntent(context, 1, 3, hostAppId = "com.dorbeno.app", userId = "1", origin = "PhysCard-1-mc_learn_the_technique")
        val session = Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup().get()

        assertTrue(CoachUser.runUntilFinished(session, 120))
        assertEquals(Activity.RESULT_OK, shadowOf(session).resultCode)
        assertEquals(0, shadowOf(session).resultIntent.getIntExtra(ExerciseActivity.EXTRA_KTA_DURATION, -1))
    }

    @Test
    fun aSessionLeftEarlySendsEachStartBeforeItsEnd() {
        CoachUser.onWifi()
        // the app sets its tracker up on its own thread as it starts: a session opened before would track its start
        // into no tracker (a user can't open one that soon)
        assertTrue("tracker set up", CardJobs.until { runCatching { com.snowplowanalytics.snowplow.tracker.Tracker.instance() }.isSuccess })
        val intent = ExerciseActivity.buildIntent(ApplicationProvider.getApplicationContext(), 1, 3,
            hostAppId = "com.dorbeno.app", userId = "1", origin = "mc_exercises_list")
        val session = Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup()
        CardJobs.until(3) { false }
        session.pause().stop().destroy()
        // what the collector got, in the order the device made it: the event, then its segment or screen
        val sent = {
            BackendStandIn.trackedEvents().filter { it.get("schema")?.isJsonNull == false }
                .sortedBy { it.getAsJsonObject("params").get("dtm").asString.toLong() }
                .map { e -> e.get("schema").asString.split("/")[1] + " " +
                    Regex("\"(segmentName|screen_name)\":\"([^\"]*)").find("${e.get("contexts")}${e.get("unstruct_event")}")?.groupValues?.get(2) }
        }
        assertTrue(sent().toString(), CardJobs.until { sent().any { it.startsWith("kcc_session_ended") } })
        val events = sent()
        assertTrue(events.toString(), events.indexOfFirst { it.startsWith("kcc_session_started") } in 0 until events.indexOfFirst { it.startsWith("kcc_session_ended") })
        assertTrue(events.toString(), "kaia_event mc_flow_volume" in events)
        for (end in events.filter { it.startsWith("kcc_segment_ended") })
            assertTrue(events.toString(), events.indexOf(end.replace("ended", "started")) in 0 until events.indexOf(end))
    }
}
