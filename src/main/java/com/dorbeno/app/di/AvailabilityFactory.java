package com.dorbeno.app.di;

import com.dorbeno.app.manager.Availability;
import com.dorbeno.app.manager.EnvironmentStatus;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Uses the RepositoryBindingModule2 singleton, so no module instance is passed in; a null result
 * throws.
 */
public final class AvailabilityFactory implements DependencyFactory {
    public static Availability provideAvailability(EnvironmentStatus environmentStatus) {
        return Preconditions.checkNotNullFromProvides(RepositoryBindingModule2.INSTANCE.provideSessionRepository(environmentStatus));
    }
}
