/*
 * Connects two joints into a typed limb that is confident only when both ends are. Constructing a
 * limb mutates both joints by appending itself to their limb lists. Joint.hasConfidentLimb and the
 * Body joint filters see the limb through those lists.
 */
package com.dorbeno.shared.kcc.domain.model.body

data class Limb(
    val type: LimbType,
    val joints: Pair<Joint, Joint>,
) {

    /**
     * Evaluated once at construction from the joints' confidence flags, which are themselves
     * fixed.
     */
    val isConfident = joints.first.isConfident && joints.second.isConfident

    // Register this limb with both of its joints
    init {
        // Each construction appends again, so building the same limb twice, including through
        // copy, registers it twice with its joints.
        joints.first.limbs += this
        joints.second.limbs += this
    }

    /**
     * Each type names the joint types at its two ends; the Limb constructor does not check that
     * the given joints have these types.
     */
    enum class LimbType(
        val start: Joint.JointType,
        val end: Joint.JointType,
    ) {
        ArmLeft(Joint.JointType.ElbowLeft, Joint.JointType.ShoulderLeft),
        ArmRight(Joint.JointType.ElbowRight, Joint.JointType.ShoulderRight),
        ForearmLeft(Joint.JointType.WristLeft, Joint.JointType.ElbowLeft),
        ForearmRight(Joint.JointType.WristRight, Joint.JointType.ElbowRight),
        Head(Joint.JointType.Neck, Joint.JointType.Head),
        HandLeft(Joint.JointType.ThumbLeft, Joint.JointType.WristLeft),
        HandRight(Joint.JointType.ThumbRight, Joint.JointType.WristRight),
        LowerLeftHead(Joint.JointType.EarLeft, Joint.JointType.Neck),
        LowerRightHead(Joint.JointType.EarRight, Joint.JointType.Neck),
        UpperLeftHead(Joint.JointType.EarLeft, Joint.JointType.Head),
        UpperRightHead(Joint.JointType.EarRight, Joint.JointType.Head),
        LegLeft(Joint.JointType.AnkleLeft, Joint.JointType.KneeLeft),
        LegRight(Joint.JointType.AnkleRight, Joint.JointType.KneeRight),
        BackNeck(Joint.JointType.UpperBack, Joint.JointType.Neck),
        FootLeft(Joint.JointType.AnkleLeft, Joint.JointType.ToeLeft),
        FootRight(Joint.JointType.AnkleRight, Joint.JointType.ToeRight),
        Shoulders(Joint.JointType.ShoulderLeft, Joint.JointType.ShoulderRight),
        UpperSpine(Joint.JointType.LowerBack, Joint.JointType.UpperBack),
        LowerSpine(Joint.JointType.Sacrum, Joint.JointType.LowerBack),
        HipRight(Joint.JointType.HipRight, Joint.JointType.Sacrum),
        HipLeft(Joint.JointType.HipLeft, Joint.JointType.Sacrum),
        ThighLeft(Joint.JointType.KneeLeft, Joint.JointType.HipLeft),
        ThighRight(Joint.JointType.KneeRight, Joint.JointType.HipRight),
        ;
    }
}
