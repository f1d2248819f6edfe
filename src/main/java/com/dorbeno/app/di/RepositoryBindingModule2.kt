/*
 * Exposes EnvironmentStatus as the app-wide Availability binding. Hilt must build
 * EnvironmentStatus through its own binding, and every Availability consumer shares that object.
 */
package com.dorbeno.app.di

import com.dorbeno.app.manager.Availability
import com.dorbeno.app.manager.EnvironmentStatus
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class) // ← single instance across the whole app
object RepositoryBindingModule2 {
    @Provides
    @Singleton
    fun provideSessionRepository(impl: EnvironmentStatus): Availability {
        return impl
    }
}
