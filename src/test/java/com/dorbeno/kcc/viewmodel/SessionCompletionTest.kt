/*
 * Checks that FinishKCCViewModel, when completion is posted before any count, reports the exercise
 * config's goal of 12 as still remaining, with the second field false.
 */
package com.dorbeno.kcc.viewmodel

import android.app.Application
import android.os.Looper
import app.config.ExerciseExecutionConfig
import app.config.FinishedState
import com.dorbeno.kcc.data.repository.ConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionCompletionTest {

    @Test
    fun closingBeforeAnyCountLeavesTheWholeGoal() {
        val configs = ConfigHolder().apply { exerciseConfig = ExerciseExecutionConfig(7, null, 12) }
        val finish = FinishKCCViewModel(configs)
        finish.postCompletion()
        // completionState is read only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FinishedState(12, false), finish.completionState.value)
    }
}
