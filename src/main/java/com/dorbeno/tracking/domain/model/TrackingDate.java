/*
 * Extends Date and keeps the construction time in its own final field, which both getters return
 * even if setTime later changes the Date.
 */
package com.dorbeno.tracking.domain.model;

import java.util.Date;

public final class TrackingDate extends Date {

    private final long millisSince1970;

    public TrackingDate(long millisSince1970) {
        super(millisSince1970);
        this.millisSince1970 = millisSince1970;
    }

    public final long getMillisSince1970() {
        return this.millisSince1970;
    }

    public final long getMillisSince1970Jvm() {
        return this.millisSince1970;
    }
}
