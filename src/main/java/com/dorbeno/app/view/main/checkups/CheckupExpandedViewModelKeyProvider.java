/*
 * Supplies, as a Dagger Factory, the fully qualified CheckupExpandedViewModel class name from
 * CheckupExpandedViewModelKey. get() and the static method return the same checked string.
 */
package com.dorbeno.app.view.main.checkups;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CheckupExpandedViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getCheckupExpandedViewModelKey();
    }

    public static String getCheckupExpandedViewModelKey() {
        return Preconditions.checkNotNullFromProvides(CheckupExpandedViewModelKey.getCheckupExpandedViewModelClassName());
    }
}
