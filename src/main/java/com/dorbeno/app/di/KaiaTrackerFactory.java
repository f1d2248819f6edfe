/*
 * Supplies a KaiaTracker by calling AppModule.provideKaiaTracker with an EnvironmentRepository.
 * get() resolves the repository from its provider, then the static method makes the module call
 * and checks the result.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.tracking.KaiaTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The tracker is configured from the environment repository. A null result from the module throws
 * NullPointerException instead of entering the graph.
 */
public final class KaiaTrackerFactory implements Factory<KaiaTracker> {
    private final AppModule appModule;

    /**
     * Only read inside get().
     */
    private final Provider<EnvironmentRepository> environmentRepositoryProvider;

    public KaiaTrackerFactory(AppModule appModule, Provider<EnvironmentRepository> environmentRepositoryProvider) {
        this.appModule = appModule;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
    }

    @Override
    public KaiaTracker get() {
        // The repository is looked up anew on each call; this factory keeps neither it nor the
        // tracker.
        return provideKaiaTracker(appModule, environmentRepositoryProvider.get());
    }

    public static KaiaTracker provideKaiaTracker(AppModule appModule, EnvironmentRepository environmentRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideKaiaTracker(environmentRepository));
    }
}
