/*
 * Returns the contexts stored through AddContext, read from ContextRepository on each call.
 */
package tracking

import repository.ContextRepository
import model.SelfDescribingContext

class GetCustomContexts(private val contextRepository: ContextRepository) {
  fun getContexts(): List<SelfDescribingContext> {
    return contextRepository.getContexts()
  }
}
