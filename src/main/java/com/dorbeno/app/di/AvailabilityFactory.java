/*
 * Produces Availability from an EnvironmentStatus through the shared
 * RepositoryBindingModule2.INSTANCE. Unlike most factories in this package, it stores no module of
 * its own, only the provider of its single input.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.Availability;
import com.dorbeno.app.manager.EnvironmentStatus;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AvailabilityFactory implements Factory<Availability> {
    /**
     * Resolved lazily: get() asks this provider on every call, not once at construction.
     */
    private final Provider<EnvironmentStatus> environmentStatusProvider;

    public AvailabilityFactory(Provider<EnvironmentStatus> environmentStatusProvider) {
        this.environmentStatusProvider = environmentStatusProvider;
    }

    @Override
    public Availability get() {
        return provideAvailability(environmentStatusProvider.get());
    }

    public static Availability provideAvailability(EnvironmentStatus environmentStatus) {
        return Preconditions.checkNotNullFromProvides(RepositoryBindingModule2.INSTANCE.provideSessionRepository(environmentStatus));
    }
}
