package detector

/**
 * Decides whether a single classification is the detector event.
 */
interface DetectorEventEvaluator {
    fun matches(classification: Int): Boolean
}
