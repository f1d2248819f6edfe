package com.dorbeno.app.view.main.checkups;

import dagger.internal.Preconditions;

import ff.a_2;

public final class CheckupWebQuestionnaireViewModelKeyProvider implements a_2 {
    /**
     * Returns the class-name string from CheckupWebQuestionnaireViewModelKey as the key.
     */
    public static String getCheckupWebQuestionnaireViewModelKey() {
        return Preconditions.d(CheckupWebQuestionnaireViewModelKey.getCheckupWebQuestionnaireViewModelClassName());
    }
}
