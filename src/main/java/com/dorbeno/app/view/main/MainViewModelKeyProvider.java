/*
 * Supplies, as a Dagger Factory, the fully qualified MainViewModel class name from
 * MainViewModelKey. checkNotNullFromProvides throws if that value is null.
 */
package com.dorbeno.app.view.main;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MainViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(MainViewModelKey.getViewModelClassName());
    }
}
