/*
 * Base that keeps the registry whose task factories subclasses go through.
 */
package com.dorbeno.app.manager.userUpdateTask

abstract class TaskHolder<CP, AP>(val taskProvider: UpdateTaskRegistry<CP,AP>)
