/*
 * Fetches a referral link from the API and passes the caller a localized share message that
 * contains the link, or reports an error when the response is unsuccessful.
 */
package com.dorbeno.app.usecase

import android.content.Context
import com.dorbeno.app.R
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.ReferralLink

class ShareKaiaUseCaseImpl(
    private val context: Context,
    private val apiRepository: KaiaApiService
) : TokenProvider {

    private fun buildReferralMessage(link: ReferralLink): String = with(context.resources) {
        getString(R.string.referral__label__use_this_link_to_join_kaia, link.link)
    }

    override fun fetchToken(callback: Callback<String>) {
        apiRepository.getReferralLink(
            callback = { response ->
                if (!response.isSuccessful()) {
                    // The response callback always returns true, marking the response as handled;
                    // the message itself is built in successCallback from the returned link.
                    callback.error()
                }
                true
            },
            successCallback = { result -> callback.onSuccess(buildReferralMessage(result)) }
        )
    }
}
