package com.dorbeno.app.view.main.checkups;

import dagger.internal.Preconditions;

import ff.a_2;

public final class CheckupExpandedViewModelKeyProvider implements a_2 {
    /**
     * Returns the class-name string from CheckupExpandedViewModelKey as the key.
     */
    public static String getCheckupExpandedViewModelKey() {
        return Preconditions.d(CheckupExpandedViewModelKey.getCheckupExpandedViewModelClassName());
    }
}
