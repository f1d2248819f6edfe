package com.dorbeno.app.view.main;

public final class MainViewModelKey {
    /**
     * @return The fully qualified class name.
    */
    public static String getViewModelClassName() {
        // Hard-coded string; moving or renaming MainViewModel won't update it.
        return "com.dorbeno.app.view.main.MainViewModel";
    }
}
