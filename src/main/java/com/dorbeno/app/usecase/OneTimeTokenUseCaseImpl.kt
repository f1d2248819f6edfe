/*
 * Requests a one-time token and reports the outcome to the observer. Success gives a TokenState
 * carrying the token. Any network state other than OK gives CompletedState, and the status lambda
 * then returns true instead of false.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.UserProvider
import com.dorbeno.app.manager.api.KaiaApiService

class OneTimeTokenUseCaseImpl(
  private val apiRepository: KaiaApiService,
  private val globalContextRepository: UserProvider
) : StateObserver {

  override fun observeState(callback: (SealedStateBase) -> Unit) {
    apiRepository.getOneTimeToken(
      callback = {
        if (it != ApiCallback.NetworkState.OK) {
          callback.invoke(CompletedState)
          true
        } else {
          false
        }
      },
      successCallback = {
        callback.invoke(TokenState(it.token))
        val email = globalContextRepository.getUser()?.email
      }
    )
  }
}
