/*
 * Exercises work the app does outside its screens: the notification channel, the time zone sync at
 * sign-in, the offline dialog, the reminder and media prefetch jobs, the install referrer,
 * analytics collection and the device benchmark report. Before each test, BackendStandIn is reset
 * and the androidx startup provider is created, so the app's initializers run. After each test the
 * process is ended. Scheduled jobs are run by hand through runScheduledJob, which finds a
 * service's pending JobScheduler job and calls its onStartJob. Every wait polls a condition
 * through Screens.awaitTrue, which gives up after a number of seconds.
 */
package com.dorbeno.app.jobs.background

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.AppBackend
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import android.app.TimePickerDialog
import android.app.job.JobParameters
import android.content.DialogInterface
import android.content.Intent
import androidx.work.impl.background.systemjob.SystemJobService
import com.dorbeno.app.manager.jobs.ResourceDownloaderJobService
import com.dorbeno.app.manager.repository.UserSelectedPropertiesHolder
import com.dorbeno.app.model.BestExerciseTime
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.onboarding.NotificationPrimerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import android.net.ConnectivityManager
import android.view.View
import app.resources.ResourceIds
import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import java.util.TimeZone
import androidx.startup.InitializationProvider
import com.dorbeno.app.jobs.account.Screens
import com.dorbeno.app.jobs.cards.CardJobs
import com.dorbeno.app.jobs.motioncoach.CoachUser
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    companion object {
        /**
         * The backend is started once for the class; only its data is reset per test.
         */
        @JvmStatic @BeforeClass fun backend() = AppBackend.start()
    }

    @Before fun reset() {
        // Clears users and tracked events that an earlier test left at the backend, so assertions
        // on them only see this test's calls.
        BackendStandIn.reset()
        // what Android does for the manifest's providers before the app's code runs
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dorbeno.app.androidx-startup")
    }

    @After fun end() = com.dorbeno.app.AppBackend.endProcess()

    /**
     * This is a getter rather than a stored value, so each read asks the application that is
     * current at that moment, which changes after endProcess.
     */
    private val notifications: NotificationManager
        get() = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(NotificationManager::class.java)

    @Test
    fun theAppCreatesItsNotificationChannelAtStart() {
        // Only reset has run in this test, so the channel can only come from the app's start-up
        // path.
        assertNotNull(notifications.getNotificationChannel("notification_channel_all"))
    }

    @Test
    fun signingInSavesTheDeviceTimeZoneToTheProfile() {
        // The profile starts with a fixed zone id. The wait passes once the backend's profile
        // holds the id of the device's default zone.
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
        // Each registered network callback is told that the active network is lost, as the system
        // does when the device goes offline; activeNetwork must still exist for the `!!`.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        val card = CardJobs.start(PhysCardActivity::class.java, PhysCardActivity.createIntent(Screens.context, CardJobs.expanded(offer)))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        // The tag must match the one the card screen uses when it adds the offline fragment.
        assertTrue(Screens.awaitTrue(3) { card.supportFragmentManager.findFragmentByTag("OFFLINE_ON_EXPANDED_CARD") != null })
    }

    /** What the system does when a scheduled job is due: it binds the job's service and starts the job. */
    private fun <T : android.app.job.JobService> runScheduledJob(service: Class<T>): Boolean {
        // Returns false while nothing is scheduled for the service, so a polling caller keeps
        // waiting until the job appears.
        val job = Screens.context.getSystemService(android.app.job.JobScheduler::class.java).allPendingJobs.firstOrNull { it.service.className == service.name } ?: return false
        // Creating the service stands for the system binding it. The Boolean from onStartJob, true
        // while the service keeps working on the job, becomes the caller's result.
        return Robolectric.buildService(service).create().get()
            .onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
    }

    @Test
    fun theReminderChosenInThePrimerIsPostedAndOpensMain() {
        CardJobs.signInPro()
        shadowOf(Screens.context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Clears the chosen properties that the primer reads, since no onboarding ran before it in
        // this test.
        UserSelectedPropertiesHolder.reset() // as the onboarding's start does (GeneratingDayOneActivity)
        val primer = Screens.launch(NotificationPrimerActivity.createIntent(Screens.context, BestExerciseTime.MORNING))
        // pressDialogButton is polled until it succeeds, so each dialog step waits only as long as
        // that dialog takes to show.
        assertTrue(Screens.awaitTrue(5) { Screens.pressDialogButton(primer, "NotificationPrimerDialog") })
        assertTrue(Screens.awaitTrue(2) { Screens.pressDialogButton(primer, "PermissionDialog") })
        assertTrue(Screens.awaitTrue(2) { ShadowDialog.getLatestDialog() is TimePickerDialog })
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the picked time comes: the system runs WorkManager's job
        assertTrue("scheduled", Screens.awaitTrue(5) { runScheduledJob(SystemJobService::class.java) })
        // The notification is only expected after the WorkManager job has run.
        assertTrue("posted", Screens.awaitTrue { shadowOf(notifications).allNotifications.isNotEmpty() })
        // The PendingIntent is unwrapped through its shadow to read the Intent it would start.
        val opens = shadowOf(shadowOf(notifications).allNotifications[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertTrue(opens.getBooleanExtra("FIRST_NOTIFICATION_FLOW", false))
    }

    @Test
    fun todaySchedulesTheMediaPrefetchWhichDownloadsTheCardsMediaIntoTheCache() {
        CardJobs.signInPro()
        Screens.launch(MainActivity.createIntent(Screens.context))
        // Recounted on every poll: cached files with a media extension anywhere under cacheDir.
        val media = { Screens.context.cacheDir.walk().count { it.isFile && it.extension in setOf("mp4", "mp3", "png") } }
        assertTrue("scheduled", Screens.awaitTrue { runScheduledJob(ResourceDownloaderJobService::class.java) })
        // The download is only accepted once media is in the cache and the preferences also report
        // a subscription.
        assertTrue("downloaded", Screens.awaitTrue(20) { media() > 0 && com.dorbeno.app.manager.AppPreferences.isSubscribed() })
    }

    @Test
    fun anInstallReferrerBroadcastReachesTheInstallAttribution() {
        // Sent as the store's install-referrer broadcast with a recognisable query string.
        Screens.context.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=jobs"))
        assertTrue(Screens.awaitTrue(3) {
            // The referrer must show up in the raw referrers that the attribution code keeps in
            // its shared preferences.
            Screens.context.getSharedPreferences("adjust_preferences", 0).getString("raw_referrers", "")!!.contains("utm_source=jobs")
        })
    }

    @Test
    fun screenViewsReachTheCollectorUntilAnalyticsAreSwitchedOff() {
        CoachUser.onWifi()
        // Keeps only tracked events whose schema names kaia_event; rebuilt on each call.
        val kaiaEvents = { BackendStandIn.trackedEvents().filter { it.get("schema")?.toString()?.contains("kaia_event") == true } }
        // Reads the nested screen_name of each event, where a missing level throws, and collapses
        // repeats into a set.
        val screens = { kaiaEvents().map { it.getAsJsonObject("unstruct_event").getAsJsonObject("data").getAsJsonObject("data").get("screen_name").asString }.toSet() }
        Screens.launch(Screens.launcherIntent())
        assertTrue("sent", Screens.awaitTrue(20) { "splash" in screens() })
        // The first such event must carry the custom payload context.
        assertTrue(kaiaEvents()[0].get("contexts").toString().contains("custom_payload"))
        (Screens.context as App).trackingRepository.setTrackingEnabled(false)
        Screens.launch(com.dorbeno.app.view.general.signin.ForgotPasswordActivity.createIntent(Screens.context, CardJobs.email))
        // The condition is never true, so this waits the full five seconds, giving the
        // forgot-password screen time to send any screen view.
        Screens.awaitTrue(5) { false }
        // Only the splash view recorded before tracking was switched off may be present.
        assertEquals(setOf("splash"), screens())
    }

    @Test
    fun theDeviceBenchmarkReportsTheDeviceToTheCollector() {
        CoachUser.onWifi()
        com.dorbeno.kcc.utils.DeviceBenchmarkService.start(Screens.context, false)
        // The start request is queued, not run, so the test builds the queued service from
        // nextStartedService and delivers its start command itself.
        Robolectric.buildService(com.dorbeno.kcc.utils.DeviceBenchmarkService::class.java, shadowOf(Screens.context).nextStartedService).create().startCommand(0, 1)
        val logged = { BackendStandIn.trackedEvents().filter { it.get("schema")?.toString()?.contains("/log/") == true }.map { it.getAsJsonObject("unstruct_event").toString() } }
        // The logged events are the failure message. Both device facts must appear in some log
        // event.
        assertTrue(logged().toString(), Screens.awaitTrue(20) { logged().any { "gpu_delegate_supported" in it } && logged().any { "is_pixel_device" in it } })
    }
}
