package database

import android.app.Activity

/**
 * The help center (Zendesk): who the user is, the help center screen and its tracked views.
 */
interface DatabaseCacheStore {
    fun setIdentity(identitySetting: Pair<String, String>)

    fun showHelpCenter(activity: Activity)

    fun trackView(activity: Activity)
}
