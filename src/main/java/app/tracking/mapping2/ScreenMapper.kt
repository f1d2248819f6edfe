/*
 * Turns each screen of the kcc tracking model into the tracking library's EventScreenName, name
 * for name, so screens of this flow can be reported through that library. The mapping is a single
 * exhaustive when with one branch per screen, and map offers it to callers that hold the value
 * untyped, throwing on null or a value of another type.
 */
package app.tracking.mapping2

import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.tracking.domain.model.type.common.EventScreenName

class ScreenMapper {
    /**
     * Each branch pairs constants with identical names, 27 in all; because there is no else
     * branch, adding a Screen constant stops compilation until a matching case is written here.
     */
    fun toEventScreenName(from: Screen): EventScreenName = when (from) {
        Screen.McFlowLoading -> EventScreenName.McFlowLoading
        Screen.McFlowVolume -> EventScreenName.McFlowVolume
        Screen.McFlowIntroVideo -> EventScreenName.McFlowIntroVideo
        Screen.McFlowCameraPermission -> EventScreenName.McFlowCameraPermission
        Screen.McFlowRecordingPermission -> EventScreenName.McFlowRecordingPermission
        Screen.McFlowRotateScreen -> EventScreenName.McFlowRotateScreen
        Screen.McFlowExerciseInstructions -> EventScreenName.McFlowExerciseInstructions
        Screen.McFlowSetupInstructions -> EventScreenName.McFlowSetupInstructions
        Screen.McFlowTiltVideo -> EventScreenName.McFlowTiltVideo
        Screen.McFlowTiltAngle -> EventScreenName.McFlowTiltAngle
        Screen.McFlowDynamicTiltAngle -> EventScreenName.McFlowDynamicTiltAngle
        Screen.McFlowTiltTroubleshoot -> EventScreenName.McFlowTiltTroubleshoot
        // McFlowStepBck is spelled the same on both sides, so renaming it on one side alone breaks
        // this mapping.
        Screen.McFlowStepBck -> EventScreenName.McFlowStepBck
        Screen.McFlowStartPositionInstruction -> EventScreenName.McFlowStartPositionInstruction
        Screen.McFlowGhostImage -> EventScreenName.McFlowGhostImage
        Screen.McFlowDynamicGhostImage -> EventScreenName.McFlowDynamicGhostImage
        Screen.McFlowDistanceCheck -> EventScreenName.McFlowDistanceCheck
        // The three start-position detection screens map separately, keeping the distance,
        // orientation and center checks distinct in tracking.
        Screen.McFlowStartPositionDistanceDetection -> EventScreenName.McFlowStartPositionDistanceDetection
        Screen.McFlowStartPositionOrientationDetection -> EventScreenName.McFlowStartPositionOrientationDetection
        Screen.McFlowStartPositionCenterDetection -> EventScreenName.McFlowStartPositionCenterDetection
        Screen.McFlowStartPositionCheck -> EventScreenName.McFlowStartPositionCheck
        Screen.McFlowSwitchSide -> EventScreenName.McFlowSwitchSide
        Screen.McFlowExerciseWorkout -> EventScreenName.McFlowExerciseWorkout
        Screen.McFlowExerciseEnd -> EventScreenName.McFlowExerciseEnd
        Screen.McFlowExerciseFeedback -> EventScreenName.McFlowExerciseFeedback
        Screen.McFlowCancelReasons -> EventScreenName.McFlowCancelReasons
        Screen.McFlowCancelReasonsSubmitted -> EventScreenName.McFlowCancelReasonsSubmitted
    }

    // Untyped variant of toEventScreenName.
    fun map(from: Any?): Any = toEventScreenName(from as Screen)
}
