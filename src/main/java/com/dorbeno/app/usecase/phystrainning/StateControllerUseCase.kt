/*
 * Declares the contract for driving a physical training session: loading PhysTrainingData,
 * starting, pausing, resuming, skipping and stopping it, observing Long time values under a tag,
 * and passing state changes to a PhysTrainingStateMachine listener.
 */
package com.dorbeno.app.usecase.phystrainning

import com.dorbeno.app.view.trainings.PhysTrainingData
import com.dorbeno.app.view.trainings.physTrainingStates.PhysTrainingState
import com.dorbeno.app.view.trainings.physTrainingStates.PhysTrainingStateMachine

interface StateControllerUseCase {
    /**
     * CANCELING is the only state that setState can receive.
     */
    enum class State{
        CANCELING,
    }

    fun setState( state : State )
    fun isRunning() : Boolean
    fun reset()
    fun setStateListener( stateListener: PhysTrainingStateMachine )
    fun finish()
    fun next()

    fun observeTime( tag: String, consumer: (Long) -> Unit )
    fun loadData( data : PhysTrainingData )
    fun start()
    fun resume()
    fun pause()
    fun skip()

    fun stop()
    fun setCounter( counter : Int )
    fun getTime() : Long?
    fun getState() : PhysTrainingState
}
