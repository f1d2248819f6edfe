package com.dorbeno.app.jobs.j14

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.app.view.trainings.PhysTrainingActivity
import com.dorbeno.app.view.trainings.PhysTrainingData
import com.dorbeno.app.view.trainings.PhysTrainingViewModel
import com.dorbeno.app.view.trainings.physTrainingStates.ExerciseIntroState
import com.dorbeno.standin.BackendStandIn
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: a phys card starts the training, which loads its first exercise from the media host into the cache. */
@RunWith(RobolectricTestRunner::class)
class PhysTrainingJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() {
        BackendStandIn.reset()
        CardJobs.decoders()
    }

    @After
    fun endProcess() = com.dorbeno.app.AppBackend.endProcess()

    @Test
    fun physCardStartsTrainingWithCachedFirstExercise() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.PhysCard)
        val card = CardJobs.start(PhysCardActivity::class.java,
            PhysCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(offer)))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        val intent = CardJobs.next(card, PhysTrainingActivity::class.java)
        assertNotNull("training started", intent)
        assertEquals(offer.id, intent!!.getParcelableExtra<PhysTrainingData>("PHYS_TRAINING_DATA")!!.cardOffer!!.id)

        val training = CardJobs.start(PhysTrainingActivity::class.java, intent)
        val viewModel = ViewModelProvider(training)[PhysTrainingViewModel::class.java]
        val instruction = training.findViewById<PlayerView>(R.id.instruction_video)
        assertTrue("first exercise loaded", CardJobs.until {
            viewModel.controllerState is ExerciseIntroState && instruction.player?.currentMediaItem != null
        })
        assertEquals("file", instruction.player!!.currentMediaItem!!.localConfiguration!!.uri.scheme)
    }
}
