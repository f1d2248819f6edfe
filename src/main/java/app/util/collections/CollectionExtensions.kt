/*
 * Set-style union of nullable collections, keeping first-seen order, plus a filter that drops null
 * and empty member scopes.
 */
package app.util.collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

fun <T> Collection<T>?.union(collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) return this

    return when {
        this == null -> collection

        // Mutates and returns the receiver itself, so other holders of that set see the added
        // items.
        this is LinkedHashSet -> {
            addAll(collection)
            this
        }

        else -> {
            val mutableSet = LinkedHashSet<T>(this)
            mutableSet.addAll(collection)
            mutableSet
        }
    }
}

fun Iterable<MemberScope?>.filterNotEmptyScopes(): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()
    for (scope in this) {
        // Identity check against the shared Empty singleton.
        if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
            result.add(scope)
        }
    }
    return result
}
