package com.dorbeno.app.utils

/**
 * The card-event tracker as the DI graph hands it out ([Events]).
 */
interface CardTrackingLogger : EventTracker
