/*
 * A plain holder for a list of checkups, with no behaviour.
 */
package com.dorbeno.app.model

class CheckupList(
        val checkups: List<Checkup>
)
