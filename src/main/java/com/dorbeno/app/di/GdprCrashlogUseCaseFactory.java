/*
 * Supplies a GdprCrashlogUseCase by giving a KeyHandler to
 * ThirdPartyModule.provideFirebaseAnalytics. get() resolves the KeyHandler through its provider
 * and delegates to the static method, which checks the module's result for null.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.KeyHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gdpr.GdprCrashlogUseCase;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class GdprCrashlogUseCaseFactory implements Factory<GdprCrashlogUseCase> {
    private final ThirdPartyModule thirdPartyModule;

    /**
     * Not read until get() runs, so building this factory requests no KeyHandler.
     */
    private final Provider<KeyHandler> keyHandlerProvider;

    public GdprCrashlogUseCaseFactory(ThirdPartyModule thirdPartyModule, Provider<KeyHandler> keyHandlerProvider) {
        this.thirdPartyModule = thirdPartyModule;
        this.keyHandlerProvider = keyHandlerProvider;
    }

    @Override
    public GdprCrashlogUseCase get() {
        return provideGdprCrashlogUseCase(thirdPartyModule, keyHandlerProvider.get());
    }

    public static GdprCrashlogUseCase provideGdprCrashlogUseCase(ThirdPartyModule thirdPartyModule, KeyHandler keyHandler) {
        return Preconditions.checkNotNullFromProvides(thirdPartyModule.provideFirebaseAnalytics(keyHandler));
    }
}
