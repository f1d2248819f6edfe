/*
 * A record of a numbered level with its joint type and name, where equality compares all three
 * fields.
 */
package warmup

import com.dorbeno.shared.kcc.domain.model.body.Joint

data class WarmupLevelInfo(val level: Int, val jointType: Joint.JointType, val name: String)
