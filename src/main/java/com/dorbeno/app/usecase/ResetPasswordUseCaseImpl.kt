/*
 * Sends a password reminder email. The callback gets true on OK or NO_CONTENT and false on
 * BAD_REQUEST. Any other state calls no callback, and the lambda returns false for it.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.Email

class ResetPasswordUseCaseImpl(
  private val apiRepository: KaiaApiService
) : ValidationUseCase {

  override fun validate(email: String, callback: (Boolean) -> Unit) {
    apiRepository.sendReminderEmail(Email(email)) { state ->
      when (state) {
        ApiCallback.NetworkState.OK, ApiCallback.NetworkState.NO_CONTENT -> {
          callback.invoke(true)
          true
        }
        ApiCallback.NetworkState.BAD_REQUEST -> {
          callback.invoke(false)
          true
        }
        else -> false
      }
    }
  }
}
