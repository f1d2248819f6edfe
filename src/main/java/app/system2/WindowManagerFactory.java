/*
 * Supplies WindowManager to the injector by asking SystemServices with a Context, which is
 * resolved from its provider on every get.
 */
package app.system2;

import android.content.Context;
import android.view.WindowManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Uses the SystemServices object, so no module instance is passed in; a null result throws.
 */
public final class WindowManagerFactory implements Factory<WindowManager> {
    private final Provider<Context> contextProvider;

    /**
     * Only stores the provider; no Context is read until get runs.
     */
    public WindowManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public WindowManager get() {
        return provideWindowManager(contextProvider.get());
    }

    /**
     * Can be called directly with a Context, skipping the provider.
     */
    public static WindowManager provideWindowManager(Context context) {
        return Preconditions.checkNotNullFromProvides(SystemServices.INSTANCE.getWindowManager(context));
    }
}
