/*
 * Calls ExerciseActivity.finishWithResult by reflection on an activity that is created but not
 * started. It then reads the result code and the EXTRA_KTA_DURATION extra that Robolectric's
 * shadow recorded.
 */
package com.dorbeno.kcc.view

import android.app.Activity
import android.app.Application
import app.config.FinishedState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionResultTest {

    private fun resultOf(state: FinishedState): Pair<Int, Int?> {
        val activity = Robolectric.buildActivity(ExerciseActivity::class.java).get()
        // The method is looked up by name and parameter type, so renaming it breaks this test only
        // at runtime.
        ExerciseActivity::class.java.getDeclaredMethod("finishWithResult", FinishedState::class.java)
            .apply { isAccessible = true }
            .invoke(activity, state)
        val shadow = shadowOf(activity)
        // -1 means the intent lacks the extra; null means there is no result intent.
        return shadow.resultCode to shadow.resultIntent?.getIntExtra(ExerciseActivity.EXTRA_KTA_DURATION, -1)
    }

    @Test
    fun sessionReturnsOkCanceledWithRemainingOrTheErrorCode() {
        // 0 remaining gives RESULT_OK, 4 gives RESULT_CANCELED with 4 in the extra, and a true
        // second field gives RESULT_CODE_SUCCESS.
        assertEquals(Activity.RESULT_OK to 0, resultOf(FinishedState(0, false)))
        assertEquals(Activity.RESULT_CANCELED to 4, resultOf(FinishedState(4, false)))
        assertEquals(ExerciseActivity.RESULT_CODE_SUCCESS, resultOf(FinishedState(0, true)).first)
    }
}
