/*
 * Covers the motion coach as the app sets it up. The first test checks that the app's start leaves
 * KaiaCoreCorrection with the default locale's language, marked supported, and serving five named
 * exercises. The second signs in a pro user, waits for the device list that comes with the user's
 * content, opens the library list, and checks its rows. It then checks that tapping the first row
 * starts ExerciseActivity for exercise 1.
 */
package com.dorbeno.app.jobs.motioncoach

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.cards.CardJobs
import com.dorbeno.app.view.main.library.MotionCoachLibraryListActivity
import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.view.ExerciseActivity
import kotlinx.coroutines.runBlocking
import java.util.Locale
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MotionCoachJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppBackend.start()
    }

    @Before fun reset() = BackendStandIn.reset()

    @After fun koin() = com.dorbeno.app.AppBackend.endProcess()

    @Test
    fun theAppStartConfiguresTheCoachInTheLocalesLanguageAgainstTheSetServer() {
        // Only the language code of the default Locale is compared, not its country.
        assertEquals(Locale.getDefault().language, KaiaCoreCorrection.getLanguage())
        assertTrue(KaiaCoreCorrection.isSupported())
        // getExercises is a suspend call, so runBlocking waits for it on the test thread. List
        // equality also checks the order of the names.
        assertEquals(listOf("Squat", "Chair Squat", "Half Squat", "Wide Squat", "Sit to Stand"), runBlocking { KaiaCoreCorrection.getExercises(KaiaCoreCorrection.getLanguage()) }.map { it.name })
    }

    @Test
    fun theLibraryListsTheServedExercisesAndOpensOneInTheCoach() {
        CardJobs.signInPro()
        // the content the app loads with the user, which names the devices the coach runs on
        assertTrue(CardJobs.until { com.dorbeno.app.manager.AppPreferences.androidMtDeviceWhitelist != null })
        val list = CardJobs.start(MotionCoachLibraryListActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), MotionCoachLibraryListActivity::class.java))
        val rows = list.findViewById<RecyclerView>(R.id.libraryExercisesRecyclerView)
        // Fails if the screen closes itself before any row is laid out.
        assertTrue("listed", CardJobs.until { !list.isFinishing && rows.childCount > 0 })
        // the stand-in serves five exercises with a released version: the squat first
        assertEquals(5, rows.adapter!!.itemCount)
        assertEquals("Squat", rows.getChildAt(0).findViewById<TextView>(R.id.title).text)
        rows.getChildAt(0).performClick()
        // next must return the started Intent, and the -1 default makes a missing exercise id fail
        // the check.
        assertEquals(1L, CardJobs.next(list, ExerciseActivity::class.java)!!.getLongExtra(ExerciseActivity.EXTRA_KCC_EXERCISE_ID, -1))
    }
}
