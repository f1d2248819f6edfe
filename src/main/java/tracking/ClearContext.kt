/*
 * Removes the contexts held in ContextRepository by delegating to its clear.
 */
package tracking

import repository.ContextRepository

class ClearContext(private val contextRepository: ContextRepository) {
  fun clear() = contextRepository.clear()
}
