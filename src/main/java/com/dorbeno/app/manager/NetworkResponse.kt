/*
 * Pairs a request's network state with its raw error body and turns that body into a Gson-parsed
 * object only when asked. equals, hashCode and toString use just the state and the string and
 * ignore the cached parse.
 */
package com.dorbeno.app.manager

import com.google.gson.JsonSyntaxException
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.Utils

class NetworkResponse(
    val networkState: ApiCallback.NetworkState,
    val errorString: String?
) {
    private var cachedBody: Any? = null

    /**
     * The cache ignores eClass, so after one successful parse, later calls get that same object
     * whatever class they pass. A failed or null parse stores null, which counts as no cache, so
     * the next call parses again and, on bad JSON, reports the error again.
     */
    fun <E> parseBody(eClass: Class<E>): E? {
        var obj = cachedBody
        return if (obj != null) {
            obj as E?
        } else {
            val errorString = this.errorString
            if (errorString == null) {
                null
            } else {
                try {
                    obj = Utils.createGson().fromJson(errorString, eClass)
                } catch (e: JsonSyntaxException) {
                    ErrorReporter.logException(e)
                    obj = null
                }
                cachedBody = obj
                obj as E?
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetworkResponse) {
            return false
        }
        if (networkState != other.networkState) {
            return false
        }
        if (errorString != other.errorString) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return (networkState.hashCode() * 31) + (errorString?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "NetworkResponse(networkState=$networkState, errorString=$errorString)"
    }
}
