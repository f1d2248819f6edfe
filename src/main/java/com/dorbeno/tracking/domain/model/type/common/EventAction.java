package com.dorbeno.tracking.domain.model.type.common;

/**
 * What the user or the app did. The serialized name is the action part of the event name.
 */
public enum EventAction {
    Start("start"),
    Expand("expand"),
    ScrollVertically("scroll_vertically"),
    ScrollHorizontally("scroll_horizontally"),
    Display("display"),
    View("view"),
    Select("select"),
    Exit("exit"),
    Rotate("rotate"),
    Check("check"),
    AskFor("ask_for"),
    Change("change"),
    LinkTo("link_to"),
    Position("position"),
    Progress("progress"),
    Control("control"),
    Tilt("tilt"),
    Set("set"),
    ParticipateIn("participate_in"),
    Complete("complete"),
    Cancel("cancel"),
    Submit("submit"),
    Enter("enter"),
    End("end");

    private final String serializedName;

    EventAction(String serializedName) {
        this.serializedName = serializedName;
    }

    public final String getSerializedName() {
        return this.serializedName;
    }
}
