package com.dorbeno.app.view.main.managedata

/**
 * Values are grouped by section, matching the comment headers below.
 */
enum class ActionItemType {
    // Export User Data
    EXPORT_TO_PDF,
    EXPORT_TO_JSON,

    // Withdraw Data Consent
    WITHDRAW_CONSENT,

    TOGGLE_PROCESS_DATA_CONSENT,
    TOGGLE_MC_RECORDING_CONSENT,

    // Delete Account
    DELETE_ACCOUNT
}
