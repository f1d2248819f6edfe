/*
 * Verifies a password by sending it as current_password in a user-attribute update. NO_CONTENT
 * reports true and BAD_REQUEST reports false; any other network state does not call back.
 */
package com.dorbeno.app.view.main.managedata

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.api.KaiaApiService

class DeleteUserCaseImpl(private val kaiaApi: KaiaApiService) : ManageDataNameChecker {

    override fun checkNameAvailable(password: String, callback: (Boolean) -> Unit) {

        kaiaApi.updateUserAttributes(

            mapOf("current_password" to password)
        ) { networkState ->

            when (networkState) {

                ApiCallback.NetworkState.NO_CONTENT -> {
                    callback(true)
                }

                ApiCallback.NetworkState.BAD_REQUEST -> {
                    callback(false)
                }

                else -> {}
            }
            false
        }
    }
}
