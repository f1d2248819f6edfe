/*
 * Hands out UserPreferences from SharedSingletonModule's shared-preferences method. The main
 * callbacks, metrics, step goal and steps goal factories take this type.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.UserPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class UserPreferencesFactory implements Factory<UserPreferences> {
    private final SharedSingletonModule sharedSingletonModule;

    public UserPreferencesFactory(SharedSingletonModule sharedSingletonModule) {
        this.sharedSingletonModule = sharedSingletonModule;
    }

    @Override
    public UserPreferences get() {
        return provideUserPreferences(sharedSingletonModule);
    }

    /**
     * Static twin of get(); a null result throws NullPointerException.
     */
    public static UserPreferences provideUserPreferences(SharedSingletonModule sharedSingletonModule) {
        return Preconditions.checkNotNullFromProvides(sharedSingletonModule.provideSharedPreferencesRepository());
    }
}
