/*
 * Narrows UpdateTaskFactory so its context types must extend UpdateContext and ActionContext; adds
 * no behavior.
 */
package com.dorbeno.app.manager.userUpdateTask;

public abstract class BaseUpdateTaskFactory<CP extends UpdateContext, AP extends ActionContext> extends UpdateTaskFactory<CP, AP> {
}
