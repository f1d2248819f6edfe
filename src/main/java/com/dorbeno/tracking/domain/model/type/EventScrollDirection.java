/*
 * Pins the four scroll directions to the lowercase strings sent for them, so renaming a constant
 * does not change the tracked value.
 */
package com.dorbeno.tracking.domain.model.type;

/**
 * Direction of a scroll, sent as scroll_direction.
 */
public enum EventScrollDirection {
    LEFT("left"),
    RIGHT("right"),
    UP("up"),
    DOWN("down");

    private final String serializedName;

    EventScrollDirection(String serializedName) {
        this.serializedName = serializedName;
    }

    public final String getSerializedName() {
        return this.serializedName;
    }
}
