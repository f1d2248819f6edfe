package com.dorbeno.shared.kcc.domain.usecase

/**
 * Iterator which iterates over a list of items in a loop.
 */
class CyclicListIterator<T> constructor(list: List<T>) {

    private val items = list
    private var iterator = list.iterator()

    /**
     * Starts over at the first item after the last one; with an empty list the second iterator has
     * no items either, and next throws NoSuchElementException.
     */
    fun next(): T {
        if (!iterator.hasNext()) {
            iterator = items.iterator()
        }
        return iterator.next()
    }

}
