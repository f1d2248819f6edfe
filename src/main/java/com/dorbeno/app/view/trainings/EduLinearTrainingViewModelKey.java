/*
 * Supplies, as a Factory, the class name string from EduLinearTrainingViewModelName. Dagger's
 * precondition throws if that string is null.
 */
package com.dorbeno.app.view.trainings;

import dagger.internal.Factory;

public final class EduLinearTrainingViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return getViewModelClassName();
    }

    public static String getViewModelClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(EduLinearTrainingViewModelName.getViewModelClassName());
    }
}
