/*
 * Wraps the backend's HTTP GET endpoints as suspend functions that return deserialized models
 * through the shared httpClient. Almost every request sets its query parameters and then calls
 * applyUrl, which picks the host from baseUrl or the current environment, sets the path and adds
 * the common headers. environment, clientVersion and baseUrl are shared mutable state read on
 * every request, so changing them affects only later calls. The exception is
 * getDecisionClassifier, which never goes through applyUrl.
 */
package com.dorbeno.shared.kcc.remote.api

import com.dorbeno.shared.kcc.PlatformConstants
import com.dorbeno.shared.kcc.remote.model.RemoteDecisionTree
import com.dorbeno.shared.kcc.remote.model.RemoteDetector
import com.dorbeno.shared.kcc.remote.model.RemoteDetectors
import com.dorbeno.shared.kcc.remote.model.RemoteExercise
import com.dorbeno.shared.kcc.remote.model.RemoteExerciseShort
import com.dorbeno.shared.kcc.remote.model.RemotePoseGame
import com.dorbeno.shared.kcc.remote.model.RemotePoseModel
import com.dorbeno.shared.kcc.remote.model.RemoteSpokenTexts
import com.dorbeno.shared.kcc.remote.model.RemoteStaticVideo
import com.dorbeno.shared.kcc.remote.model.RemoteText

import io.ktor.client.features.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom

object KaiaApi {
    /**
     * Read by applyUrl on each request, whose url becomes the request's host name whenever baseUrl
     * is null.
     */
    var environment: ApiEnvironment = ApiEnvironment.PRODUCTION

    /**
     * Sent as the X-Client-Version header, with "UNDEFINED" sent while this is still null.
     */
    var clientVersion: String? = null

    /**
     * Base URL (scheme, host and port) that replaces the environment's host when set, e.g. a
     * local server. While null, requests go to the environment's host over HTTPS.
     */
    private var baseUrl: String? = null

    /**
     * Passing null goes back to the environment's host over HTTPS.
     */
    fun configure(configuration: String?) {
        baseUrl = configuration
    }

    // Points the request at the current environment and adds the auth and client headers.
    private fun applyUrl(requestBuilder: HttpRequestBuilder, path: String) {
        requestBuilder.url {
            // takeFrom parses the whole base URL into the builder, so the HTTPS and environment
            // branch runs only when baseUrl is null.
            baseUrl?.let { takeFrom(it) } ?: run {
                protocol = URLProtocol.HTTPS
                host = environment.url
            }
            // Set after the host is chosen, so the endpoint path replaces any path that came from
            // baseUrl.
            encodedPath = path
            // The headers are appended rather than set, so each request must call applyUrl exactly
            // once to avoid duplicate values.
            requestBuilder.headers.append("x-kaia-auth", "YOUR_KAIA_AUTH_TOKEN")
            requestBuilder.headers.append("X-Client-Version", clientVersion ?: "UNDEFINED")
            requestBuilder.headers.append("X-Device-OS-Version", PlatformConstants.getPlatform())
        }
    }

    suspend fun getDetectors(): List<RemoteDetector> {
        return httpClient.get<List<RemoteDetector>> {
            applyUrl(this, "/api/v1/detectors")
        }
    }

    suspend fun getCommonModels(): RemoteDetectors {
        return httpClient.get<RemoteDetectors> {
            applyUrl(this, "api/v1/common/models")
        }
    }

    suspend fun getExercises(language: String): List<RemoteExerciseShort> {
        return httpClient.get<List<RemoteExerciseShort>> {
            parameter("language", language)
            applyUrl(this, "/api/v1/exercises")
            // Only the two exercise-list calls set this 8000 ms limit; other requests keep
            // whatever timeout httpClient is configured with.
            timeout {
                requestTimeoutMillis = 8000L
            }
        }
    }

    suspend fun getExercisesAllVersions(language: String): List<RemoteExerciseShort> {
        return httpClient.get<List<RemoteExerciseShort>> {
            // Sent as all_versions=1. Apart from this flag, the request is identical to
            // getExercises.
            parameter("all_versions", 1)
            parameter("language", language)
            applyUrl(this, "/api/v1/exercises")
            timeout {
                requestTimeoutMillis = 8000L
            }
        }
    }

    suspend fun getExercise(exerciseId: Long, language: String, version: Long?): RemoteExercise {
        return httpClient.get<RemoteExercise> {
            parameter("language", language)
            // Ktor's parameter skips null values, so a null version leaves the parameter out of
            // the query instead of sending "null".
            parameter("version", version)
            applyUrl(this, "/api/v1/exercises/$exerciseId")
        }
    }

    suspend fun getDecisionClassifier(classifierId: String): List<RemoteDecisionTree> {
        // classifierId is used as the complete request URL. No environment host, path or applyUrl
        // headers are added.
        return httpClient.get<List<RemoteDecisionTree>>(classifierId)
    }

    suspend fun getPoseModels(): List<RemotePoseModel> {
        return httpClient.get<List<RemotePoseModel>> {
            applyUrl(this, "/api/v1/posemodels")
        }
    }

    suspend fun getVideos(language: String): List<RemoteStaticVideo> = httpClient.get<List<RemoteStaticVideo>> {
        parameter("language", language)
        applyUrl(this, "/api/v1/static_content/videos")
    }

    suspend fun getTexts(language: String): List<RemoteText> = httpClient.get<List<RemoteText>> {
        parameter("language", language)
        applyUrl(this, "/api/v1/static_content/texts")
    }

    suspend fun getSpokenTexts(language: String): List<RemoteSpokenTexts> =
        httpClient.get<List<RemoteSpokenTexts>> {
            parameter("language", language)
            applyUrl(this, "/api/v1/static_content/spoken_texts")
        }

    suspend fun getRandomPoseGame(
        difficulty: Int,
        type: String,
        language: String,
        firstTimeUser: Boolean
    ): RemotePoseGame = httpClient.get<RemotePoseGame> {
        parameter("language", language)
        parameter("difficulty", difficulty)
        parameter("type", type)
        // The Boolean is sent as its string form, true or false.
        parameter("first_time_user", firstTimeUser)
        applyUrl(this, "/api/v1/pose_games/random")
    }

    suspend fun getFileUploadURL(
        exerciseId: String,
        sessionId: String,
        userId: String,
        deviceModel: String,
    ): String = httpClient.get<String> {
        parameter("exercise_id", exerciseId)
        parameter("session_id", sessionId)
        parameter("user_id", userId)
        parameter("device_model", deviceModel)
        // This key is added on top of the headers from applyUrl. The response body is returned
        // unparsed as the upload URL string.
        header("x-api-key", "YOUR_API_KEY")
        applyUrl(this, "/api/v1/uploads/upload_exercise_session_video_url")
    }
}
