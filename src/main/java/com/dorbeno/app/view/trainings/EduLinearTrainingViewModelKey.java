package com.dorbeno.app.view.trainings;

import factory.ValueFactory;

public final class EduLinearTrainingViewModelKey implements ValueFactory {
    /**
     * Derived from the literal class name in EduLinearTrainingViewModelName, so the two must
     * change together.
     */
    public static String getViewModelClassName() {
        return dagger.internal.b_2.d(EduLinearTrainingViewModelName.getViewModelClassName());
    }
}
