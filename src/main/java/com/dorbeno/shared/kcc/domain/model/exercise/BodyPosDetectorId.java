/*
 * Wraps a long detector id as an immutable value object; equality, hash and text form all derive
 * from that one field.
 */
package com.dorbeno.shared.kcc.domain.model.exercise;

public final class BodyPosDetectorId {
    private final long id;

    public BodyPosDetectorId(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof BodyPosDetectorId)) {
            return false;
        }
        BodyPosDetectorId other = (BodyPosDetectorId) o;
        return this.id == other.id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "BodyPosDetector(id=" + this.id + ")";
    }
}
