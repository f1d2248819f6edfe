/*
 * Supplies SharedPreferences to the injector. get takes a Context from its provider on each call
 * and passes it to the static method, which asks SystemServices for the preferences.
 */
package app.system2;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Uses the SystemServices object, so no module instance is passed in; a null result throws.
 */
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    public SharedPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(contextProvider.get());
    }

    /**
     * Static, so callers that already hold a Context can get the same checked result without a
     * factory.
     */
    public static SharedPreferences provideSharedPreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(SystemServices.INSTANCE.getPreferences(context));
    }
}
