/*
 * Holds the process-wide EnvironmentSource. setEnvironmentProvider must run first; otherwise
 * getEnvironments throws IllegalArgumentException, as it also does if the source returns null.
 */
package com.dorbeno.app.manager

object EnvironmentHolder2 {
    fun getEnvironments(): Environments = requireNotNull(environmentProvider?.getEnvironment())


    private var environmentProvider: EnvironmentSource? = null

    fun setEnvironmentProvider(environmentProvider: EnvironmentSource) {
        this.environmentProvider = environmentProvider
    }
}
