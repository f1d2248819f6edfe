package wb

import com.badoo.reaktive.observable.Observable
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount

/**
 * Counts repetitions or held seconds from a stream of detector execution states.
 */
interface ExerciseCounter {
    fun execute(executionStateObservable: Observable<DetectorExecutionState>): Observable<ExerciseCount>
}
