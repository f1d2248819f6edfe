/*
 * Maps progress units to three-letter serialized abbreviations: sec for seconds, rep for
 * repetitions, lvl for level.
 */
package com.dorbeno.tracking.domain.model.type;

public enum ProgressType {
    SECONDS("sec"),
    REPETITIONS("rep"),
    LEVEL("lvl");

    private final String serializedName;

    ProgressType(String serializedName) {
        this.serializedName = serializedName;
    }

    public final String getSerializedName() {
        return this.serializedName;
    }
}
