/*
 * Fetches the patient history as PDF or JSON, and adds or changes a user consent, through the API
 * service. Each call reports back through a callback. A fetch passes null when the request fails;
 * otherwise it passes the file that ResponseFileWriter produced from the response. confirmFileSave
 * picks its endpoint by the consent flag. On success it logs the returned user in and hands the
 * result to customActivityHandler.
 */
package com.dorbeno.app.view.main.managedata

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.UserWrapper
import com.dorbeno.app.utils.ManagerInjectable
import java.io.File

class ManageDataUseCaseImpl(
    private val api: KaiaApiService,
    private val fileSaveRespository: ResponseFileWriter,
    private val userUpdateUseCase: UserSessionManager,
    val customActivityHandler: ManagerInjectable
): ManageDataFileCallbacks {

    override fun fetchExportedFile(
        callback: (File?) -> Unit
    ) {
        // The first lambda calls back with null only when the request failed, and returns false in
        // both branches. A successful response arrives through the second lambda and is written as
        // export_history.pdf.
        api.getPatientHistory(
            { networkState ->
                if (!networkState.isSuccessful()) {
                    callback.invoke(null)
                    false
                } else { false }
            },
            { fileResponse -> callback.invoke(fileSaveRespository.writeResponseToFile(fileResponse, "export_history.pdf")) }
        )
    }

    override fun fetchImportedFile(
        callback: (File?) -> Unit
    ) {
        // Works the same as fetchExportedFile, but the response is written as export_history.json.
        api.getPatientHistoryJson(
            { networkState ->
                if (!networkState.isSuccessful()) {
                    callback.invoke(null)
                    false
                } else { false }
            },
            { fileResponse -> callback.invoke(fileSaveRespository.writeResponseToFile(fileResponse, "export_history.json")) }
        )
    }

    override fun confirmFileSave(
        consentKey: String,
        consent: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // callback is only invoked from here, with the request's success flag; the success lambda
        // below does not call it.
        val errorCallback: (ApiCallback.NetworkState) -> Boolean = { apiNetworkState ->
            callback.invoke(apiNetworkState.isSuccessful())
            false
        }
        // The returned user is logged in with the flag true, and the login's completion result
        // goes to injectManager.
        val successCallback: (UserWrapper) -> Unit = { userWrapper ->
            userUpdateUseCase.login(
                userWrapper.user,
                true,
                {
                    customActivityHandler.injectManager(it)
                }
            )
        }

        // Granting consent calls addUserConsent; withdrawing it calls updateUserByEmail with the
        // same consentKey. Both share the two callbacks.
        if (consent) {
            api.addUserConsent(
                consentKey,
                errorCallback,
                successCallback
            )
        } else {
            api.updateUserByEmail(
                consentKey,
                errorCallback,
                successCallback
            )
        }
    }
}
