package com.dorbeno.app.manager

import android.os.Handler
import android.os.Looper
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.concurrent.thread

/**
 * ApiCallback maps every Retrofit outcome to a NetworkState; only a valid 200 body ever reaches
 * successCallback.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
/**

ApiCallback decides how a response gets handled and maps it to a [NetworkState].

@param networkResponseCallback Callback for network result
@param successCallback Callback for success
@param T Type of the returned response
 */
class ApiCallback<T : Any>(
    private val networkResponseCallback: (NetworkResponse) -> Unit,
    private val successCallback: (T) -> Unit = {}
) : Callback<T> {

    /**

    Enum class representing the possible network states.
     */
    enum class NetworkState {
        UNAUTHORIZED,
        NOT_MODIFIED,
        FORBIDDEN,
        OK,
        OFFLINE,
        FAILURE,
        VALIDATION_FAILURE,
        NO_CONTENT,
        BAD_REQUEST,
        CONFLICT,
        UPDATE_REQUIRED,
        UNPROCESSABLE_ENTITY,
        PRECONDITION_FAILED;

        /**

        Whether the network state is successful or not.
         */
        fun isSuccessful(): Boolean = this in successFullStates

        companion object {
            /**
             * NOT_MODIFIED counts as success, so callers treat a 304 like a 200 or 204.
             */
            private val successFullStates = arrayOf(OK, NO_CONTENT, NOT_MODIFIED)
        }
    }

    /**

    Builds the network response object based on the provided network state and HTTP response.

    @param state The network state.
    @param response The HTTP response.
    @return The network response object.
     */
    private fun buildResult(state: NetworkState, response: Response<T>?): NetworkResponse {
        println("${state.name}:${response?.code()}")
        // errorBody().string() consumes the body, so it can be read only once per response.
        return NetworkResponse(
            networkState = state,
            errorString = response?.errorBody()?.string()
        )
    }

    /**

    Called when the API call fails.

    @param call The API call.
    @param t The throwable that caused the failure.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        AppLogger.logError("Network request failed", t)
        // Any transport failure is reported as OFFLINE with no error body, whatever the throwable
        // was.
        networkResponseCallback(buildResult(NetworkState.OFFLINE, null))
    }

    /**

    Called when the API call receives a response.

    @param call The API call.
    @param response The HTTP response.
     */
    override fun onResponse(call: Call<T>, response: Response<T>?) {
        // A null response maps to FAILURE, and the logged code is null.
        if (response == null) {
            networkResponseCallback(buildResult(NetworkState.FAILURE, response))
            return
        }

        val networkState: NetworkState
        when (response.code()) {
            200 -> {
                val payload = response.body()
                // A 200 body passes unless it is Validatable, not a Marker, and isValid() returns
                // false; Marker payloads skip validation.
                if (payload != null && (payload !is Validatable || payload is Marker || payload.isValid())) {
                    //runs the success callback in background threads
                    thread(start = true) {
                        // successCallback runs off the main thread, and OK is posted to the main
                        // looper only after it returns.
                        successCallback(payload)
                        //runs the network callback on UI thread
                        Handler(Looper.getMainLooper()).post {
                            networkResponseCallback(buildResult(NetworkState.OK, response))
                        }
                    }
                    // Returning here skips the shared callback below; OK is delivered from the
                    // posted runnable instead.
                    return
                } else if (payload != null) {
                    //In the case were we have a 200 status, but payload didn't validate server object requirements
                    AppLogger.log("Response Validation Failed: ${Utils.createGson().toJson(payload)}")
                    networkState = NetworkState.VALIDATION_FAILURE
                } else {
                    // A 200 with no body is treated as FAILURE.
                    networkState = NetworkState.FAILURE
                }
            }
            204 -> networkState = NetworkState.NO_CONTENT
            400 -> networkState = NetworkState.BAD_REQUEST
            401 -> {
                networkState = NetworkState.UNAUTHORIZED
            }
            409 -> networkState = NetworkState.CONFLICT
            426 -> networkState = NetworkState.UPDATE_REQUIRED
            422 -> networkState = NetworkState.UNPROCESSABLE_ENTITY
            412 -> networkState = NetworkState.PRECONDITION_FAILED
            403 -> networkState = NetworkState.FORBIDDEN
            304 -> networkState = NetworkState.NOT_MODIFIED
            else -> networkState = NetworkState.FAILURE
        }

        // Every state other than OK is delivered right away, on the thread that called onResponse.
        networkResponseCallback(buildResult(networkState, response))
    }
}
