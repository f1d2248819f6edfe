/*
 * Supplies a SyncUseCase by handing a MainScreenUseCaseImpl to
 * UseCaseModule.providemainScreenUseCase on the module's INSTANCE. get() resolves the
 * implementation from its provider and delegates to the static method.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.MainScreenUseCaseImpl;
import com.dorbeno.app.usecase.SyncUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Uses the UseCaseModule singleton, so no module instance is passed in; a null result throws.
 */
public final class SyncUseCaseFactory implements Factory<SyncUseCase> {
    private final Provider<MainScreenUseCaseImpl> mainScreenUseCaseImplProvider;

    public SyncUseCaseFactory(Provider<MainScreenUseCaseImpl> mainScreenUseCaseImplProvider) {
        this.mainScreenUseCaseImplProvider = mainScreenUseCaseImplProvider;
    }

    @Override
    public SyncUseCase get() {
        return provideSyncUseCase(mainScreenUseCaseImplProvider.get());
    }

    /**
     * Also callable directly with an implementation already resolved, which skips the provider.
     */
    public static SyncUseCase provideSyncUseCase(MainScreenUseCaseImpl mainScreenUseCaseImpl) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providemainScreenUseCase(mainScreenUseCaseImpl));
    }
}
