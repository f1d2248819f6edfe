/*
 * Base class for the training screen's states, which all share one PhysTrainingStateController.
 * Subclasses must implement onEnter. Other events default to a log line, except onLoadingFailed,
 * which switches to StateInstructionFailedToLoad.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import com.dorbeno.app.utils.AppLogger

abstract class PhysTrainingState(
    protected val stateController: PhysTrainingStateController
) {

    abstract fun onEnter(oldState: PhysTrainingState)

    open fun onExerciseFinished() {
        logEvent(javaClass.simpleName, "event exerciseFinished is not implemented in this state")
    }

    open fun onSegmentFinished() {
        logEvent(javaClass.simpleName, "event exerciseSegmentFinished is not implemented in this state")
    }

    open fun onSegmentWillStart() {
        logEvent(javaClass.simpleName, "event exerciseSegmentWillStart is not implemented in this state")
    }

    open fun onStop() {
        //do nothing
    }

    open fun onResume() {
        //do nothing
    }

    open fun onVideoFinished() {
        logEvent(javaClass.simpleName, "event videoFinished is not implemented in this state")
    }

    open fun onLoadingFailed() {
        changeState(StateInstructionFailedToLoad(stateController))
        logEvent(javaClass.simpleName, "event loadingFailed is not implemented in this state")
    }

    open fun onLoadingFinished() {
        logEvent(javaClass.simpleName, "event loadingFinished is not implemented in this state")
    }

    open fun onExit(newState: PhysTrainingState) {
        //do nothing
    }

    protected fun getController(): PhysTrainingStateController {
        return stateController
    }

    // The states read the controller as a property as well.
    protected val controller: PhysTrainingStateController
        /**
         * JvmName avoids a clash with getController(), because the property's default getter would
         * have the same JVM signature.
         */
        @JvmName("controllerProperty") get() = stateController

    protected fun <T> saveData(t: T) {
        // The data is stored under the subclass's Class, so each state class has one slot, and
        // another instance of that class can read it back with getService.
        stateController.putService(javaClass, t)
    }

    open fun onUiReady() {
        logEvent(javaClass.simpleName, "event uiIsReady is not implemented in this state")
    }

    fun changeState(newState: PhysTrainingState) {
        // The current state is taken from the controller rather than from this, so a callback from
        // a stale state still exits the state that is actually current.
        val currentState = stateController.state
        // onExit runs while the old state is still current, and onEnter runs after the switch and
        // receives the old state to return to.
        currentState.onExit(newState)
        stateController.state = (newState)
        newState.onEnter(currentState)
        AppLogger.log("${currentState.javaClass} changing to State -> ${newState.javaClass}")
    }

    private fun logEvent(currStateName: String, message: String) {
        AppLogger.log("$currStateName: $message")
    }
}
