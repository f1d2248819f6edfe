package com.dorbeno.tracking.domain.model.type.common;

/**
 * Where an event comes from. The short name starts the event name.
 */
public enum EventSource {
    Client("client", "m");

    private final String serializedName;
    private final String shortName;

    EventSource(String serializedName, String shortName) {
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
