/*
 * Hands actions to an activity: postTask queues a task and publishes a snapshot of the queue, and
 * each snapshot the observer receives takes the queue head, republishes the rest and runs that
 * task on a new thread.
 */
package com.dorbeno.app.manager

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.utils.CustomActivity
import kotlin.concurrent.thread

class UITaskHandler {
    private val tasks = MutableLiveData<List<ActivityAction>>()
    private val queue = mutableListOf<ActivityAction>()

    private fun onTasksChanged(activity: CustomActivity, handler: UITaskHandler, updatedTasks: List<ActivityAction>?) {
        // While the activity is finishing nothing is taken; tasks stay queued.
        if (updatedTasks.isNullOrEmpty() || activity.isFinishing)
            return

        val task = synchronized(handler.queue) {
            if (handler.queue.isEmpty())
                return
            handler.queue.removeAt(0).also { handler.tasks.postValue(handler.queue.toList()) }
        }

        thread(true) {
            task.functionality(activity)
            task.cleanup?.invoke()
        }
    }

    fun observe(activity: CustomActivity) {
        tasks.observe(activity) { updatedTasks -> onTasksChanged(activity, this, updatedTasks) }
    }

    fun postTask(task: ActivityAction, waitUntilDone: Boolean = true) {
        val lock = Object()
        // The lock is held until wait releases it, and cleanup must take it too, so the notify
        // cannot come before the wait.
        synchronized(lock) {
            if (waitUntilDone) {
                task.cleanup = {
                    synchronized(lock) {
                        lock.notifyAll()
                    }
                }
            }
            synchronized(queue) {
                queue.add(task)
                tasks.postValue(queue.toList())
            }
            if (waitUntilDone)
                lock.wait()
        }
    }
}
