/*
 * Runs download tasks on three fixed worker threads and keeps conflicting tasks from running at
 * the same time. Submitted tasks sit in one lock-guarded list, so cancelConflicting can cancel
 * them. A task entering run waits in acquireRunning until no running task conflicts with it. After
 * compute, the result goes to the task's callback, and the finally block removes the task from
 * both lists, which wakes any waiting tasks.
 */
package com.dorbeno.app.manager

import android.os.Handler
import com.dorbeno.app.utils.AppLogger
import java.io.File
import java.io.InterruptedIOException
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object DownloadTaskExecutor {

    lateinit var systemCacheDir: File

    private val workQueue = LinkedBlockingQueue<Runnable>()
    /**
     * Core and maximum size are both three and the queue is unbounded, so a fourth task waits in
     * the queue instead of getting a new thread.
     */
    private val executor = ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, workQueue)

    // tasks know how to conflict with each other
    // we need to observe all submitted tasks to be able to cancel conflicting tasks
    private val submittedTasks = mutableListOf<Task<*>>()
    private val submittedLock = ReentrantLock()

    // currently running tasks, used to queue conflicting tasks until they are done
    // this is also lock guarded and signaled whenever a task leaves it.
    private val runningLock = ReentrantLock()
    private val runningChanged = runningLock.newCondition()
    private val runningTasks = mutableListOf<Task<*>>()

    private fun removeSubmitted(task: Task<*>) = submittedLock.withLock {
        submittedTasks.remove(task)
        Unit
    }

    private fun removeRunning(task: Task<*>) = runningLock.withLock {
        // wakes up all waiting tasks
        // may trigger some spurious checks but it won't be much
        runningTasks.remove(task)
        runningChanged.signalAll()
    }

    private fun acquireRunning(task: Task<*>) {
        runningLock.withLock {
            do {
                // The task is not yet in runningTasks here, so the default equality check never
                // matches the task itself.
                val waitForPeriod = runningTasks.find(task::conflictsWith)
                if (waitForPeriod == null) {
                    runningTasks.add(task)
                    return
                }
                // we have to check from time to time as condition is not more as hint...
                runningChanged.await(50, TimeUnit.MILLISECONDS)
            } while (true)
        }
    }

    fun <T> cancelConflicting(task: Task<T>) {
        submittedLock.withLock {
            val conflictedTasks = submittedTasks.filter { it.conflictsWith(task) }
            conflictedTasks.forEach { it.cancel() }
        }
    }

    fun <T> execute(task: Task<T>) {
        task.setFuture(executor.submit(task))
        submittedLock.withLock {
            submittedTasks.add(task)
        }
    }

    fun <T> executeAll(taskList: List<Task<T>>) {
        taskList.forEach {
            execute(it)
        }
    }

    abstract class Task<T>(onResult: (T?) -> Unit) : Runnable {

        private var handler: Handler? = null

        private var preRunAction: (() -> Unit)? = null
        private val callback: ResultCallback<T> = LambdaResultCallback(onResult)

        private var future: Future<*>? = null
        private var cancelled = AtomicBoolean(false)

        abstract fun compute() : T

        open fun conflictsWith(task: Task<*>) : Boolean {
            // Subclasses override this to say which tasks must not run together; by default only
            // an equal task counts.
            return task == this
        }

        private fun runOnMainThread(action: () -> Unit) {
            val h = handler
            if (h != null) {
                h.post { action() }
            } else {
                // Without a handler the action runs directly on the worker thread.
                action()
            }
        }

        fun setFuture(future: Future<*>) {
            this.future = future
        }

        fun cancel() {
            removeRunning(this)
            // cancel(true) interrupts the worker if the task is already running, which leads into
            // the interrupted branches of run.
            future?.cancel(true)
            cancelled.set(true)
        }

        override fun run() {
            try {
                acquireRunning(this)
                preRunAction?.invoke()
                val result = compute()
                runOnMainThread { callback.onSuccess(result) }
            } catch (e: InterruptedException) {
                // An interruption counts as cancellation and reports onComplete, not onError.
                runOnMainThread { callback.onComplete() }
            } catch (e: InterruptedIOException) {
                runOnMainThread { callback.onComplete() }
            } catch (e: Exception) {
                AppLogger.logException(e)
                runOnMainThread { callback.onError(e) }
            }  finally {
                // Runs on every exit path, so waiting conflicting tasks are signaled even after a
                // failure.
                removeRunning(this)
                removeSubmitted(this)
            }
        }
    }

    interface ResultCallback<in T> {
        fun onSuccess(value: T)
        fun onError(error: Exception)
        fun onComplete()
    }

    class LambdaResultCallback<T>(private val onResult: ((T?) -> Unit)?)
        : ResultCallback<T> {
        override fun onSuccess(value : T) {
            onResult?.invoke(value)
        }

        override fun onError(error: Exception) {
            // A failure reaches onResult as null, so a caller cannot tell it apart from a null
            // result.
            onResult?.invoke(null)
        }

        /**
         * Interrupted tasks therefore never reach onResult.
         */
        override fun onComplete() {
        }
    }
}
