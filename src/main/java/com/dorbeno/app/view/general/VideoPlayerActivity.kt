/*
 * Plays the onboarding education video full screen. onCreate builds a player for the video's media
 * URI and attaches it to the PlayerView. onWindowFocusChanged hides the system bars, and onDestroy
 * releases the player through the view.
 */
package com.dorbeno.app.view.general

import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.dorbeno.app.R
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.Utils

/**
 * Activity that contains a full-screen video.
 */
class VideoPlayerActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_player)

        val uri = UriGenerator.createMediaUri(UriGenerator.MediaType.VIDEO, UriGenerator.MediaFolder.EDUCATION, "onboarding")
        val player = Utils.createVideoPlayer(this, uri).also {
            // Playback starts as soon as the player is ready, with no user action.
            it.playWhenReady = true
        }

        findViewById<PlayerView>(R.id.player_view).setPlayer(player)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // The flags are reapplied each time the window regains focus. This keeps the status and
        // navigation bars hidden in sticky immersive mode while the layout stays stable.
        if (hasFocus) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is read back from the view rather than kept in a field; the ?. skips release
        // when the view has no player.
        findViewById<PlayerView>(R.id.player_view).getPlayer()?.release()
    }
}
