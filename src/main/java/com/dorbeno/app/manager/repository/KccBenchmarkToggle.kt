/*
 * Enabled when the app setting android_kcc_benchmark_v2 is on in AppSettingsRepository.
 */
package com.dorbeno.app.manager.repository

class KccBenchmarkToggle(private val apptimizeRepository: AppSettingsRepository) :
    ExperimentFlag {
    override fun isEnabled(): Boolean = apptimizeRepository.isEnabled("android_kcc_benchmark_v2")
}
