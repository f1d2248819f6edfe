/*
 * Supplies a CorporateUseCase to the dependency graph by asking CorporateModule2 to build one from
 * a CorporateRepository. get() resolves the repository through its provider at call time, then
 * hands both to the static method, which the graph can also call directly.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.CorporateRepository;
import com.dorbeno.app.usecase.CorporateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class CorporateUseCaseFactory implements Factory<CorporateUseCase> {
    private final CorporateModule2 corporateModule2;

    private final Provider<CorporateRepository> corporateRepositoryProvider;

    public CorporateUseCaseFactory(CorporateModule2 corporateModule2, Provider<CorporateRepository> corporateRepositoryProvider) {
        this.corporateModule2 = corporateModule2;
        this.corporateRepositoryProvider = corporateRepositoryProvider;
    }

    @Override
    public CorporateUseCase get() {
        // The repository is fetched on each call and nothing is stored here, so any reuse of
        // instances depends on the provider passed in.
        return provideCorporateUseCase(corporateModule2, corporateRepositoryProvider.get());
    }

    public static CorporateUseCase provideCorporateUseCase(CorporateModule2 corporateModule2, CorporateRepository corporateRepository) {
        return Preconditions.checkNotNullFromProvides(corporateModule2.provideCorporateUseCase(corporateRepository));
    }
}
