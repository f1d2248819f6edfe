/*
 * Holds a list of PoseModel entries, empty when none are given.
 */
package app.exercise.detection

import com.dorbeno.shared.kcc.domain.model.exercise.PoseModel

class PoseModelConfig(val poseModels: List<PoseModel> = emptyList())
