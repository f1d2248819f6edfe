package repository

import com.dorbeno.tracking.domain.model.TrackingUser

/**
 * The user whose context is attached to every event; null while no user is set.
 */
class UserRepository {
    private var user: TrackingUser? = null

    fun getUser(): TrackingUser? = user

    fun setUser(user: TrackingUser?) {
        this.user = user
    }
}
