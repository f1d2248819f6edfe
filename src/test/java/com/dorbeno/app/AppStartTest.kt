/*
 * Checks that the manifest's launcher entry opens the splash screen, that every @Inject field
 * declared on App holds a value once the app is up, and that a single Koin context resolves types
 * from two separate libraries. The backend starts once before any test in the class runs, and the
 * process ends after each test.
 */
package com.dorbeno.app

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.general.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import javax.inject.Inject

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @After
    fun stopApp() = com.dorbeno.app.AppBackend.endProcess()

    @Test
    fun manifestStartsSplashWithTheAppInjectedAndKoinStarted() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The launcher intent comes from the merged manifest, and !! fails the test when no
        // launcher activity is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() runs create, start, resume and visible, so the splash's start-up code has run
        // before the type check.
        assertTrue(Robolectric.buildActivity(type, launch).setup().get() is SplashActivity)

        // Reflection sees only fields declared on App itself. The non-empty check stops the loop
        // below from passing with nothing to check.
        val injected = App::class.java.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }
        assertTrue(injected.isNotEmpty())
        injected.forEach { field ->
            field.isAccessible = true
            // The field name is the failure message, so a failure names the field that stayed
            // null.
            assertNotNull(field.name, field.get(app))
        }
        // one Koin application holds the tracking library's and the motion-coach module's definitions
        val koin = GlobalContext.get()
        // getOrNull yields null instead of throwing when no definition is registered, so the
        // assertion reports the gap.
        assertNotNull(koin.getOrNull<com.dorbeno.tracking.TrackingAggregator>())
        assertNotNull(koin.getOrNull<com.dorbeno.kcc.data.repository.ExerciseRepository>())
    }
}
