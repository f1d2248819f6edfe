package com.dorbeno.app.di

import android.content.Context
import android.net.ConnectivityManager
import com.dorbeno.app.data.repository.ConnectivityStateRepository
import com.dorbeno.app.data.repository.DownloadRepository
import com.dorbeno.app.data.repository.DownloadTaskExecutor
import com.dorbeno.app.data.repository.ExercisesRepository
import com.dorbeno.app.data.repository.ExercisesRepositoryImpl
import com.dorbeno.app.manager.AccessTokenInterceptor
import com.dorbeno.app.manager.ApiService
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.DeviceIdProvider
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.GlobalContextRepository
import com.dorbeno.app.manager.KaiaApi
import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.api.GlobalContextGeneralCallbackHandler
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.manager.repository.DailyActivityRepository
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.manager.repository.MetricRepository
import com.dorbeno.app.manager.repository.PackageChecker
import com.dorbeno.app.manager.repository.ProgramRepository
import com.dorbeno.app.manager.repository.TodayRepository
import com.dorbeno.app.utils.MediaUriProvider
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.Utils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * Shared singleton module for centralized dependency injection.
 *
 * This module provides singleton instances of commonly used repositories and network components
 * that should be shared across the entire application. It uses Hilt's dependency injection
 * to manage the lifecycle of these objects.
 *
 * The @Singleton annotation ensures that the same instance is used throughout the app's lifecycle.
 * @InstallIn(SingletonComponent::class) makes these dependencies available application-wide.
 */
@Module
@InstallIn(SingletonComponent::class)
class SharedSingletonModule {

    /**
     * Provides a singleton KaiaApi instance for API operations.
     * @return A KaiaApi instance that can be used to interact with the backend API
     */
    @Provides
    @Singleton
    fun provideKaiaApi(
        retrofit: Retrofit,
    ): KaiaApiService {
        // Built once and shared as KaiaApiService, so ProgramRepository, TodayRepository,
        // CheckupUseCaseImpl and the other API consumers all use this same client and callback
        // handler.
        return KaiaApi(retrofit.create(ApiService::class.java), GlobalContextGeneralCallbackHandler())
    }

    /**
     * Provides a singleton PackageChecker for the application context.
     * @param context The application context used by the checker
     * @return A PackageChecker instance
     */
    @Provides
    @Singleton
    fun provideLocalStorageRepository(@ApplicationContext context: Context): PackageChecker {
        return PackageChecker(context)
    }
    /**
     * Provides the singleton AppPreferences instance for preferences operations.
     * @return A UserPreferences instance for storage operations
     */
    @Provides
    @Singleton
    fun provideSharedPreferencesRepository(): UserPreferences {
        // Returns the existing process-wide instance, so code that reads AppPreferences
        // directly and code that gets UserPreferences injected share one object.
        return AppPreferences
    }

    /**
     * Provides the singleton GlobalContext for global context operations.
     * @return A GlobalContextRepository instance for global state management
     */
    @Provides
    @Singleton
    fun provideGlobalContextRepository(): GlobalContextRepository {
        // Same instance as GlobalContext, which provideDefaultOkHttpClient also reads
        // directly for the tracking flag.
        return GlobalContext
    }

    /**
     * Provides a singleton instance of MetricRepository for metrics operations.
     * @return A MetricRepository instance
     */
    @Provides
    @Singleton
    fun provideMetricRepository(): MetricRepository {
        // Hands out the static instance; @Singleton only caches this reference and does not create
        // a separate object.
        return MetricRepository
    }

    /**
     * Provides a singleton instance of DailyActivityRepository for daily activity operations.
     * @return A DailyActivityRepository instance for managing daily activity data
     */
    @Provides
    @Singleton
    fun provideDailyActivityRepository(): DailyActivityRepository {
        return DailyActivityRepository
    }

    @Provides
    @Singleton
    fun provideRetrofit(environmentRepository: EnvironmentRepository, okHttpClient: OkHttpClient): Retrofit {
        // Retrofit requires the base URL to end with "/", so apiBaseUrl must keep its trailing
        // slash or build() throws IllegalArgumentException.
        return Retrofit.Builder()
            .baseUrl(environmentRepository.apiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Utils.createGson()))
            .build()
    }

    /**
     * Provides a default OkHttpClient with headers for general API operations.
     */
    @Provides
    @Singleton
    fun provideDefaultOkHttpClient(deviceIdProvider: DeviceIdProvider): OkHttpClient {
        // The device id is only handed to the interceptor while tracking is enabled
        val provider = { deviceIdProvider.getDeviceIds()?.takeIf { GlobalContext.enableTrackingUseCase.isTrackingEnabled() } }
        // The provider is a lambda, so the tracking flag is read again each time the interceptor
        // calls it, not fixed when the client is built. All three timeouts are 60 seconds per call
        // phase.
        return OkHttpClient.Builder()
            .addInterceptor(AccessTokenInterceptor(provider))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Provides a singleton instance of ExercisesRepository for exercise operations.
     * @return An ExercisesRepository instance for managing exercises
     */
    @Provides
    @Singleton
    fun provideExercisesRepository(impl: ExercisesRepositoryImpl): ExercisesRepository {
        // Binds the implementation to its interface; ExercisesRepositoryImpl must have an
        // injectable constructor for Hilt to supply it.
        return impl
    }
    @Provides
    @Singleton
    fun provideDownloadExecutor(): DownloadRepository {
        // The executor is the static DownloadTaskExecutor, shared with any code that
        // reaches it outside injection.
        return DownloadTaskExecutor
    }

    @Provides
    @Singleton
    fun provideUriGenerator(): MediaUriProvider {
        return UriGenerator
    }

    /**
     * Receives the single KaiaApiService provided above, so it never builds its own Retrofit
     * client.
     */
    @Provides
    @Singleton
    fun provideProgramRepository(
        apiRepository: KaiaApiService
    ): ProgramRepository {
        return ProgramRepository(apiRepository)
    }
    @Provides
    @Singleton
    fun provideTodayRepository(
        apiRepository: KaiaApiService
    ): TodayRepository {
        return TodayRepository(apiRepository)
    }
    /**
     * The ConnectivityManager comes from AppModule.provideConnectivityManager, so both modules
     * must stay installed in the same component.
     */
    @Provides
    @Singleton
    fun provideConnectivityStateRepository(connectivityManager: ConnectivityManager): ConnectivityStateRepository {
        return ConnectivityStateRepository(connectivityManager)
    }
}
