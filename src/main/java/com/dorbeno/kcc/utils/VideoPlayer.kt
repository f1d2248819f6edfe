/*
 * Owns one ExoPlayer for the life of a given Lifecycle and releases it on ON_DESTROY. Callers
 * choose a raw resource or a URL, and either loop it or play it once with a completion callback.
 * Each play call replaces whatever media the player held, prepares the new media and starts
 * playback at once. The play-once variants attach a listener that fires the callback and detaches
 * itself on end or error.
 */
package com.dorbeno.kcc.utils

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import ui.ErrorLogger

class VideoPlayer(
    private val context: Context,
    lifecycle: Lifecycle,
) {
    /**
     * The player is built eagerly and is publicly reachable, and it must not be used after the
     * ON_DESTROY observer releases it.
     */
    val player =
        ExoPlayer.Builder(context)
            .build()

    init {
        lifecycle.addObserver(
            object : LifecycleObserver {
                // The resume and pause hooks are empty, so backgrounding the owner does not pause
                // playback; only destruction affects the player.
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    player.release()
                }
            }
        )
    }

    /**
     * Loops a raw resource without end by building a progressive media source from its
     * android.resource URI.
     */
    fun playRawResource(id: Int) {
        val rawResourceUri = RawResourceDataSource.buildRawResourceUri(id)
        val rawResourceDataSource = RawResourceDataSource(context)
        // The data source is opened and closed here, and the factory below hands back this same
        // instance rather than creating a new one.
        rawResourceDataSource.open(DataSpec(rawResourceUri))
        rawResourceDataSource.close()

        val factory =
            ProgressiveMediaSource.Factory {
                rawResourceDataSource
            }
        val mediaSource = factory.createMediaSource(MediaItem.fromUri(rawResourceUri))
        player.setMediaSource(mediaSource)
        player.prepare()
        player.playWhenReady = true
        // REPEAT_MODE_ONE restarts the item at its end, so STATE_ENDED is never reached here.
        player.repeatMode = Player.REPEAT_MODE_ONE
    }

    /**
     * This method loops like playRawResource, but the player picks a default media source for the
     * parsed URL.
     */
    fun playUrl(url: String) {
        // Build the media item.
        val uri = Uri.parse(url)
        val mediaItem = MediaItem.fromUri(uri)
        player.setMediaItem(mediaItem)

        // Prepare the player.
        player.prepare()
        player.playWhenReady = true
        player.repeatMode = Player.REPEAT_MODE_ONE
    }

    /**
     * Plays a raw resource once, and onCompleteListener runs when playback ends or fails.
     */
    fun playOnceFromLocal(
        id: Int,
        onCompleteListener: () -> Unit = {},
    ) {
        val rawResourceUri = RawResourceDataSource.buildRawResourceUri(id)
        val rawResourceDataSource = RawResourceDataSource(context)
        rawResourceDataSource.open(DataSpec(rawResourceUri))
        rawResourceDataSource.close()

        val factory =
            ProgressiveMediaSource.Factory {
                rawResourceDataSource
            }
        val mediaSource = factory.createMediaSource(MediaItem.fromUri(rawResourceUri))
        player.setMediaSource(mediaSource)
        player.prepare()
        player.playWhenReady = true
        // Repeat must be off, otherwise STATE_ENDED would never occur and the listener would never
        // fire.
        player.repeatMode = Player.REPEAT_MODE_OFF
        val listener =
            object : Player.Listener {
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int,
                ) {
                    // Buffering and ready states are ignored, and removing the listener here stops
                    // it from firing again for later media.
                    if (playbackState == Player.STATE_ENDED) {
                        onCompleteListener()
                        player.removeListener(this)
                    }
                }

                // An error counts as completion, so callers continue after logging instead of
                // waiting forever.
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    ErrorLogger.log(error)
                    onCompleteListener()
                    player.removeListener(this)
                }
            }
        player.addListener(listener)
    }

    /**
     * This method does the same as playOnceFromLocal but for a URL, with identical completion and
     * error handling.
     */
    fun playOnceFromRemote(
        url: String,
        onCompleteListener: () -> Unit = {},
    ) {
        val uri = Uri.parse(url)
        val mediaItem = MediaItem.fromUri(uri)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = true
        player.repeatMode = Player.REPEAT_MODE_OFF
        val listener =
            object : Player.Listener {
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int,
                ) {
                    if (playbackState == Player.STATE_ENDED) {
                        onCompleteListener()
                        player.removeListener(this)
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    ErrorLogger.log(error)
                    onCompleteListener()
                    player.removeListener(this)
                }
            }
        player.addListener(listener)
    }
}
