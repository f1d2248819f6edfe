package com.dorbeno.app.view.dialogs

import androidx.lifecycle.ViewModelStore

// Supplies the hosting activity's ViewModelStore to the dialog's view models.
class CustomDialogViewModelStore(private val dialog: CustomDialog) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // requireActivity throws if the dialog is not yet attached to an activity.
        return dialog.requireActivity().viewModelStore
    }
}
