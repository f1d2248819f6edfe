/*
 * Names the app areas a tracking event can be attributed to.
 */
package com.dorbeno.app.model.tracking

enum class Area {
    Lifecycle,
    Settings,
    OnBoarding,
    Assessments,
    Progression,
    Therapy,
    MotionCoach,
    Reminders,
    CareTeam
}
