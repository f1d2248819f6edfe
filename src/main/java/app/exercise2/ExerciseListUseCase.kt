/*
 * Returns the Detector list fetched by an ExerciseRepository2, using a default instance unless one
 * is injected.
 */
package app.exercise2

import app.data.ExerciseRepository2
import com.dorbeno.shared.kcc.domain.model.exercise.Detector

class ExerciseListUseCase(
    private val repository: ExerciseRepository2 = ExerciseRepository2()
) {
    suspend fun execute(): List<Detector> {
        return repository.getDetectors()
    }
}
