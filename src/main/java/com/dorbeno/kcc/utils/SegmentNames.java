/*
 * String constants naming segments, grouped into setup, video, exercise and game entries. They are
 * compile-time constants, so Java copies their values into the classes that use them, and a
 * changed value needs those classes recompiled. INSTANCE is the only object because the
 * constructor is private.
 */
package com.dorbeno.kcc.utils;

public final class SegmentNames {
    /**
     * Every other member is static, so this reference carries no state of its own.
     */
    public static final SegmentNames INSTANCE = new SegmentNames();

    public static final String CAMERA_PERMISSION_REQUEST_SEGMENT = "CameraPermissionRequestSegment";
    public static final String RECORDING_PERMISSION_REQUEST_SEGMENT = "RecordingPermissionRequestSegment";
    public static final String SOUND_CHECK_SEGMENT = "SoundCheckSegment";
    public static final String BODY_POSITIONING_DYNAMIC = "BodyPositioningDynamic";
    public static final String PHONE_POSITION_HINT_SEGMENT = "PhonePositionHintSegment";
    public static final String USER_POSITION_EXERCISE_SEGMENT = "UserPositionExerciseSegment";
    public static final String PHONE_ANGLE_DYNAMIC = "PhoneAngleDynamic";
    public static final String PHONE_ANGLE_HINT_SEGMENT = "PhoneAngleHintSegment";
    public static final String STEP_BACK_SEGMENT = "StepBackSegment";

    // Video
    public static final String KCC_VIDEO_SEGMENT = "KCCVideoSegment";
    public static final String PHONE_ANGLE_VIDEO_SEGMENT = "PhoneAngleVideoSegment";

    // Exercise
    public static final String INTRODUCTION_EXERCISE_SEGMENT = "IntroductionExerciseSegment";
    public static final String LOOPED_EXERCISE_SEGMENT = "LoopedExerciseSegment";
    public static final String HOLDING_EXERCISE_SEGMENT = "HoldingExerciseSegment";

    // Game
    public static final String POSE_GAME_SEGMENT = "PoseGameSegment";
    /**
     * Unlike the other values, this one ends in a hyphen and is a prefix rather than a complete
     * name.
     */
    public static final String POSE_GAME_LEVEL_PREFIX = "PoseGameLevel-";

    private SegmentNames() {}
}
