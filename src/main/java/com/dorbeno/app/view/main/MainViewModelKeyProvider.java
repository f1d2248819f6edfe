package com.dorbeno.app.view.main;

import dagger.internal.Preconditions;

import ff.a_2;

public final class MainViewModelKeyProvider implements a_2 {
    /**
     * Returns the class-name string from MainViewModelKey as the key.
     */
    public static String getViewModelKey() {
        return Preconditions.d(MainViewModelKey.getViewModelClassName());
    }
}
