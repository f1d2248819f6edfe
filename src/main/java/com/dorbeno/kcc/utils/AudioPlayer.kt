/*
 * Plays audio clips from raw resources or URLs through ExoPlayer, sending each clip by AudioType
 * either to one long-lived shared player or to a throwaway player built for that clip alone. A
 * listener attached to each clip calls the caller's completion callback when playback ends or
 * fails, then detaches; throwaway players also release themselves. End times of shared-player
 * clips are kept per type, so callers can ask how long ago a type last finished. bindToLifecycle
 * ties the shared player to a host's pause, resume and destroy.
 */
package com.dorbeno.kcc.utils

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.AudioPlayerInterface
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.app.R
import ui.ErrorLogger
import java.util.Date

class AudioPlayer(
    private val context: Context
): AudioPlayerInterface {


    /**
     * Listener for one clip on the shared player. On error or end it calls the completion callback
     * and detaches itself, leaving the shared player alive for the next clip. Only a normal end
     * records the play time, so a failed clip does not count as played.
     */
    class SequencedPlaybackListener(
        private val onCompleteListener: () -> Unit,
        private val audioPlayer: AudioPlayer,
        private val audioType: AudioType
    ): Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            ErrorLogger.log(error)
            onCompleteListener.invoke()
            audioPlayer.player.removeListener(this)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // 4 is the ended playback state
            if (playbackState == 4) {
                onCompleteListener.invoke()
                audioPlayer.player.removeListener(this)
                audioPlayer.recordPlayTime(audioType)
            }
        }

        
    }

    /**
     * Listener for a throwaway player. On error or end it calls the optional callback, detaches
     * and releases the player, because no other field keeps a reference to that player.
     */
    class PlaybackEndListener(
        private val onCompleteListener: (() -> Unit)?,
        private val exoPlayer: ExoPlayer
        ): Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            ErrorLogger.log(error)
            onCompleteListener?.invoke()
            exoPlayer.removeListener(this)
            exoPlayer.release()
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            // 4 is the ended playback state
            if (playbackState == 4) {
                onCompleteListener?.invoke()
                exoPlayer.removeListener(this)
                exoPlayer.release()
            }
        }
    }

    /**
     * Reassigned on lifecycle destroy, so callers should read this property each time rather than
     * keep their own reference.
     */
    var player: ExoPlayer = ExoPlayer
        .Builder(context)
        .build()

    /**
     * Only SequencedPlaybackListener writes here, so types sent to throwaway players never get an
     * entry.
     */
    private var lastPlayed: MutableMap<AudioType, Date> = mutableMapOf()
    private fun recordPlayTime(type: AudioType) {
        lastPlayed[type] = Date()
    }

    private fun attachEndListener(exoPlayer: ExoPlayer, onCompleteListener: (() -> Unit)?) {
        exoPlayer.addListener(PlaybackEndListener(onCompleteListener, exoPlayer))
    }

    /**
     * The four listed types share one player, so starting one replaces whatever that player is
     * playing. Every other type, including COUNT from playLocalAudio, gets its own player and can
     * overlap with anything else.
     */
    private fun playByType(mediaItem: MediaItem, onCompleteListener: () -> Unit, type: AudioType) {
        when(type) {
            AudioType.PRE_CORRECTION,
            AudioType.CORRECTION,
            AudioType.INSTRUCTIONS,
            AudioType.TRANSITION -> playOnSharedPlayer(mediaItem, onCompleteListener, type)
            else -> playWithNewPlayer(mediaItem, onCompleteListener)
        }
    }

    private fun playWithNewPlayer(mediaItem: MediaItem, onCompleteListener: () -> Unit) {
        val newPlayer = ExoPlayer
            .Builder(context)
            .build()

        newPlayer.setMediaItem(mediaItem)
        newPlayer.prepare()
        newPlayer.setPlayWhenReady(true)

        attachEndListener(newPlayer, onCompleteListener)
    }

    private fun playOnSharedPlayer(mediaItem: MediaItem, onCompleteListener: () -> Unit, type: AudioType) {

            // setMediaItem drops the current item. Each call adds one new listener, and that
            // listener removes itself only on end or error.
            player.setMediaItem(mediaItem)
            player.prepare()
            player.setPlayWhenReady(true)

            player.addListener(SequencedPlaybackListener(onCompleteListener, this, type))
    }


    /**
     * Both sounds use COUNT, so each plays on its own player with the default no-op callback.
     * Other values are ignored.
     */
    override fun playLocalAudio(localAudio: AudioPlayerInterface.LocalAudio) {
        when (localAudio) {
            AudioPlayerInterface.LocalAudio.COUNT_END -> {
                playAudioFromLocalFile(R.raw.count_end, AudioType.COUNT)
            }
            AudioPlayerInterface.LocalAudio.COIN_COLLECT -> {
                playAudioFromLocalFile(R.raw.coin_collect, AudioType.COUNT)
            }
            else -> {}
        }

    }

    override fun playAudioFromRemote(url: String, audioType: AudioType, onCompleteListener: () -> Unit) {

        // An empty URL means there is nothing to play, but the callback still fires so a caller
        // waiting on it is not left hanging.
        if (url.isEmpty()) {
            onCompleteListener()
            return
        }

        try {
            val uri: Uri = Uri.parse(url)

            val mediaItem: MediaItem = MediaItem.fromUri(uri)

            playByType(mediaItem, onCompleteListener, audioType)

        } catch (e: Exception) {
            // Any failure while parsing or starting the item is logged and still counts as
            // completion.
            ErrorLogger.log(e)
            onCompleteListener()
        }


    }

    override fun getDuration(type: AudioType): Long? {
        val lastTimeDate = lastPlayed[type] ?: return null
        val currentTime = Date().time
        // Integer division truncates, so a clip that ended 90,500 ms ago gives 90. Null means the
        // type has never finished on the shared player.
        return (currentTime - lastTimeDate.time) / 1000 // Difference in seconds
    }


    /**
     * Only the shared player follows the lifecycle; throwaway players keep playing through pause
     * and are not released on destroy.
     */
    fun bindToLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // The old player's codec and audio resources are freed before it is replaced.
                player.release()
                // The fresh instance keeps this object usable after destroy. Listeners attached to
                // the old player are not added to the new one.
                player = ExoPlayer
                    .Builder(context)
                    .build()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                player.setPlayWhenReady(false)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                player.setPlayWhenReady(true)
            }
        })
    }

    fun wasAnyPlayedBefore(types: List<AudioType>, sec: Int): Boolean {
        return types.any { type ->
            val lastTime = lastPlayed[type]
            lastTime?.time ?: Long.MAX_VALUE < sec
        }
    }

    fun isReady(): Boolean {
        return player.playbackState == Player.STATE_READY
    }
    fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    fun playAudioFromLocalFile(resId: Int, audioType: AudioType, onCompleteListener: () -> Unit = {}) {
        // Resource id 0 means no resource, so the call completes at once without building a
        // player.
        if (resId == 0) {
            onCompleteListener()
            return
        }

        try {
            val uri = RawResourceDataSource.buildRawResourceUri(resId)
            val mediaItem = MediaItem.fromUri((uri))
            playByType(mediaItem, onCompleteListener, audioType)


        } catch (e: Exception) {
            ErrorLogger.log(e)
            onCompleteListener()
        }
    }

    /**
     * The resource and the URL both start within this one call, without either waiting for the
     * other. The resource plays on a self-releasing throwaway player with no callback, and the URL
     * plays on the shared player. The URL is skipped while the shared player is already playing,
     * so a clip in progress is not cut off. No play time is recorded.
     */
    fun playResourceThenUrl(resId: Int, url: String?) {
        try {
            // If the resourceId is provided (not 0), play the local audio first
            if (resId != 0) {
                val newPlayer = ExoPlayer
                    .Builder(context)
                    .build()


                val uri = RawResourceDataSource.buildRawResourceUri(resId)
                val mediaItem = MediaItem.fromUri((uri))
                newPlayer.setMediaItem(mediaItem)
                newPlayer.prepare()
                newPlayer.setPlayWhenReady(true)

                attachEndListener(newPlayer, null)
            }

            // If there's a URL and it's not already playing, play the URL audio
            if (!url.isNullOrEmpty() && !player.isPlaying()) {
                val uri = Uri.parse(url)
                val mediaItem = MediaItem.fromUri((uri))
                player.setMediaItem(mediaItem)
                player.prepare()
                player.setPlayWhenReady(true)
            }
        } catch (e: Exception) {
            // Errors are only logged, because this method takes no callback to signal.
            ErrorLogger.log(e)
        }
    }

    /**
     * Affects only the shared player, and the current item stays loaded so that onResume can
     * continue it.
     */
    fun pause() {
        player.setPlayWhenReady(false)
    }
}
