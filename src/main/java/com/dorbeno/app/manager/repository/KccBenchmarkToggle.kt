package com.dorbeno.app.manager.repository

class KccBenchmarkToggle(private val apptimizeRepository: AppSettingsRepository) :
    ExperimentFeatureToggle {
    /**
     * This is enabled whenever the key exists, whatever its value.
     */
    override val isEnabled: Boolean
        get() = apptimizeRepository.hasKey("android_kcc_benchmark_v2")
}
