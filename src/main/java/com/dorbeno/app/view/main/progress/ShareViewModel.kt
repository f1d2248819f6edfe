/*
 * Fetches share text through TokenProvider and reports progress and results as one-shot LiveData
 * events. requestShare and a referral deep link both go through requestShareLink, which posts
 * loading before and after the fetch. The referralPending flag is set only by handleDeepLink and
 * decides whether a successful fetch also clears dismissEvent. postValue is used so the callback
 * can run off the main thread.
 */
package com.dorbeno.app.view.main.progress

import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.usecase.TokenProvider
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.general.deeplink.ShareDeepLink
import com.dorbeno.app.view.general.deeplink.ShareReferralDeepLink

class ShareViewModel (
  private val shareKaiaUseCase: TokenProvider
) : CustomViewModel() {

  val loading = SingleEventLiveData<Boolean>()
  val shareText = SingleEventLiveData<String>()
  val dismissEvent = SingleEventLiveData<Unit>()
  val deepLinkEvent = SingleEventLiveData<ShareDeepLink>()
  private var referralPending = false

  private fun requestShareLink() {
    loading.postValue(true)
    shareKaiaUseCase.fetchToken(object : EmptyResultCallback<String>() {
      override fun onSuccess(data: String) {
        loading.postValue(false)
        shareText.postValue(data)
        if (referralPending) {
          dismissEvent.clear()
        }
      }

      override fun error(message: String?, error: Throwable?) {
        loading.postValue(false)
        messages.clear()
      }
    })
  }

  /**
   * The order of the branches matters. popOnInput is checked before the referral type, so a
   * referral link with popOnInput true is forwarded as an event and no fetch happens. Every path
   * except null and referral ends at dismissEvent.clear().
   */
  fun handleDeepLink(shareDeepLink: ShareDeepLink?, popOnInput: Boolean) {
    when {
      shareDeepLink == null -> return
      popOnInput -> deepLinkEvent.postValue(shareDeepLink)
      shareDeepLink is ShareReferralDeepLink -> {
        referralPending = true
        requestShareLink()
        return
      }
    }
    dismissEvent.clear()
  }

  fun requestShare() {
    requestShareLink()
  }
}
