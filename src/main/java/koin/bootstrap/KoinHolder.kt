/*
 * Holds one process-wide Koin instance, which start sets exactly once and get reads afterwards.
 */
package koin.bootstrap

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinHolder : KoinEntryPoint {

    private var instance: Koin? = null


    private fun startWith(application: KoinApplication) {
        if (null != instance)
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")

        instance = application.koin
    }

    /**
     * The lock makes the started check and the assignment atomic. Because startWith runs before
     * appDeclaration, a second start throws before any declarations apply.
     */
    override fun start(appDeclaration: KoinApplication.() -> Unit): KoinApplication =
        synchronized(this) {
            KoinApplication.init().also {
                startWith(it)
                appDeclaration(it)
            }
        }

    /**
     * Throws IllegalStateException until start has run.
     */
    override fun get() = instance ?: error("KoinApplication has not been started")

}
