// Stand-in for Google Fit's data point (com.google.android.gms.fitness.data.DataPoint), not served: one value per
// field over a time interval.
package com.google.android.gms.fitness.data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final long startNanos;
    private final long endNanos;
    private final Map<Field, Value> values;

    DataPoint(long startNanos, long endNanos, Map<Field, Value> values) {
        this.startNanos = startNanos;
        this.endNanos = endNanos;
        this.values = values;
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) throw new IllegalArgumentException("No value for field " + field.getName());
        return value;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }
}
