/*
 * Passes the flag from Params straight to ConfigRepository.setTrackingEnabled.
 */
package tracking

import repository.ConfigRepository

class SetTrackingEnabled(private val configRepository: ConfigRepository) {
  fun setEnabled(params: Params) {
    configRepository.setTrackingEnabled(params.isTrackingEnabled)
  }

  data class Params(
    val isTrackingEnabled: Boolean
  )
}
