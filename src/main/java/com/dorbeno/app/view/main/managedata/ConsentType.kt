/*
 * Maps the two optional consent switch types to the string keys used when saving consent, and
 * gives null for every other action type.
 */
package com.dorbeno.app.view.main.managedata

fun consentKeyOf(type: ActionItemType): String? = when (type) {
    ActionItemType.TOGGLE_PROCESS_DATA_CONSENT -> "tracking"
    ActionItemType.TOGGLE_MC_RECORDING_CONSENT -> "motion_coach"
    else -> null
}
