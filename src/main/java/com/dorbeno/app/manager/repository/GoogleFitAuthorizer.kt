/*
 * Asks Google Sign-In for Fit permissions from the given activity under request code 2, then turns
 * the matching activity result into a yes/no callback, true only for RESULT_OK; handleFitResult
 * must be given the result of that request.
 */
package com.dorbeno.app.manager.repository

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.FitnessOptions

class GoogleFitAuthorizer(private val activity: Activity) {
    fun requestFitPermissions(account: GoogleSignInAccount, fitnessOptions: FitnessOptions) {
        GoogleSignIn
            .requestPermissions(this.activity, GOOGLE_FIT_PERMISSIONS_REQUEST, account, fitnessOptions)
    }

    fun handleFitResult(requestCode: Int, resultCode: Int, callback: (Boolean) -> Unit) {
        // Other request codes are ignored and the callback is not called.
        when (requestCode) {
            GOOGLE_FIT_PERMISSIONS_REQUEST -> {
                val hasPermission = resultCode == Activity.RESULT_OK
                callback(hasPermission)
            }
        }
    }

    companion object {
        private const val GOOGLE_FIT_PERMISSIONS_REQUEST = 2
    }
}
