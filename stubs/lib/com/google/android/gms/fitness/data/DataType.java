// Stand-in for Google Fit's data types (com.google.android.gms.fitness.data.DataType), which Maven Central doesn't
// serve: the step-count types the app reads, each with its fields and the OAuth scope that grants reading it.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

public final class DataType {
    private static final String ACTIVITY_READ = "https://www.googleapis.com/auth/fitness.activity.read";

    public static final DataType TYPE_STEP_COUNT_DELTA =
        new DataType("com.google.step_count.delta", ACTIVITY_READ, Field.FIELD_STEPS);
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE =
        new DataType("com.google.step_count.cumulative", ACTIVITY_READ, Field.FIELD_STEPS);

    private final String name;
    private final String readScope;
    private final List<Field> fields;

    private DataType(String name, String readScope, Field... fields) {
        this.name = name;
        this.readScope = readScope;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The OAuth scope that allows reading this type. */
    public String getReadScope() {
        return readScope;
    }
}
