/*
 * Supplies a KeyHandler from ThirdPartyModule.provideFirebaseRepository, which takes no arguments,
 * so the factory depends on nothing but the module.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.KeyHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class KeyHandlerFactory implements Factory<KeyHandler> {
    private final ThirdPartyModule thirdPartyModule;

    public KeyHandlerFactory(ThirdPartyModule thirdPartyModule) {
        this.thirdPartyModule = thirdPartyModule;
    }

    @Override
    public KeyHandler get() {
        // Calls the module on every get() and holds no instance, so repeated calls share an object
        // only if the module returns a shared one.
        return provideKeyHandler(thirdPartyModule);
    }

    public static KeyHandler provideKeyHandler(ThirdPartyModule thirdPartyModule) {
        return Preconditions.checkNotNullFromProvides(thirdPartyModule.provideFirebaseRepository());
    }
}
