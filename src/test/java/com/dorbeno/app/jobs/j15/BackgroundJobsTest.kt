package com.dorbeno.app.jobs.j15

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.AppBackend
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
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

    @Before fun reset() = BackendStandIn.reset()

    @After fun koin() = com.dorbeno.app.AppBackend.endProcess()

    private val notifications: NotificationManager
        get() = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(NotificationManager::class.java)

    @Test
    fun theAppCreatesItsNotificationChannelAtStart() {
        assertNotNull(notifications.getNotificationChannel("notification_channel_all"))
    }
}
