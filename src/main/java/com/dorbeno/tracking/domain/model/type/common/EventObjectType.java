/*
 * Maps each kind of tracked object to a fixed string. Every serialized name is the constant's name
 * in lower snake case; for example, SessionLength gives "session_length" and McSession gives
 * "mc_session".
 */
package com.dorbeno.tracking.domain.model.type.common;

/**
 * What an event acts on. The serialized name is the object part of the event name.
 */
public enum EventObjectType {
    Button("button"),
    Body("body"),
    Card("card"),
    Carousel("carousel"),
    Device("device"),
    Error("error"),
    Exercise("exercise"),
    Permission("permission"),
    Screen("screen"),
    SessionLength("session_length"),
    StaticContent("static_content"),
    Tile("tile"),
    Video("video"),
    Volume("volume"),
    Experiment("experiment"),
    InitialAssessment("initial_assessment"),
    McSession("mc_session"),
    PrepareFirstSessionAssessment("prepare_first_session_assessment"),
    FirstSessionAssessment("first_session_assessment"),
    Notification("notification"),
    Difficulty("difficulty"),
    EmotionalFeedback("emotional_feedback"),
    ExpandedCard("expanded_card");

    /**
     * Stored separately from name(), so a constant can be renamed in code without changing the
     * string sent in tracked events.
     */
    private final String serializedName;

    EventObjectType(String serializedName) {
        this.serializedName = serializedName;
    }

    public final String getSerializedName() {
        return this.serializedName;
    }
}
