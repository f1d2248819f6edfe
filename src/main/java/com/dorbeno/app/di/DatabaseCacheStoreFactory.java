/*
 * Supplies a DatabaseCacheStore to the graph by passing a ZendeskInitializer to
 * ThirdPartyModule.provideZendeskSupport. get() takes the initializer from its provider, then
 * delegates to the static method, which applies the null check.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.ZendeskInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import database.DatabaseCacheStore;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class DatabaseCacheStoreFactory implements Factory<DatabaseCacheStore> {
    private final ThirdPartyModule thirdPartyModule;

    /**
     * Resolved lazily: nothing is requested from it until get() runs.
     */
    private final Provider<ZendeskInitializer> zendeskInitializerProvider;

    public DatabaseCacheStoreFactory(ThirdPartyModule thirdPartyModule, Provider<ZendeskInitializer> zendeskInitializerProvider) {
        this.thirdPartyModule = thirdPartyModule;
        this.zendeskInitializerProvider = zendeskInitializerProvider;
    }

    @Override
    public DatabaseCacheStore get() {
        return provideDatabaseCacheStore(thirdPartyModule, zendeskInitializerProvider.get());
    }

    /**
     * Callable without a factory instance, given a module and an initializer already in hand.
     */
    public static DatabaseCacheStore provideDatabaseCacheStore(ThirdPartyModule thirdPartyModule, ZendeskInitializer zendeskInitializer) {
        return Preconditions.checkNotNullFromProvides(thirdPartyModule.provideZendeskSupport(zendeskInitializer));
    }
}
