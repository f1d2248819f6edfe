package app.system2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Supplies the dispatcher the motion-coach use cases run their loading work on.
 */
class CoroutineModule {
    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
