/*
 * Builds a Reaktive subject that keeps the most recent bufferSize values and replays them to each
 * new subscriber.
 */
package selvovo.buffer

import com.badoo.reaktive.observable.ObservableObserver
import com.badoo.reaktive.subject.DefaultSubject
import com.badoo.reaktive.utils.queue.SharedQueue

fun <T : Any> createReplaySubject(bufferSize: Int): ReplaySubject<T> {
    require(bufferSize > 0) { "Buffer size must be a positive value" }

    return object : DefaultSubject<T>(), ReplaySubject<T> {
        private val queue = SharedQueue<T>()

        override fun onAfterNext(value: T) {
            super.onAfterNext(value)

            // Evicts the oldest value before adding the new one. With bufferSize 2, the values 1,
            // 2, 3 leave 2 and 3 queued.
            if (queue.size >= bufferSize) {
                queue.poll()
            }

            queue.offer(value)
        }

        override fun onSubscribed(observer: ObservableObserver<T>): Boolean {
            // Buffered values reach the new observer oldest first.
            queue.forEach { observer.onNext(it) }

            return true
        }
    }
}
