/*
 * Fetches checkups through a callback-based API bridged into a coroutine, and picks from a given
 * list either the checkup completed today or the most recent open one that is due. The picking
 * methods take the list as an argument and keep no state, so callers load first and select
 * afterwards.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.utils.toLocalDate
import java.time.LocalDate
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckupUseCaseImpl(private val apiRepository: KaiaApiService) : CheckupUseCase {

    override fun observeCheckups(callback: (List<Checkup>?) -> Unit) {
        // Runs the load on GlobalScope, so the callback is invoked off the caller's thread and
        // gets null when the request ended with a non-OK state.
        GlobalScope.launch {
            callback(loadCheckups())
        }
    }

    override fun getSelectedCheckup(checkups: List<Checkup>): Checkup? {
        val Today = LocalDate.now()
        // Matches on calendar date only, so a checkup completed at any time today qualifies.
        return checkups.firstOrNull { it.completedAt?.toLocalDate() == Today }
    }

    override fun getLatestCheckup(checkups: List<Checkup>): Checkup? {

        val Today = LocalDate.now()
        // Latest open checkup whose due date is today or already past
        return checkups.sortedWith(DueDateComparator()).firstOrNull {
            // Example: open checkups due three days ago, yesterday and tomorrow sort as tomorrow,
            // yesterday, three days ago; tomorrow fails the test and yesterday is returned.
            it.completedAt == null && (it.due.toLocalDate().isBefore(Today) || it.due.toLocalDate() == Today)
        }
    }

    override suspend fun loadCheckups(): List<Checkup>? {
        // Suspends until a lambda resumes the continuation, either with null from the state lambda
        // or with the fetched list from the result lambda.
        return suspendCoroutine { cont ->
            apiRepository.getCheckups(
                {
                    // Any state other than OK ends the request with no checkups
                    return@getCheckups if (it == ApiCallback.NetworkState.OK) it.isSuccessful() || it == ApiCallback.NetworkState.OFFLINE
                    else {
                        cont.resume(null)
                        it.isSuccessful() || it == ApiCallback.NetworkState.OFFLINE
                    }
                },
                {
                    cont.resume(it.checkups)
                })
        }
    }

    class DueDateComparator : Comparator<Checkup> {
        override fun compare(a: Checkup, b: Checkup): Int {
            // Arguments are swapped to sort by due descending: with a due yesterday and b due
            // today the result is positive, so b comes first.
            return compareValues(b.due, a.due)
        }
    }

}
