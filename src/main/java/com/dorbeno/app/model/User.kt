/*
 * Holds a user's account data and rebuilds it from app preferences, then fills corporate from the
 * local database by the pro subscription's corporate id.
 */
package com.dorbeno.app.model

import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import java.util.Date

data class User(
    val id: Long,
    val email: String,
    val createdAt: Date,
    val provider: String,
    val profile: UserProfile,
    val state: UserState,
    val subscriptions:List<Subscription>?,
    val trainingSchedule: Map<WeekDay, Boolean>?,
    val painLocation: PainLocation? = null
) {

    companion object{
        const val PROVIDER_EMAIL="email"
        const val USER="actual-user"

        private val sharedPreferencesRepositoryManager by lazy { AppPreferences }

        /**
         * A getter, so each read fetches the user from preferences again and runs loadCorporate on
         * it; it yields null when no user is stored.
         */
        val fromSharedPreferences
            get() = sharedPreferencesRepositoryManager.user?.apply { loadCorporate() }
    }

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * ignore it, and each new instance starts with null.
     */
    var corporate: Corporate? = null

    fun loadCorporate() {
        // Leaves corporate unchanged when there is no pro subscription or it has no corporate id.
        state.proSubscription?.corporateId?.let {
            corporate = GlobalContext.kaiaDb.corporateDao().loadCorporate(it.toLong())
        }
    }
}
