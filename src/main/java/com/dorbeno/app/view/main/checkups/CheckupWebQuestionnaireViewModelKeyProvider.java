/*
 * Supplies, as a Dagger Factory, the fully qualified CheckupWebQuestionnaireViewModel class name.
 * checkNotNullFromProvides makes both get() and the static method throw if that name is null.
 */
package com.dorbeno.app.view.main.checkups;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CheckupWebQuestionnaireViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getCheckupWebQuestionnaireViewModelKey();
    }

    public static String getCheckupWebQuestionnaireViewModelKey() {
        return Preconditions.checkNotNullFromProvides(CheckupWebQuestionnaireViewModelKey.getCheckupWebQuestionnaireViewModelClassName());
    }
}
