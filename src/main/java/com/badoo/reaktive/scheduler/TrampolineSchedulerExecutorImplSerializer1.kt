/*
 * Exposes Task.compareTo as one shared (Task, Task) -> Int function, so the first task's compareTo
 * against the second decides their order.
 */
package com.badoo.reaktive.scheduler

import com.badoo.reaktive.scheduler.TrampolineScheduler.ExecutorImpl.Task
import kotlin.jvm.internal.FunctionReferenceImpl

private object TrampolineSchedulerExecutorImplSerializer1 :
    FunctionReferenceImpl(2, Task::class.java, "compareTo", "compareTo(Lcom/badoo/reaktive/scheduler/TrampolineScheduler\$ExecutorImpl\$Task;)I", 0),
    (Task, Task) -> Int {

    override fun invoke(p1: Task, p2: Task): Int {
        return p1.compareTo(p2)
    }
}
