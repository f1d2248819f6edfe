/*
 * Checks that the how-to video plays to Player.STATE_ENDED without a PlaybackException in two
 * places. The first is the explanation step of an ExerciseActivity session, the second the dialog
 * opened by the how-to screen's play button. Each test finds the ExoPlayer, attaches a Watch to
 * it, and polls with CardJobs.until. The session test also requires the step to change with no
 * skip tap. Before each test BackendStandIn is reset, CoachUser prepares the device and
 * CardJobs.decoders runs; AppBackend.endProcess ends the process afterwards.
 */
package com.dorbeno.app.jobs.motioncoach

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.jobs.cards.CardJobs
import com.dorbeno.app.view.motioncoach.MotionCoachHowToActivity
import com.dorbeno.kcc.view.ExerciseActivity
import com.dorbeno.standin.BackendStandIn
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The how-to video (mc_howto_url) plays to its end: in the coached session's explanation step and on the how-to screen. */
@RunWith(RobolectricTestRunner::class)
class HowToVideoJobTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppBackend.start()
    }

    @Before fun reset() {
        BackendStandIn.reset()
        CoachUser.prepareDevice()
        CardJobs.decoders()
    }

    @After fun koin() = AppBackend.endProcess()

    /** What [player] went through from now on: its states, and the error if one came. */
    private class Watch(player: Player) : Player.Listener {
        // States are appended in arrival order, and repeats are kept.
        val states = mutableListOf<Int>()
        // Holds only the latest error. A second error overwrites the first.
        var error: PlaybackException? = null
        init { player.addListener(this) }
        override fun onPlaybackStateChanged(state: Int) { states += state }
        override fun onPlayerError(e: PlaybackException) { error = e }
    }

    @Test
    fun theExplanationVideoPlaysToItsEndAndTheSessionMovesOn() {
        // as the technique list starts the coach: exercise 1 (the squat), 3 repetitions
        val intent = ExerciseActivity.buildIntent(ApplicationProvider.getApplicationContext(), 1, 3,
            hostAppId = "com.dorbeno.app", userId = "1", origin = "mc_exercises_list")
        val session = Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup().get()
        // The lambda is evaluated again on each call. It picks the newest fragment that has a view
        // and whose class name ends with "Fragment".
        val step = { session.supportFragmentManager.fragments.lastOrNull { it.view != null && it.javaClass.simpleName.endsWith("Fragment") } }
        assertTrue("explanation shown", CardJobs.until(30) { step()?.javaClass?.simpleName == "ExplanationVideoFragment" })
        // Kept so that later calls can compare steps by identity.
        val video: Fragment = step()!!
        // Both !! and requireView throw if the step has no view or its PlayerView has no player
        // yet.
        val watch = Watch(video.requireView().findViewById<PlayerView>(R.id.playerView).player!!)
        // nobody taps skip: the video's end moves the session on
        assertTrue("moved on", CardJobs.until(10) { step() !== video && step() != null })
        assertNull(watch.error)
        assertTrue(watch.states.toString(), Player.STATE_ENDED in watch.states)
    }

    @Test
    fun theHowToScreensVideoPlaysToItsEnd() {
        val howTo = CardJobs.start(MotionCoachHowToActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), MotionCoachHowToActivity::class.java))
        Finger.tap(howTo.findViewById<View>(R.id.playButton))
        // The play tap opens a dialog, and the player is the first PlayerView found in its
        // window's view tree.
        val player = playerIn(ShadowDialog.getLatestDialog().window!!.decorView)!!.player!!
        val watch = Watch(player)
        // On a timeout, the message shows the states the player did reach.
        assertTrue(watch.states.toString(), CardJobs.until(10) { player.playbackState == Player.STATE_ENDED })
        assertNull(watch.error)
    }

    /**
     * Searches depth-first in child order and returns the first PlayerView found, or null when the
     * tree has none.
     */
    private fun playerIn(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerIn(g.getChildAt(it)) } }
}
