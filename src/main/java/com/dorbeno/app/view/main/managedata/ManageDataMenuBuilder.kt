/*
 * Builds the manage-data menu from the current user's profile as one flat list of headers, buttons
 * and switches, in three sections: export, consents, and account deletion. Each section starts
 * with a header item, followed by its rows. Only the two optional consent switches depend on user
 * state. Their checked state comes from whether the matching acceptance timestamp in the profile
 * is set.
 */
package com.dorbeno.app.view.main.managedata

import com.dorbeno.app.R
import com.dorbeno.app.usecase.UserProvider

/**
 * Generates the manage data menu items.
 * */
class ManageDataMenuBuilder(
    private val getUserUseCase: UserProvider
) : ManageDataItemsProvider {

    /**
     * The user is read again on every call, so calling this after a consent save gives switches
     * that match the stored profile rather than any earlier local state.
     */
    override fun getManageDataItems(): List<ManageDataItem> {
        val user = getUserUseCase.getUser()
        // A non-null acceptance timestamp counts as consent given. For example, a profile with
        // acceptedTrackingAt set and acceptedMotionCoachAt null gives a checked tracking switch
        // and an unchecked motion coach switch.
        val isProcessDataConstentProvided = user.profile.acceptedTrackingAt != null
        val isMCConsentProvided = user.profile.acceptedMotionCoachAt != null

        // The personal data switch is always built checked and is not tied to any profile field,
        // unlike the two consent switches after it.
        return listOf(
            ManageDataHeaderItem(
                R.string.settings__manage_data__title__export_section
            ),
            ManageDataButtonItem(
                R.string.settings__manage_data__label__export_PDF,
                buttonImage = R.drawable.settings_action_button_download,
                actionType = ActionItemType.EXPORT_TO_PDF
            ),
            ManageDataButtonItem(
                R.string.settings__manage_data__label__export_JSON,
                buttonImage = R.drawable.settings_action_button_download,
                actionType = ActionItemType.EXPORT_TO_JSON
            ),
            ManageDataHeaderItem(
                R.string.settings__manage_data__title__consents_section
            ),
            ManageDataSwitchItem(
                R.string.settings__manage_data__label__personal_data_consent,
                R.string.settings__manage_data__subtitle__personal_data_consent,
                actionType = ActionItemType.WITHDRAW_CONSENT,
                isChecked = true
            ),
            ManageDataSwitchItem(
                R.string.settings__manage_data__label__tracking_consent,
                R.string.settings__manage_data__subtitle__tracking_consent,
                actionType = ActionItemType.TOGGLE_PROCESS_DATA_CONSENT,
                isChecked = isProcessDataConstentProvided
            ),
            ManageDataSwitchItem(
                R.string.settings__manage_data__label__mc_data_consent,
                R.string.settings__manage_data__subtitle__mc_data_consent,
                actionType = ActionItemType.TOGGLE_MC_RECORDING_CONSENT,
                isChecked = isMCConsentProvided
            ),
            ManageDataHeaderItem(
                R.string.settings__manage_data__title__desctructive_actions_section
            ),
            ManageDataButtonItem(
                R.string.settings__manage_data__label__delete_account,
                R.string.settings__manage_data__subtitle__delete_account,
                buttonImage = R.drawable.settings_manage_data_cross,
                actionType = ActionItemType.DELETE_ACCOUNT
            ),
        )
    }
}
