package com.dorbeno.app.jobs.j15

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.AppBackend
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import android.net.ConnectivityManager
import android.view.View
import app.resources.ResourceIds
import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import java.util.TimeZone
import androidx.startup.InitializationProvider
import com.dorbeno.app.jobs.j11.Screens
import com.dorbeno.app.jobs.j14.CardJobs
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppBackend.start()
    }

    @Before fun reset() {
        BackendStandIn.reset()
        // what Android does for the manifest's providers before the app's code runs
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dorbeno.app.androidx-startup")
    }

    @After fun koin() = com.dorbeno.app.AppBackend.endProcess()

    private val notifications: NotificationManager
        get() = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(NotificationManager::class.java)

    @Test
    fun theAppCreatesItsNotificationChannelAtStart() {
        assertNotNull(notifications.getNotificationChannel("notification_channel_all"))
    }

    @Test
    fun signingInSavesTheDeviceTimeZoneToTheProfile() {
        BackendStandIn.setUserProfile(CardJobs.email, "timezone", "Pacific/Fiji")
        CardJobs.signInPro()
        assertTrue(Screens.awaitTrue {
            BackendStandIn.user(CardJobs.email).getAsJsonObject("profile").get("timezone").asString == TimeZone.getDefault().id
        })
    }

    @Test
    fun anExpandedCardStartedOfflineShowsTheOfflineDialog() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.PhysCard)
        val connectivity = Screens.context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        val card = CardJobs.start(PhysCardActivity::class.java, PhysCardActivity.createIntent(Screens.context, CardJobs.expanded(offer)))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        assertTrue(Screens.awaitTrue(3) { card.supportFragmentManager.findFragmentByTag("OFFLINE_ON_EXPANDED_CARD") != null })
    }
}
