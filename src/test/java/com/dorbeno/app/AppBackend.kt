package com.dorbeno.app

import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.UITaskHandler
import com.dorbeno.app.manager.UserController
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.standin.BackendStandIn

/** Starts the backend stand-ins and points the app's settings at them, before the app starts. */
object AppBackend {
    /**
     * Stands for the handler Android's runtime gives every process, at the end of the chain the libraries install
     * (Snowplow's and Crashlytics' hand on to the handler they found): an uncaught exception is printed with its stack.
     */
    private val runtimeHandler = Thread.UncaughtExceptionHandler { thread, e ->
        if (thread in ended) return@UncaughtExceptionHandler
        System.err.println("FATAL EXCEPTION: " + thread.name)
        e.printStackTrace()
    }

    /** The threads endProcess ended: they die with their process, not of an error. */
    private val ended = java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(java.util.WeakHashMap<Thread, Boolean>()))

    fun start() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler(runtimeHandler)
        BackendStandIn.start()
        System.setProperty("dorbeno.apiBaseUrl", BackendStandIn.apiBaseUrl())
        System.setProperty("dorbeno.mediaBaseUrl", BackendStandIn.mediaBaseUrl())
        System.setProperty("dorbeno.webBaseUrl", "http://" + BackendStandIn.webHost())
        System.setProperty("dorbeno.motionCoachBaseUrl", BackendStandIn.motionCoachBaseUrl())
        System.setProperty("dorbeno.collectorUrl", BackendStandIn.collectorUrl())
    }

    /**
     * Ends the app's process after a test, as Android would before the next start: Robolectric makes a new App for
     * each test in the same JVM, so the screens a test opened are destroyed (no observer or timer of theirs outlives
     * it on the app's static state), Koin stops and the process-wide state App.onCreate sets up goes.
     */
    fun endProcess() {
        // the handlers its libraries chained in front of the runtime's go with it (Snowplow's would report the threads
        // ended below as crashes, and ask its tracker, closed below, for later ones)
        Thread.setDefaultUncaughtExceptionHandler(runtimeHandler)
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED, Stage.RESTARTED)
            .flatMap { monitor.getActivitiesInStage(it) }.distinct()
            .forEach { a ->
                with(InstrumentationRegistry.getInstrumentation()) {
                    runCatching { callActivityOnPause(a) }; runCatching { callActivityOnStop(a) }; runCatching { callActivityOnDestroy(a) }
                }
            }
        // the app's threads parked until a screen or dialog of this process answers die with it; left parked on the
        // screens' shared lock, the next process's first unlock would wake them to go on with this one's flow
        Thread.getAllStackTraces().filter { (t, stack) ->
            t.state == Thread.State.WAITING && stack.getOrNull(2)?.methodName.let { it == "lock" || it == "postTask" }
                && stack[2].className.let { it == CustomActivity::class.java.name || it == UITaskHandler::class.java.name }
        }.keys.forEach { ended += it; it.interrupt(); it.join(1000) }
        // its other threads (and HTTP calls) end too, and what they posted to the main thread is delivered: a post the
        // test's looper drops unrun leaves its LiveData pending, and it posts nothing again (the user's, so no sign-in
        // would reach the screens)
        val deadline = System.currentTimeMillis() + 2000
        val working = { Thread.getAllStackTraces().filter { (t, stack) -> t != Thread.currentThread() && t.state != Thread.State.WAITING
            && (t.name.startsWith("OkHttp http") || stack.any { it.className.startsWith("com.dorbeno.app") }) } }
        // quiet for a while, not just once: a callback thread that has just been started shows none of the app's frames yet
        var quiet = 0
        while (System.currentTimeMillis() < deadline && quiet < 5) { quiet = if (working().isEmpty()) quiet + 1 else 0; Thread.sleep(20) }
        runCatching { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
        val pending = androidx.lifecycle.LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        val notSet = androidx.lifecycle.LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        val tasks = UITaskHandler::class.java.getDeclaredField("tasks").apply { isAccessible = true }.get(GlobalContext.uiTaskHandler)
        for (data in listOf(GlobalContext.userLiveData, GlobalContext.countLiveData, GlobalContext.cardOffersLiveData, tasks))
            pending.set(data, notSet)
        org.koin.core.context.stopKoin()
        GlobalContext.userLiveData.value = null
        // the content version is unset in a new process: a null set here reached the next Splash's observer as version 0,
        // which started its retry countdown and, once it ran out, a second content load and route
        androidx.lifecycle.LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }.set(GlobalContext.countLiveData, notSet)
        androidx.lifecycle.LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(GlobalContext.countLiveData, -1)
        UserController.setRunning(false)
        // the user-update tasks no screen of this process ran yet
        (tasks as androidx.lifecycle.MutableLiveData<*>).value = null
        (UITaskHandler::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(GlobalContext.uiTaskHandler) as MutableList<*>).clear()
        // WorkManager's instance belongs to the process too
        for (instance in listOf("sDefaultInstance", "sDelegatedInstance"))
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(instance).apply { isAccessible = true }.set(null, null)
        // so do the analytics tracker and its library's static thread pool, which went on running the old tracker's tasks
        runCatching { com.snowplowanalytics.snowplow.tracker.Tracker.close() }
        com.snowplowanalytics.snowplow.tracker.Executor.shutdown()
        // and the app's language: the next start sets it from the stored one (App.applyLocale), else picks the system's
        com.dorbeno.app.utils.Utils::class.java.getDeclaredField("appLocale").apply { isAccessible = true }.set(null, null)
        com.dorbeno.app.utils.App::class.java.getDeclaredMethod("applyLocale").apply { isAccessible = true }
            .invoke(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }
}
