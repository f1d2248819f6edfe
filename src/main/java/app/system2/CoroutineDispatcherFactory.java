/*
 * Lets the injector obtain the CoroutineDispatcher from CoroutineModule. get calls the static
 * provide method, which asks the module for the dispatcher.
 */
package app.system2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class CoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
    private final CoroutineModule coroutineModule;

    public CoroutineDispatcherFactory(CoroutineModule coroutineModule) {
        this.coroutineModule = coroutineModule;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideCoroutineDispatcher(coroutineModule);
    }

    /**
     * Static, so the dispatcher can be obtained with a module in hand and no factory instance.
     */
    public static CoroutineDispatcher provideCoroutineDispatcher(CoroutineModule coroutineModule) {
        return Preconditions.checkNotNullFromProvides(coroutineModule.provideDispatcher());
    }
}
