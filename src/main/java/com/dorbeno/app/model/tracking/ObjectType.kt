/*
 * Names the kind of thing a tracking event acts on, from UI elements to assessments, sessions and
 * notifications.
 */
package com.dorbeno.app.model.tracking

enum class ObjectType {
    Button,
    Body,
    Card,
    Carousel,
    Device,
    Error,
    Exercise,
    Permission,
    Screen,
    SessionLength,
    StaticContent,
    Tile,
    Video,
    Volume,
    Experiment,
    InitialAssessment,
    McSession,
    PrepareFirstSessionAssessment,
    FirstSessionAssessment,
    Notification,
}
