/*
 * Adds session and device headers to each request it intercepts and, once the response comes back,
 * passes the response's access-token, client and uid headers to AppPreferences.saveCredentials, so
 * the next request carries the values the server last returned.
 */
package com.dorbeno.app.manager

import android.annotation.SuppressLint
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenInterceptor(private val deviceIdsProvider: () -> String?) : Interceptor {
    @SuppressLint("ApplySharedPref")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val session = AppPreferences
        val newRequestBuilder = request.newBuilder()
        //Add access-token
        newRequestBuilder.header("access-token", session.authToken)
        // The "client" header carries refreshToken and "uid" carries country; these are the same
        // header names that are read back from the response below.
        newRequestBuilder.header("client", session.refreshToken)
        newRequestBuilder.header("uid", session.country)
        newRequestBuilder.header("token-type", "Bearer")
        newRequestBuilder.header("X-Client-Version", "2.66.0")
        newRequestBuilder.header("X-Device-Model", Build.MANUFACTURER + " - " + Build.MODEL)
        newRequestBuilder.header("X-Device-OS-Version", Build.VERSION.RELEASE)
        newRequestBuilder.header("User-Agent", "Android")
        // The provider is invoked on every request, so its value may change between calls; when it
        // returns null the X-DEVICE-IDS header is left out.
        deviceIdsProvider.invoke()?.also {
            newRequestBuilder.header("X-DEVICE-IDS", it)
        }
        // Credentials are saved only after proceed returns, and the status code is never checked,
        // so error responses are read too.
        val response = chain.proceed(newRequestBuilder.build())

        //Read from response and save in session


        session.saveCredentials(
            response.headers["access-token"],
            response.headers["client"],
            response.headers["uid"]
        )

        return response
    }
}
