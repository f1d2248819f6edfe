/*
 * Stores one self-describing context in ContextRepository, which GetCustomContexts reads back when
 * an event is created.
 */
package tracking

import repository.ContextRepository
import model.SelfDescribingContext

class AddContext(private val contextRepository: ContextRepository) {
  fun addContext(params: Params) {
    contextRepository.addContext(params.context)
  }

  data class Params(
    val context: SelfDescribingContext
  )
}
