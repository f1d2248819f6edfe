package koin

import javax.inject.Qualifier

/**
 * Marks the coroutine dispatcher the motion-coach use cases run on.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DispatcherQualifier
