/*
 * Loads an exercise and records its selected version, name and pose model in shared state, then
 * notifies one listener. Reading version or name before getExercise completes throws; hasVersion
 * lets callers check first. Only one listener is kept, so a later setUpdateListener replaces the
 * earlier one.
 */
package com.dorbeno.kcc.data.repository

import com.dorbeno.shared.kcc.SharedKccApi
import com.dorbeno.shared.kcc.domain.model.exercise.Exercise
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseVersion

class ExerciseRepository @JvmOverloads constructor(
    private val sharedApi: SharedKccApi,
    private val exerciseHolder: ExerciseHolder = ExerciseHolder()
) {
    private var listener: () -> Unit = {}
    lateinit var version: ExerciseVersion
    lateinit var name: String

    fun setUpdateListener(updateListener: () -> Unit) {
        listener = updateListener
    }

    suspend fun getExercise(id: Long, language: String, versionNumber: Long?): Exercise {
        val exercise = sharedApi.getExercise(id, language, versionNumber)
        val detectorModel = exercise.selectedExerciseVersion.exerciseDetectorModel
        // A second API call uses the model's weights URL and writes the returned classifier into
        // the fetched model before anything else reads it.
        detectorModel.trees =
            sharedApi.getDecisionClassifier(detectorModel.androidModelWeightsUrl)
        // The pose model's input and output sizes are read by the frame pipeline.
        exerciseHolder.model = detectorModel.poseModel
        version = exercise.selectedExerciseVersion
        name = exercise.name
        // The listener runs only after model, version and name are all set; if either API call
        // throws, none of them change.
        listener()
        return exercise
    }

    fun hasVersion() = this::version.isInitialized
}
