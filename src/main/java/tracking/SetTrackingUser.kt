/*
 * Stores the user, which may be null, that GetUserContext later reads to build the user context.
 */
package tracking

import com.dorbeno.tracking.domain.model.TrackingUser
import repository.UserRepository

class SetTrackingUser(private val userRepository: UserRepository) {
  fun setUser(params: Params) {
    userRepository.setUser(params.user)
  }

  data class Params(
    val user: TrackingUser?
  )
}
