// Stand-in for the Zendesk Support SDK (zendesk.support.Support), not served: attaches to the set-up Zendesk and
// keeps the help-center locale override.
package zendesk.support

import java.util.Locale
import zendesk.core.Zendesk

enum class Support {
    INSTANCE;

    var zendesk: Zendesk? = null
        private set
    private var helpCenterLocaleOverride: Locale? = null

    fun init(zendesk: Zendesk) {
        this.zendesk = zendesk
    }

    fun setHelpCenterLocaleOverride(locale: Locale?) {
        helpCenterLocaleOverride = locale
    }

    /** The help center's address for the set-up account, in the override locale or else the device's. */
    internal fun helpCenterUrl(): String {
        val locale = helpCenterLocaleOverride ?: Locale.getDefault()
        return "${zendesk?.zendeskUrl ?: ""}/hc/${locale.toLanguageTag().lowercase(Locale.ROOT)}"
    }
}
