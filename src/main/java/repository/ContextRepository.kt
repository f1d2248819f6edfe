package repository

import model.SelfDescribingContext

/**
 * The contexts attached to every event until they are cleared.
 */
class ContextRepository {
    private val contexts = mutableListOf<SelfDescribingContext>()

    fun addContext(context: SelfDescribingContext) {
        contexts.add(context)
    }

    fun clear() = contexts.clear()

    fun getContexts(): List<SelfDescribingContext> = contexts.toList()
}
