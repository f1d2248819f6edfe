/*
 * Builds the ContentRepository through AppModule from the API service and a Context, both drawn
 * from providers. The result is one of the inputs of UserSessionManagerFactory.
 */
package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.manager.ContentRepository;
import com.dorbeno.app.manager.api.KaiaApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentRepositoryFactory implements Factory<ContentRepository> {
    private final AppModule appModule;

    private final Provider<KaiaApiService> kaiaApiServiceProvider;

    private final Provider<Context> contextProvider;

    public ContentRepositoryFactory(AppModule appModule, Provider<KaiaApiService> kaiaApiServiceProvider, Provider<Context> contextProvider) {
        this.appModule = appModule;
        this.kaiaApiServiceProvider = kaiaApiServiceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContentRepository get() {
        // Java evaluates arguments left to right, so the API service provider is asked before the
        // Context provider; if the first throws, the second is never asked.
        return provideContentRepository(appModule, kaiaApiServiceProvider.get(), contextProvider.get());
    }

    public static ContentRepository provideContentRepository(AppModule appModule, KaiaApiService kaiaApiService, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideContentControllerUseCase(kaiaApiService, context));
    }
}
