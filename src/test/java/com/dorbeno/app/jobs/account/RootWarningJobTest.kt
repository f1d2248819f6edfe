/*
 * Checks that a build the root check flags shows the rooted-device dialog on the first start.
 * After that dialog is dismissed with its secondary button, a second launch in a new process skips
 * it and goes straight to Welcome. The dialog is found by its RESULT_KEY tag in the splash's
 * fragment manager. The acknowledgement has to survive endProcess for the second launch to pass.
 */
package com.dorbeno.app.jobs.account

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.view.dialogs.RootedDeviceDialog
import com.dorbeno.app.view.general.WelcomeActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** On a device the root check flags, the start warns once; the acknowledged warning stays away. */
@RunWith(RobolectricTestRunner::class)
class RootWarningJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = Screens.endProcess()

    /**
     * This is null until the fragment is added, which is why the cast is nullable.
     */
    private fun warning(splash: Activity) =
        (splash as FragmentActivity).supportFragmentManager.findFragmentByTag(RootedDeviceDialog.RESULT_KEY) as DialogFragment?

    @Test
    fun acknowledgedRootWarningStaysAwayOnTheNextStart() {
        // a test-keys build: the root check flags the device
        ShadowBuild.setTags("test-keys")
        val splash = Screens.launch(Screens.launcherIntent())
        // The dialog is added after the launch returns, so the test waits until it is actually
        // showing.
        assertTrue(Screens.awaitTrue { warning(splash)?.dialog?.isShowing == true })
        // Finger.tap dispatches real touches at the button's on-screen position, so it fails if
        // the button is hidden, unlike performClick.
        Finger.tap(warning(splash)!!.dialog!!.findViewById<View>(ResourceIds.secondary_button))
        assertEquals(WelcomeActivity::class.java.name, Screens.startsOf(Screens.awaitStart(splash)))

        // Ending the process mid-test makes the second launch start fresh, as a relaunch would.
        Screens.endProcess()
        val again = Screens.launch(Screens.launcherIntent())
        assertEquals(WelcomeActivity::class.java.name, Screens.startsOf(Screens.awaitStart(again)))
        // Null means the dialog was never added, not just that it is hidden.
        assertNull(warning(again))
    }
}
