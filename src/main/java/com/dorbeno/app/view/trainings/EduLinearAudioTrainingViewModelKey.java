/*
 * Supplies, as a Factory, the class name string from EduLinearAudioTrainingViewModelName. Dagger's
 * precondition throws if that string is ever null.
 */
package com.dorbeno.app.view.trainings;

import dagger.internal.Factory;

public final class EduLinearAudioTrainingViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return getViewModelClassName();
    }

    public static String getViewModelClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(EduLinearAudioTrainingViewModelName.getViewModelClassName());
    }
}
