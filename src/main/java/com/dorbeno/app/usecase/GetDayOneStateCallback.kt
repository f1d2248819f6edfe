/*
 * Turns a possibly null list of checkups into a day-one state and passes it to the wrapped
 * callback.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.model.Checkup

private class GetDayOneStateCallback(val callback: (DayOneState) -> Unit): (List<Checkup>?) -> Unit {
    override fun invoke(data: List<Checkup>?) {
        // Things we care about
        val checkups: List<Checkup>? = data

        // Compute state
        val state = when {
            // One checkup with a completion time is enough for Complete. An empty list gives
            // Incomplete, and only a null list gives an error.
            checkups?.any { checkup -> checkup.completedAt != null } == true -> DayOneStateComplete
            checkups != null -> DayOneStateIncomplete
            else -> DayOneStateError("cannot load checkups")
        }

        callback.invoke(state)
    }
}
