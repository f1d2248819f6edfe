/*
 * Immutable session identity with required user, host-app and session id strings plus nullable
 * kccId, physId and exercise name. Every field is read through its getter, and none can be changed
 * after construction.
 */
package app.config

data class SessionConfig(
    private val userId: String,
    private val hostAppId: String,
    private val sessionId: String,
    private val kccId: Int?,
    private val physId: Int?,
    private val exerciseName: String?,
) {

    fun getUserId(): String = userId

    fun getHostAppId(): String = hostAppId

    fun getSessionId(): String = sessionId

    fun getKccId(): Int? = kccId

    fun getPhysId(): Int? = physId

    fun getExerciseName(): String? = exerciseName
}
