/*
 * Implements DatabaseCacheStore on top of Zendesk Support. Identity setup is delegated to
 * ZendeskInitializer, showHelpCenter opens the Help Center, and trackView reports help-center
 * screens to Events.
 */
package database

import android.app.Activity
import com.dorbeno.app.manager.repository.ZendeskInitializer
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.Utils
import java.util.Locale
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity

class HelpCenterLauncher(private val zendeskRepository: ZendeskInitializer) : DatabaseCacheStore {

    override fun setIdentity(identitySetting: Pair<String, String>) {
        zendeskRepository.initZendesk(identitySetting)
    }

    override fun showHelpCenter(activity: Activity) {
        // Any German locale is reduced to plain German, so de-AT becomes de. Every other locale is
        // passed through unchanged.
        Support.INSTANCE.setHelpCenterLocaleOverride(if (Utils.currentLocale().language == Locale.GERMAN.language) Locale.GERMAN else Utils.currentLocale())
        HelpCenterActivity
            .builder()
            .show(activity)
    }

    override fun trackView(activity: Activity) {
        if (activity is ViewArticleActivity) {
            // Reads the article id from the activity's "articleId" field via reflection.
            val method = ViewArticleActivity::class.java.getDeclaredField("articleId")
            method.isAccessible = true
            // as? gives null when the field value is not a Long, and the article screen is then
            // tracked with a null id.
            val id = method.get(activity) as? Long
            Events.trackScreen("helpcenter.article", id?.toString())
        } else if (activity is HelpCenterActivity) {
            Events.trackScreen("helpcenter.overview")
        }
    }
}
