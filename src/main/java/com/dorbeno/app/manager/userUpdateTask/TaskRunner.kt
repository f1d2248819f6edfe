/*
 * Runs each factory in the registry in order: it computes a result from the update context, and
 * any result that is not skipped drives that factory's action.
 */
package com.dorbeno.app.manager.userUpdateTask

class TaskRunner<CP, AP>(taskProvider: UpdateTaskRegistry<CP,AP>, private val params: CP, private val actionParams: AP) :
    TaskHolder<CP, AP>(taskProvider) {

    fun run() {
        taskProvider.tasks.forEach { factory ->
            val result = factory.createResult(params)
            // For a skipped result, no action is even created.
            if (result !is SkippedUpdateResult) {
                factory.createTask(actionParams).runTask(result)
            }
        }
    }
}
