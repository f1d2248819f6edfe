/*
 * Turns a request's network state into app-wide feedback: an offline or general-problem dialog, a
 * login-expired sign-out, or a forced move to the update screen. Each reaction is wrapped in an
 * ActivityAction and handed to GlobalContext.uiTaskHandler, which runs it against a
 * CustomActivity, so this handler never holds an activity itself. Cancelled results are dropped
 * before anything is posted.
 */
package com.dorbeno.app.manager.api

import android.content.Intent
import com.dorbeno.app.manager.ActivityAction
import com.dorbeno.app.manager.ApiCallback.NetworkState
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.NetworkResponse
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.ErrorDialog.Companion.ErrorType
import com.dorbeno.app.view.general.NewVersionActivity
import com.dorbeno.app.view.general.WelcomeActivity
import org.json.JSONObject

class GlobalContextGeneralCallbackHandler : SessionCallback {
    private fun showForceUpdate() {
        GlobalContext.uiTaskHandler.postTask(
            ActivityAction { activity: CustomActivity ->
                val intent = Intent(activity, NewVersionActivity::class.java)
                // CLEAR_TASK together with NEW_TASK empties the back stack, so the user cannot go
                // back from NewVersionActivity to earlier screens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }, false
        )
    }

    private fun showGeneralProblem(body: String? = null) {
        GlobalContext.uiTaskHandler.postTask(
            ActivityAction { activity: CustomActivity ->
                activity.runOnUiThread {
                    // The dialog is shown only while the activity is resumed. Otherwise the error
                    // is dropped and not queued, and showOffline does the same.
                    if (!activity.isResumed) return@runOnUiThread
                    val dialog = ErrorDialog()
                    dialog.setErrorType(ErrorType.GENERAL_PROBLEM)
                    body?.let {
                        dialog.setMessage(it)
                    }
                    dialog.showDialog(activity.supportFragmentManager)
                }
            }, false
        )
    }

    private fun showLoginExpired() {
        GlobalContext.uiTaskHandler.postTask(
            ActivityAction { activity: CustomActivity ->
                if (activity is WelcomeActivity) {
                    // Do nothing
                } else if (GlobalContext.userLiveData.value != null) {
                    // This branch runs only when a user is loaded and the activity is not
                    // WelcomeActivity, so an unauthorized response on the welcome screen or with
                    // no loaded user shows nothing.
                    val dialog = ErrorDialog()
                    dialog.setErrorType(ErrorType.LOGIN_EXPIRED)
                    activity.showBlockingDialog(dialog)
                    // Sign-out runs on the UI thread after the blocking dialog has been requested.
                    activity.runOnUiThread {
                        activity.signOut()
                    }
                }
            }, false
        )
    }

    private fun showOffline() {
        GlobalContext.uiTaskHandler.postTask(
            ActivityAction { activity: CustomActivity ->
                activity.runOnUiThread {
                    if (!activity.isResumed) return@runOnUiThread
                    val dialog = ErrorDialog()
                    dialog.setErrorType(ErrorType.OFFLINE_PROBLEM)
                    dialog.showDialog(activity.supportFragmentManager)
                }
            }, false
        )
    }

    private fun handleUpdateRequired(strBody: String?) {
        if (strBody != null) {
            // The body must be a JSON object with a boolean force_update and, when that is false,
            // a string message. Otherwise JSONObject, getBoolean or getString throws
            // JSONException, and nothing here catches it.
            val body = JSONObject(strBody)
            if (body.getBoolean("force_update")) {
                showForceUpdate()
            } else {
                val message = body.getString("message")
                showGeneralProblem(message)
            }
        } else {
            showGeneralProblem()
        }
    }

    private fun logUnhandledState(networkResponse: NetworkResponse?) {
        ErrorReporter.log("UnhandledRequestState: $networkResponse")
    }

    override fun onResult(cancelled: Boolean, networkResponse: NetworkResponse) {
        if (cancelled) return
        when (networkResponse.networkState) {
            NetworkState.OFFLINE -> showOffline()
            NetworkState.UNAUTHORIZED -> showLoginExpired()
            NetworkState.UPDATE_REQUIRED -> handleUpdateRequired(networkResponse.errorString)
            // Success states that reach this handler are only logged. Every state not listed here
            // falls through to the general-problem dialog.
            NetworkState.OK,
            NetworkState.NO_CONTENT,
            NetworkState.NOT_MODIFIED ->
                logUnhandledState(networkResponse)

            else -> showGeneralProblem()
        }
    }
}
