/*
 * Follows each exercise execution through a two-phase state machine fed with detector states, and
 * stores every non-positive correction result in the progress store. STARTED opens an execution
 * and tags its results with the incremented count. EXECUTING states are collected while an
 * execution is open. ENDED closes it, judges the collected states and emits a triple. An EXECUTING
 * state that arrives while idle is judged on its own and emitted if it carries corrections. The
 * phase and the collected states persist between calls, so one instance must receive one
 * exercise's states in order.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import com.dorbeno.shared.kcc.common.domain.middleElement
import com.dorbeno.shared.kcc.data.repository.ExerciseProgressStore
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionCategory
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState
import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import com.dorbeno.shared.kcc.domain.model.exercise.CorrectionCategoryProvider
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount
import com.dorbeno.shared.kcc.domain.usecase.CorrectionEvaluator as SpeedCorrectionEvaluator
import correction.CorrectionHistoryEntry
import correction.DetectorExecutionStateWithBodyAndCorrections

class EvaluateCorrectionsByStateUseCase {
    /**
     * Only STARTED moves this to EXECUTING, and only ENDED moves it back to IDLE.
     */
    private var executionState = ExecutionState.IDLE

    /**
     * Replaced by a new list at each STARTED instead of being cleared, so a list already handed
     * out in a triple is not appended to by later executions.
     */
    private var collectedStates = mutableListOf<DetectorExecutionStateWithBodyAndCorrections>()

    /**
     * Maps each correction to the bodies it is judged on. Later writes replace earlier ones for an
     * equal key, so the ending state's mapping wins over the middle state's.
     */
    private fun buildCorrectionBodyMap(
        detectorState: DetectorExecutionStateWithBodyAndCorrections,
    ): Map<CorrectionCategoryProvider, List<Body>> {
        val correction2Data = mutableMapOf<CorrectionCategoryProvider, List<Body>>()
        when (detectorState.detectorExecutionState) {
            DetectorExecutionState.ENDED -> {
                // At ENDED, the middle collected state's corrections are judged on that state's
                // body. If that body is null, the list is empty and evaluateAndRecord raises an
                // error for those corrections.
                val middleExecutionBody = collectedStates.middleElement()?.classifiedBody?.body
                collectedStates.middleElement()?.corrections.orEmpty().forEach {
                    correction2Data[it] = listOfNotNull(middleExecutionBody)
                }

                // Every correction of the ending state is mapped: non-speed ones get the ending
                // body, and speed corrections get every collected body.
                detectorState.corrections.filter { it.category != CorrectionCategory.SPEED }
                    .forEach {
                        correction2Data[it] = listOf(detectorState.classifiedBody.body)
                    }
                detectorState.corrections.filter { it.category == CorrectionCategory.SPEED }
                    .forEach {
                        correction2Data[it] = collectedStates.map { it.classifiedBody.body }
                    }
            }

            else -> detectorState.corrections.forEach {
                correction2Data[it] = listOf(detectorState.classifiedBody.body)
            }
        }
        return correction2Data
    }

    /**
     * Speed corrections are judged over every mapped body by SpeedCorrectionEvaluator, and all
     * others by CorrectionDispatcher on the first body. Only non-positive results are stored, each
     * tagged with count.
     */
    private fun evaluateAndRecord(
        detectorState: DetectorExecutionStateWithBodyAndCorrections,
        correctionHistoryRepository: ExerciseProgressStore,
        count: ExerciseCount,
    ) {
        val correction2Data = buildCorrectionBodyMap(detectorState)
        val results = correction2Data.mapNotNull {
            if (it.key is Correction && (it.key as Correction).category == CorrectionCategory.SPEED) {
                SpeedCorrectionEvaluator(
                    correction = it.key as Correction,
                ).evaluate(it.value)
            } else {
                val body = it.value.firstOrNull() ?: error("can't evaluate correction")
                CorrectionDispatcher(it.key).evaluate(body)
            }
        }

        val mistakes = results
            .filterNot { it.isPositive }
            .map { CorrectionHistoryEntry(it, count) }
        correctionHistoryRepository.addEntries(mistakes)
    }

    fun evaluateState(
        detectorStateWithBodyAndCorrections: DetectorExecutionStateWithBodyAndCorrections,
        exerciseCount: ExerciseCount,
        correctionHistoryRepository: ExerciseProgressStore,
    ): Triple<DetectorExecutionStateWithBodyAndCorrections, List<DetectorExecutionStateWithBodyAndCorrections>, ExerciseCount>? {
        println("[KCCS]: incoming state ${detectorStateWithBodyAndCorrections.detectorExecutionState.name}")
        return when (detectorStateWithBodyAndCorrections.detectorExecutionState) {
            DetectorExecutionState.STARTED -> {
                // A repeated STARTED during an execution is ignored and records nothing.
                if (executionState == ExecutionState.IDLE) {
                    executionState = ExecutionState.EXECUTING
                    collectedStates = mutableListOf(detectorStateWithBodyAndCorrections)

                    // Entries are tagged with the incremented count, so mistakes found at the
                    // start belong to the repetition being begun.
                    evaluateAndRecord(
                        detectorStateWithBodyAndCorrections,
                        correctionHistoryRepository,
                        exerciseCount.increment(),
                    )
                    println("[KCCS]: execution started")
                }
                null
            }

            DetectorExecutionState.ENDED -> {
                // An ENDED without a preceding STARTED records nothing and emits nothing.
                if (executionState == ExecutionState.EXECUTING) {
                    executionState = ExecutionState.IDLE
                    println("[KCCS]: execution ended count ${exerciseCount.count}")
                    evaluateAndRecord(
                        detectorStateWithBodyAndCorrections,
                        correctionHistoryRepository,
                        exerciseCount,
                    )
                    Triple(
                        detectorStateWithBodyAndCorrections,
                        collectedStates,
                        exerciseCount,
                    )
                } else {
                    null
                }
            }

            DetectorExecutionState.EXECUTING -> {
                when (executionState) {
                    // A state evaluated while idle is not collected and leaves the phase at IDLE.
                    // Every such state is therefore judged and recorded separately, and the triple
                    // carries the list from the last execution.
                    ExecutionState.IDLE -> {
                        evaluateAndRecord(
                            detectorStateWithBodyAndCorrections,
                            correctionHistoryRepository,
                            exerciseCount,
                        )
                        if (detectorStateWithBodyAndCorrections.corrections.isEmpty()) {
                            null
                        } else {
                            println("[KCCS]: (holding started) executing count ${exerciseCount.count}")
                            Triple(
                                detectorStateWithBodyAndCorrections,
                                collectedStates,
                                exerciseCount,
                            )
                        }
                    }

                    ExecutionState.EXECUTING -> {
                        // Collected states are only stored here; they are evaluated when ENDED
                        // arrives.
                        collectedStates.add(detectorStateWithBodyAndCorrections)
                        println("[KCCS]: (looped) executing, count ${exerciseCount.count}")
                        null
                    }
                }
            }

            else -> null
        }
    }

    private enum class ExecutionState {
        IDLE,
        EXECUTING,
    }
}
