/*
 * Holds a list of Detector entries, empty when none are given.
 */
package app.exercise.detection

import com.dorbeno.shared.kcc.domain.model.exercise.Detector

class DetectorConfig(val detectors: List<Detector> = emptyList())
