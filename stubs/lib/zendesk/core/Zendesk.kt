// Stand-in for the Zendesk SDK core (zendesk.core.Zendesk), which Maven Central doesn't serve: holds the account it
// was set up with (Zendesk URL, app id, OAuth client id) and the user's identity. There is no Zendesk server here.
package zendesk.core

import android.content.Context

enum class Zendesk {
    INSTANCE;

    var zendeskUrl: String? = null
        private set
    var applicationId: String? = null
        private set
    var oauthClientId: String? = null
        private set
    var identity: Identity? = null
        private set

    val isInitialized: Boolean get() = zendeskUrl != null

    fun init(context: Context, zendeskUrl: String, applicationId: String, oauthClientId: String) {
        this.zendeskUrl = zendeskUrl.trimEnd('/')
        this.applicationId = applicationId
        this.oauthClientId = oauthClientId
    }

    fun setIdentity(identity: Identity) {
        this.identity = identity
    }
}
