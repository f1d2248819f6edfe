package com.dorbeno.tracking.domain.model.type.common;

/**
 * The feature area of an event. The short name goes into the event name, the serialized name into app_area.
 */
public enum EventArea {
    Lifecycle("lifecycle", "lc"),
    Settings("settings", "st"),
    OnBoarding("on_boarding", "ob"),
    Assessments("assessments", "as"),
    Progression("progression", "pr"),
    Therapy("therapy", "th"),
    MotionCoach("motion_coach", "mc"),
    Reminders("reminders", "re"),
    CareTeam("care_team", "ct");

    private final String serializedName;
    private final String shortName;

    EventArea(String serializedName, String shortName) {
        this.serializedName = serializedName;
        this.shortName = shortName;
    }

    public final String getSerializedName() {
        return this.serializedName;
    }

    public final String getShortName() {
        return this.shortName;
    }
}
