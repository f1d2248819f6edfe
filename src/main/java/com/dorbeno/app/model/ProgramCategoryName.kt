/*
 * Lists program categories. Gson maps each JSON string to a constant through @SerializedName, and
 * value repeats that same string for use in code.
 */
package com.dorbeno.app.model

import com.google.gson.annotations.SerializedName

enum class ProgramCategoryName(val value: String) {
    @SerializedName("movement")
    Movement("movement"),

    @SerializedName("education")
    Education("education"),

    @SerializedName("relaxation")
    Relaxation("relaxation"),

    @SerializedName("mini_workouts")
    MiniWorkouts("mini_workouts"),

    @SerializedName("motion_tracking")
    MotionTracking("motion_tracking"),

    @SerializedName("functional_disability_test")
    FunctionalDisabilityTest("functional_disability_test"),

    /**
     * Here the wire name differs from the constant's name.
     */
    @SerializedName("mt_warmup")
    Warmup("mt_warmup")
}
