/*
 * Supplies SensorManager to the injector. get resolves the Context provider on each call and
 * passes the Context to the static provide method.
 */
package app.system2;

import android.content.Context;
import android.hardware.SensorManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Uses the SystemServices object, so no module instance is passed in; a null result throws.
 */
public final class SensorManagerFactory implements Factory<SensorManager> {
    private final Provider<Context> contextProvider;

    public SensorManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SensorManager get() {
        // No instance is kept, so each get reads the Context provider and asks SystemServices
        // again.
        return provideSensorManager(contextProvider.get());
    }

    public static SensorManager provideSensorManager(Context context) {
        return Preconditions.checkNotNullFromProvides(SystemServices.INSTANCE.getSensorManager(context));
    }
}
