package com.dorbeno.app.di;

import com.dorbeno.app.manager.UserPreferences;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Preferences come from the module's shared-preferences provider; a null result throws
 * NullPointerException.
 */
public final class UserPreferencesFactory implements DependencyFactory {
    public static UserPreferences provideUserPreferences(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideSharedPreferencesRepository());
    }
}
