package com.dorbeno.app.view.main.checkups;

public final class CheckupExpandedViewModelKey {
    /**
     * @return The fully qualified class name.
    */
    public static String getCheckupExpandedViewModelClassName() {
        // Hard-coded string; moving or renaming CheckupExpandedViewModel won't update it.
        return "com.dorbeno.app.view.main.checkups.CheckupExpandedViewModel";
    }
}
