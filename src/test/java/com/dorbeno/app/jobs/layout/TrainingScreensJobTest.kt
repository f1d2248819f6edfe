/*
 * Checks that what a user must see or tap on the training screens lies wholly inside the window.
 * The paths covered are the physical card's tutorials through the technique list into the camera
 * session, the completed training's feedback controls, and the audio training's play button and
 * times. onScreen is the shared check. It requires a shown view with non-zero size whose globally
 * visible rectangle has the view's full width and height. The flags system property that one test
 * sets is cleared after every test.
 */
package com.dorbeno.app.jobs.layout

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.jobs.cards.CardJobTest
import com.dorbeno.app.jobs.cards.CardJobs
import com.dorbeno.app.jobs.featureflags.FeatureFlagJobsTest
import com.dorbeno.app.jobs.motioncoach.CoachUser
import com.dorbeno.app.jobs.today.TodaySteps
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.view.main.training.audiocard.AudioCardActivity
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.app.view.trainings.AudioTrainingActivity
import com.dorbeno.app.view.trainings.CompletedPhysTrainingActivity
import com.dorbeno.app.view.trainings.ExerciseList
import com.dorbeno.kcc.view.ExerciseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Whether the view is shown whole within the screen (the window at the device's size, 320x470 by default). */
fun onScreen(view: View): Boolean {
    // getGlobalVisibleRect fills this with the part of the view left visible in the window after
    // clipping by its parents.
    val shown = Rect()
    // The sizes are compared because getGlobalVisibleRect also returns true for a view that is
    // only partly visible. For example, a 100 px tall button with 20 px below the window's edge
    // gives a rectangle 80 px tall and fails.
    return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(shown) &&
        shown.width() == view.width && shown.height() == view.height
}

/** What the user must see or tap on the training screens lies within the screen. */
@RunWith(RobolectricTestRunner::class)
class TrainingScreensJobTest : CardJobTest() {

    /**
     * Clears the property so a flag set by one test doesn't carry into later tests in the same
     * JVM.
     */
    @After
    fun flags() {
        System.clearProperty(FeatureFlagJobsTest.FLAGS)
    }

    @Test
    fun aTechniqueRowStartsTheCoachedExerciseAndTheCameraShowsTheUser() {
        // The flag is set through the system property before sign-in and before the card screen
        // starts.
        System.setProperty(FeatureFlagJobsTest.FLAGS, "android_kcc_benchmark_v2")
        CardJobs.signInPro()
        val card = CardJobs.start(PhysCardActivity::class.java, PhysCardActivity.createIntent(
            ApplicationProvider.getApplicationContext(), CardJobs.expanded(CardJobs.offer(CardType.PhysCard))))
        val tutorials = card.findViewById<View>(R.id.tutorialsButton)
        // The tutorials button is clicked only after it shows. A false result fails the test with
        // the label "teaser".
        assertTrue("teaser", CardJobs.until { tutorials.isShown })
        tutorials.performClick()
        // The technique list activity is looked up by its class name at runtime. started returns
        // the intent the card screen started for it.
        val intent = TodaySteps.started(card, Class.forName("com.dorbeno.app.view.motioncoach.MotionCoachTechniqueListActivity"))
        val techniques = Screens.launch(intent)
        val title = techniques.findViewById<TextView>(R.id.mcTitle)
        assertTrue("header: ${title.text}", onScreen(title) && title.text.isNotBlank())
        // the card's coached exercise is a row on the screen; choosing it starts the coached session
        val list = techniques.findViewById<RecyclerView>(R.id.mcTechniqueRecycler)
        // Takes the list's first child only once it lies wholly on screen. A null after the wait
        // means no such row appeared.
        val row = TodaySteps.waitFor { list.getChildAt(0)?.takeIf(::onScreen) }
        TodaySteps.notNull("row", row)
        // The row's texts must equal, in order, the texts of the exercises the intent carried
        // under EXTRA_EXERCISES.
        assertEquals(intent.getParcelableArrayListExtra<PhysExercise>("EXTRA_EXERCISES")!!.map { it.text }, TodaySteps.texts(row!!))
        row.performClick()
        val start = TodaySteps.started(techniques, ExerciseActivity::class.java)
        // -1 is returned when the extra is missing, so it can't be mistaken for the expected id 1.
        assertEquals(1L, start.getLongExtra(ExerciseActivity.EXTRA_KCC_EXERCISE_ID, -1))

        // getting into the start position: its image has loaded and the camera image still shows the user
        CoachUser.prepareDevice()
        // The session is built and set up from the intent the row started. The cast gives access
        // to its fragment manager.
        val session = Robolectric.buildActivity(ExerciseActivity::class.java, start).setup().get() as FragmentActivity
        // Each of up to 60 tries first drives the session with runUntilFinished. It then looks for
        // the positioning fragment, whose view counts only once its cover image has a drawable.
        val positioning = TodaySteps.waitFor(60) {
            CoachUser.runUntilFinished(session, 1)
            session.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "BodyPositioningFragment" }
                ?.view?.takeIf { it.findViewById<ImageView>(R.id.coverImage).drawable != null }
        }
        TodaySteps.notNull("start position image", positioning)
        assertTrue("camera image", onScreen(positioning!!.findViewById(R.id.cameraPreview)))
    }

    @Test
    fun theCompletedTrainingShowsItsFeedbackSliders() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.PhysCard)
        // as the training opens it at its end
        val completed = CardJobs.start(CompletedPhysTrainingActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CompletedPhysTrainingActivity::class.java)
                .putExtra("CARD_OFFER", offer)
                .putExtra("EXERCISE_LIST", ExerciseList(offer.physStepOffers!!.filter { it.round == 0 }.toTypedArray())))
        // the user scrolls to each control in turn
        for (id in listOf(R.id.very_bad, R.id.good, R.id.seek_bar, R.id.btnFinish)) {
            val control = completed.findViewById<View>(id)
            // With immediate set to true, requestRectangleOnScreen asks the parents to scroll the
            // control's whole bounds into view before it is checked.
            control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
            // The resource entry name labels a failure, for example "seek_bar". until(1) gives
            // each control only a short wait.
            assertTrue(completed.resources.getResourceEntryName(id), CardJobs.until(1) { onScreen(control) })
        }
    }

    @Test
    fun theAudioTrainingShowsItsPlayButtonAndTimes() {
        CardJobs.signInPro()
        val card = CardJobs.start(AudioCardActivity::class.java, AudioCardActivity.createIntent(
            ApplicationProvider.getApplicationContext(), CardJobs.expanded(CardJobs.offer(CardType.AudioCard))))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        // next returns the intent the card started for the audio training. The !! fails the test
        // if none was started.
        val training = CardJobs.start(AudioTrainingActivity::class.java, CardJobs.next(card, AudioTrainingActivity::class.java)!!)
        val controls = listOf(R.id.play_pause, R.id.playback_time_start, R.id.playback_time_end).map { training.findViewById<View>(it) }
        // All three controls must be wholly on screen at the same moment within the wait.
        assertTrue("play button and times", CardJobs.until(5) { controls.all(::onScreen) })
    }
}
