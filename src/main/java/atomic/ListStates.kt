/*
 * Top-level factory that builds a ListState from an initial list.
 */
package atomic

fun <T> listState(initialList: List<T>): ListState<List<T>> = ListState(initialList)
