/*
 * Returns the PoseModel list fetched by a PoseModelRepository, using a default instance unless one
 * is injected.
 */
package app.exercise2

import app.data.PoseModelRepository
import com.dorbeno.shared.kcc.domain.model.exercise.PoseModel

class WorkoutListUseCase(
    private val repository: PoseModelRepository = PoseModelRepository()
) {
    suspend fun execute(): List<PoseModel> {
        return repository.getPoseModels()
    }
}
