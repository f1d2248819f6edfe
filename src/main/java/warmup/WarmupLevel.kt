/*
 * A record of a joint type, its position pairs of doubles, and a name.
 */
package warmup

import com.dorbeno.shared.kcc.domain.model.body.Joint
import kotlin.Pair

data class WarmupLevel(val jointType: Joint.JointType,
                       val positions: List<Pair<Double, Double>>, val name: String)
