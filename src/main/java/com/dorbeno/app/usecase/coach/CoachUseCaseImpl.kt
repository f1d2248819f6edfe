/*
 * Loads the coach list from the API and hands at most COACHES_COUNT coaches to the caller.
 */
package com.dorbeno.app.usecase.coach

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Coach
import com.dorbeno.app.usecase.Callback

internal class CoachUseCaseImpl : CoachListUseCase {

    private var coaches: List<Coach>? = null

    override fun loadCoaches(callback: Callback<List<Coach>>) {
        // The first lambda stores the received coaches in the field, and the second passes that
        // field on, so handleResponse sees the list only if the first lambda ran earlier.
        GlobalContext.kaiaApi.getCoachWrapper({ coaches = it?.coaches }, { handleResponse(it, coaches, callback) })
    }

    // Returns false only when the request itself failed.
    private fun handleResponse(networkState: ApiCallback.NetworkState, coaches: List<Coach>?, callback: Callback<List<Coach>>): Boolean {

        when {
            // With more than four coaches the list is reversed and the first four are kept, e.g.
            // [a,b,c,d,e,f] gives [f,e,d,c]. A null or empty list on success reports an error.
            networkState.isSuccessful() && !coaches.isNullOrEmpty() -> callback.onSuccess(coaches.takeIf { it.size > COACHES_COUNT }?.reversed()?.subList(0, COACHES_COUNT) ?: coaches)
            networkState.isSuccessful() -> callback.error()
            else -> return false
        }
        return true
    }

    companion object {
        const val COACHES_COUNT = 4
    }
}
