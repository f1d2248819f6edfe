// Stand-in for Google Fit's field value (com.google.android.gms.fitness.data.Value), not served.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int intValue;

    Value(int intValue) {
        this.intValue = intValue;
    }

    public int asInt() {
        return intValue;
    }
}
