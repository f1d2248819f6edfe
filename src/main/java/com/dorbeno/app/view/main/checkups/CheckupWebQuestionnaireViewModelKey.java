package com.dorbeno.app.view.main.checkups;

public final class CheckupWebQuestionnaireViewModelKey {
    /**
     * @return The fully qualified class name.
    */
    public static String getCheckupWebQuestionnaireViewModelClassName() {
        // Hard-coded string; moving or renaming CheckupWebQuestionnaireViewModel won't update it.
        return "com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireViewModel";
    }
}
