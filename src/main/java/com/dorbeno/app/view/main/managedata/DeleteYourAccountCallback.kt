package com.dorbeno.app.view.main.managedata

import com.dorbeno.app.manager.ApiCallback

// Passes whether the request succeeded on to the callback.
internal class DeleteYourAccountCallback(private val callback: (Boolean) -> Unit): (ApiCallback.NetworkState) -> Boolean {
    /**
     * Always returns false, whatever the state.
     */
    override fun invoke(state: ApiCallback.NetworkState): Boolean {
        callback.invoke(state.isSuccessful())
        return false
    }
}
