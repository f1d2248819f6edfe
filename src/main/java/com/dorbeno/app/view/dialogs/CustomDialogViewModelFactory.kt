package com.dorbeno.app.view.dialogs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorbeno.app.utils.App

// Prefers the app's factory and falls back to the activity's default one.
class CustomDialogViewModelFactory(
    private val dialog: CustomDialog
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The cast throws if the application is not an App; a null factory selects the activity
        // default.
        return (dialog.requireActivity().application as App)
            .createViewModelFactory(ViewModel::class.java)
            ?: dialog.requireActivity().defaultViewModelProviderFactory
    }
}
