/*
 * Supplies CorporateRepository to the injector. get resolves a CorporateDao from its provider and
 * passes it, through the static provide method, to CorporateModule2, which returns the repository.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.CorporateRepository;
import com.dorbeno.app.model.CorporateDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class CorporateRepositoryFactory implements Factory<CorporateRepository> {
    private final CorporateModule2 corporateModule2;

    /**
     * The DAO provider is asked once per get, not when the factory is built.
     */
    private final Provider<CorporateDao> corporateDaoProvider;

    public CorporateRepositoryFactory(CorporateModule2 corporateModule2, Provider<CorporateDao> corporateDaoProvider) {
        this.corporateModule2 = corporateModule2;
        this.corporateDaoProvider = corporateDaoProvider;
    }

    @Override
    public CorporateRepository get() {
        return provideCorporateRepository(corporateModule2, corporateDaoProvider.get());
    }

    /**
     * Static, so callers holding a module and a DAO can skip the factory.
     */
    public static CorporateRepository provideCorporateRepository(CorporateModule2 corporateModule2, CorporateDao corporateDao) {
        return Preconditions.checkNotNullFromProvides(corporateModule2.provideCorporateRepository(corporateDao));
    }
}
