/*
 * Lists 27 screens, all prefixed McFlow. They run from loading through volume, permissions, tilt
 * and start-position checks to the workout, feedback and cancel reasons. Ordinals follow
 * declaration order, so inserting a constant shifts the ordinal of every constant after it.
 */
package com.dorbeno.kcc.domain.model.tracking;

public enum Screen {
    McFlowLoading,
    McFlowVolume,
    McFlowIntroVideo,
    McFlowCameraPermission,
    McFlowRecordingPermission,
    McFlowRotateScreen,
    McFlowExerciseInstructions,
    McFlowSetupInstructions,
    McFlowTiltVideo,
    McFlowTiltAngle,
    McFlowDynamicTiltAngle,
    McFlowTiltTroubleshoot,
    McFlowStepBck,
    McFlowStartPositionInstruction,
    McFlowGhostImage,
    McFlowDynamicGhostImage,
    McFlowDistanceCheck,
    McFlowStartPositionDistanceDetection,
    McFlowStartPositionOrientationDetection,
    McFlowStartPositionCenterDetection,
    McFlowStartPositionCheck,
    McFlowSwitchSide,
    McFlowExerciseWorkout,
    McFlowExerciseEnd,
    McFlowExerciseFeedback,
    McFlowCancelReasons,
    McFlowCancelReasonsSubmitted;
}
