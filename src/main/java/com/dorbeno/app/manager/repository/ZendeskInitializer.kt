/*
 * Starts Zendesk with the url, app id and OAuth client id from EnvironmentRepository, sets an
 * anonymous identity, and only then starts Support on that Zendesk instance.
 */
package com.dorbeno.app.manager.repository

import android.content.Context
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

class ZendeskInitializer(private val context: Context, private val environmentRepository: EnvironmentRepository) {
    fun initZendesk(identitySetting: Pair<String, String>) {
        Zendesk.INSTANCE.init(
            context,
            environmentRepository.getZendeskUrl(),
            environmentRepository.getZendeskAppId(),
            environmentRepository.getZendeskOAuthClientId()
        )
        // The pair's first value is the name identifier and its second the email.
        Zendesk.INSTANCE.setIdentity(
            AnonymousIdentity.Builder().withNameIdentifier(identitySetting.first)
                .withEmailIdentifier(identitySetting.second).build()
        )
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }
}
