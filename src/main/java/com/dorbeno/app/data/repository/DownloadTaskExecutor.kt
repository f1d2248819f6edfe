/*
 * Runs tasks on a fixed pool of three threads and tracks them in two lists. Submitted, unfinished
 * tasks sit in activeTasks, which cancel searches by matches. Running tasks sit in pendingTasks,
 * which acquire uses to keep two matching tasks from computing at the same time. Task.run
 * acquires, computes, reports success, cancel or error through its callback, and finally leaves
 * both lists. The object also holds a cache directory that must be set before it is read.
 */
package com.dorbeno.app.data.repository

import android.os.Handler
import com.dorbeno.app.utils.AppLogger
import java.io.File
import java.io.FileNotFoundException
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object DownloadTaskExecutor : DownloadRepository {
    interface TaskCallback<T> {
        fun onSuccess(result: T)
        fun onCancel()
        fun onError(exception: Exception)
    }

    /**
     * Wraps a nullable lambda: success passes the result, error passes null and cancel calls
     * nothing, so a caller sees an error and a null result alike.
     */
    class FunctionCallback<T>(
        private val callback: ((T?) -> Unit)?
    ) : TaskCallback<T> {
        override fun onSuccess(result: T) {
            callback?.invoke(result)
        }

        override fun onCancel() {}

        override fun onError(e: Exception) {
            callback?.invoke(null)
        }

    }

    abstract class Task<T>(callback: ((T?) -> Unit)?) : Runnable {
        private var future: Future<*>? = null
        private var onStart: (() -> Unit)? = null
        private val callback: TaskCallback<T> = FunctionCallback<T>(callback)
        private var handler: Handler? = null
        private val cancelled = AtomicBoolean(false)

        @Throws(FileNotFoundException::class, MalformedURLException::class)
        abstract fun compute(): T

        /**
         * Subclasses can widen this so that distinct tasks are serialized in acquire and cancelled
         * together by the executor's cancel.
         */
        open fun matches(task: Task<*>): Boolean {
            return task == this
        }

        fun setFuture(future: Future<*>?) {
            this.future = future
        }

        /**
         * Leaving pendingTasks first lets waiting matching tasks proceed, and cancel(true)
         * interrupts a running task or keeps a queued one from starting. Before setFuture only the
         * flag changes.
         */
        fun cancel() {
            releasePending(this)
            val f = future
            if (f != null) {
                f.cancel(true)
            }
            cancelled.set(true)
        }

        override fun run() {
            try {
                // May block this pool thread, rechecking every 50 ms, while a matching task runs.
                acquire(this)
                onStart?.invoke()
                val result: T = compute()
                dispatch { callback.onSuccess(result) }
            } catch (e: InterruptedException) {
                dispatch { callback.onCancel() }
            } catch (e: InterruptedIOException) {
                dispatch { callback.onCancel() }
            } catch (e: Exception) {
                AppLogger.logException(e)
                dispatch { callback.onError(e) }
            } finally {
                // Runs on every outcome; releasePending also wakes tasks waiting in acquire.
                releasePending(this)
                releaseActive(this)
            }
        }

        // Runs the action on the handler if one is set, otherwise on the current thread
        private fun dispatch(action: () -> Unit) {
            val posted = handler?.post { action() }
            if (posted == null) {
                action.invoke()
            }
        }
    }

    private val taskQueue = LinkedBlockingQueue<Runnable>()
    /**
     * Core and maximum size are both 3 with an unbounded queue, so at most three tasks run and the
     * rest wait in submission order.
     */
    private val threadPool = ThreadPoolExecutor(
        3,
        3,
        0L,
        TimeUnit.MILLISECONDS,
        taskQueue
    )
    private val activeTasks = mutableListOf<Task<*>>()
    private val activeLock = ReentrantLock()
    private val pendingLock = ReentrantLock()
    private val pendingChanged = pendingLock.newCondition()
    private val pendingTasks = mutableListOf<Task<*>>()

    // Waits until no matching task is pending, then marks the given task as pending
    private fun acquire(task: Task<*>) {
        pendingLock.withLock {
            // The timed wait rechecks even if a signal is missed; here the new task's matches
            // decides, while cancel asks the listed task.
            while (pendingTasks.any { task.matches(it) }) {
                pendingChanged.await(50, TimeUnit.MILLISECONDS)
            }
            pendingTasks.add(task)
        }
    }

    private fun releasePending(task: Task<*>) {
        pendingLock.withLock {
            pendingTasks.remove(task)
            pendingChanged.signalAll()
        }
    }

    private fun releaseActive(task: Task<*>) {
        activeLock.withLock { activeTasks.remove(task) }
    }

    override fun <T> submit(task: Task<T>) {
        // Listing the task before submitting lets cancel find it even before it starts.
        activeLock.withLock { activeTasks.add(task) }
        task.setFuture(threadPool.submit(task))
    }

    override fun <T> cancel(task: Task<T>) {
        // Holds activeLock while each cancel takes pendingLock, so locks are taken in that order.
        activeLock.withLock {
            activeTasks
                .filter { it.matches(task) }
                .forEach { it.cancel() }
        }
    }

    /**
     * Submits each task on its own; matching tasks in the list still run one at a time through
     * acquire.
     */
    fun <T> submitAll(taskList: List<Task<T>>) {
        taskList.forEach { submit(it) }
    }

    /**
     * lateinit, so getCacheDir throws UninitializedPropertyAccessException until setCacheDir has
     * run.
     */
    private lateinit var systemCacheDir: File

    fun getCacheDir(): File {
        return systemCacheDir
    }

    fun setCacheDir(cacheDir: File) {
        systemCacheDir = cacheDir
    }
}
