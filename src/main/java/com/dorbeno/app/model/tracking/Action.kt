/*
 * Lists the verbs a tracking event can record for what happened, from starting and scrolling to
 * submitting and ending.
 */
package com.dorbeno.app.model.tracking

enum class Action {
    Start,
    Expand,
    ScrollVertically,
    ScrollHorizontally,
    Display,
    View,
    Select,
    Exit,
    Rotate,
    Check,
    AskFor,
    Change,
    LinkTo,
    Position,
    Progress,
    Control,
    Tilt,
    Set,
    ParticipateIn,
    Complete,
    Cancel,
    Submit,
    Enter,
    End,
}
