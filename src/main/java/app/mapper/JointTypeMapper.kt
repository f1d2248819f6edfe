package app.mapper

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType

/**
 * Mapper class for transforming joint type names to JointTypes.
 */
class JointTypeMapper {

    /**
     * The name must match a JointType constant exactly. Null and unknown names give null.
     */
    fun map(from: String?): JointType? = JointType.values().firstOrNull { it.name == from }
}
