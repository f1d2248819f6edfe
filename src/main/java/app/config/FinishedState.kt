/*
 * Immutable finish result with an optional remaining count and an error flag.
 */
package app.config

data class FinishedState(
    private val remaining: Int?,
    private val hasError: Boolean,
) {

    fun getRemaining(): Int? = remaining

    fun getHasError(): Boolean = hasError
}
