package trigger

/**
 * Decides whether a list of classifications, newest first, matches a trigger.
 */
interface TriggerMatcher {
    fun matches(classifications: List<Int>): Boolean
}
