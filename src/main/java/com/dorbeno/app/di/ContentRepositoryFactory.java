package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.manager.ContentRepository;
import com.dorbeno.app.manager.api.KaiaApiService;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The API service and Context are forwarded to AppModule in that order; a null repository throws
 * NullPointerException.
 */
public final class ContentRepositoryFactory implements DependencyFactory {
    public static ContentRepository provideContentRepository(AppModule appModule, KaiaApiService kaiaApiService, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideContentControllerUseCase(kaiaApiService, context));
    }
}
