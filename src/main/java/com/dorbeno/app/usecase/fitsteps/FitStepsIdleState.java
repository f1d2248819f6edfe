package com.dorbeno.app.usecase.fitsteps;

public final class FitStepsIdleState extends FitStepsCompanion {
    /**
     * The only instance, since the constructor is private, so identity comparison works.
     */
    public static final FitStepsIdleState instance = new FitStepsIdleState();
    private FitStepsIdleState() {
        super(null);
    }
}
