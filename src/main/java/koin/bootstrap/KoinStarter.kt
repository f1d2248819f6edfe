package koin.bootstrap

import koinplatform.DefaultContextProvider
import org.koin.core.KoinApplication

/**
 * Start a new KoinApplication in the default context
 * @param appDeclaration
 */
fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
    // Starts through the default context provider and returns the started application.
    return DefaultContextProvider.defaultContext().start(appDeclaration)
}
