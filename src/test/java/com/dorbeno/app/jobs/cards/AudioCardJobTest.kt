package com.dorbeno.app.jobs.cards

import android.graphics.drawable.GradientDrawable
import android.media.MediaFormat
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.jobs.settings.SettingsSteps
import com.dorbeno.app.model.AudioCompleteParameter
import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.main.training.audiocard.AudioCardActivity
import com.dorbeno.app.view.trainings.AudioTrainingActivity
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaCodec
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** An audio card downloads its audio, the training plays it to the end and opens the feedback. */
@RunWith(RobolectricTestRunner::class)
class AudioCardJobTest : CardJobTest() {

    @Test
    fun audioCardPlaysToFeedback() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.AudioCard)
        val card = CardJobs.start(AudioCardActivity::class.java,
            AudioCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(offer)))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        val training = CardJobs.next(card, AudioTrainingActivity::class.java)
        assertNotNull("training started", training)

        val feedback = CardJobs.next(CardJobs.start(AudioTrainingActivity::class.java, training!!), TrainingFeedbackActivity::class.java)
        val parameter = feedback!!.getParcelableExtra<AudioCompleteParameter>("COMPLETE_PARAMETER")!!
        assertEquals(offer.id, parameter.cardOffer.id)
        assertEquals(offer.card.secondsVariants!![0], parameter.audioSecondsVariant)
    }

    /** The way out: the X of a playing audio asks first; "No, continue" stays, "Yes" closes without a completion. */
    @Test
    fun leavingAPlayingAudioAsksFirst() {
        // the device's audio decoder holds the first piece of audio until the test ends: the audio is still playing
        val playing = CountDownLatch(1)
        ShadowMediaCodec.addDecoder("test.${MediaFormat.MIMETYPE_AUDIO_MPEG}", ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, _ ->
            input.position(input.limit())
            playing.await(30, TimeUnit.SECONDS)
        })
        try { leaveAPlayingAudio() } finally { playing.countDown() }
    }

    private fun leaveAPlayingAudio() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.AudioCard)
        val card = CardJobs.start(AudioCardActivity::class.java,
            AudioCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(offer)))
        Finger.drag(card.findViewById(R.id.contentContainer), -300f)
        Finger.tap(card.findViewById(ResourceIds.startButton))
        val open = CardJobs.next(card, AudioTrainingActivity::class.java)!!
        // frames follow the clock, as on a device: the playing audio's pulse never ends
        ShadowChoreographer.setPaused(true)
        val training = CardJobs.start(AudioTrainingActivity::class.java, open)
        val playPause = training.findViewById<ImageView>(R.id.play_pause)
        // the pause icon (midnight) shows while the audio plays
        fun icon() = (playPause.drawable as? GradientDrawable)?.color?.defaultColor
        assertTrue("playing", CardJobs.until { icon() == training.getColor(R.color.kaiaMidnight) })
        val close = training.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton }

        // with frames on the clock, a tap's click runs once the next frame has drawn its pressed state
        Finger.tap(close)
        Finger.tap(answer(training, "No, continue"))
        assertTrue("prompt gone", CardJobs.until(1) { Screens.shownPrompt(training) == null })
        assertFalse(training.isFinishing)

        Finger.tap(close)
        Finger.tap(answer(training, "Yes"))
        assertTrue("closed", CardJobs.until(1) { training.isFinishing })
        assertNull(CardJobs.next(training, TrainingFeedbackActivity::class.java, 3))
        assertFalse(CardJobs.completed(offer))
    }

    /** The [answer] of the cancel prompt once it shows, laid out, asking to stop the session with both answers. */
    private fun answer(training: AudioTrainingActivity, answer: String): View {
        var shown: View? = null
        assertTrue("prompt", CardJobs.until {
            shown = Screens.shownPrompt(training)
            shown?.isLaidOut == true && !shown!!.isLayoutRequested
        })
        assertTrue(Screens.texts(shown!!).containsAll(listOf("Stop this session?", "No, continue", "Yes")))
        return SettingsSteps.find(shown!!, answer)!!
    }
}
