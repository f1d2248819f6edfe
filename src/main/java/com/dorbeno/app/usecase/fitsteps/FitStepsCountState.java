package com.dorbeno.app.usecase.fitsteps;

public final class FitStepsCountState extends FitStepsResult {

    /**
     * The count becomes the value; the second super argument is always null here.
     */
    public FitStepsCountState(int value) {
        super(value, null);
    }
}
