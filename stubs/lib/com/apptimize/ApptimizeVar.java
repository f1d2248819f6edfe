// Stand-in for the Apptimize SDK's dynamic variables (com.apptimize.ApptimizeVar), not served: a variable's value
// comes from Apptimize metadata, and without metadata (none here) it is the default it was created with.
package com.apptimize;

public final class ApptimizeVar<T> {
    private final String name;
    private final T defaultValue;

    private ApptimizeVar(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static ApptimizeVar<Integer> createInteger(String name, Integer defaultValue) {
        return new ApptimizeVar<>(name, defaultValue);
    }

    public T value() {
        return defaultValue;
    }
}
