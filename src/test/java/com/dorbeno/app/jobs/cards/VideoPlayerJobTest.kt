/*
 * Starts the full-screen player with a bare intent that has no extras, after a pro sign-in. It
 * then waits until its ExoPlayer reports STATE_ENDED and checks that the played item's path ends
 * in /onboarding.mp4.
 */
package com.dorbeno.app.jobs.cards

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.R
import com.dorbeno.app.view.general.VideoPlayerActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The full-screen player plays its video from the media host to the end. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerJobTest : CardJobTest() {

    @Test
    fun playsVideoToTheEnd() {
        CardJobs.signInPro()
        val activity = CardJobs.start(VideoPlayerActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity::class.java))
        val player = activity.findViewById<PlayerView>(R.id.player_view).player!!
        assertTrue("played", CardJobs.until { player.playbackState == Player.STATE_ENDED })
        // Only the path's end is compared, so the media host's scheme, host and port may vary.
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.path!!.endsWith("/onboarding.mp4"))
    }
}
