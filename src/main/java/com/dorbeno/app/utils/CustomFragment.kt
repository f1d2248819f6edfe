package com.dorbeno.app.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorbeno.app.usecase.RefresherWithStatus
import com.dorbeno.app.view.ScreenViewLifeCycleObserver

/**
 * Base of the app's fragments. BaseHiltFragment injects the two fields on attach.
 */
abstract class CustomFragment : BaseHiltFragment() {

    lateinit var useCase: RefresherWithStatus

    lateinit var lifecycleObserver: ScreenViewLifeCycleObserver

    /**
     * The factory the app hands out for viewModelClass, or the default factory when it has none.
     */
    fun ViewModelFactory(activity: FragmentActivity, viewModelClass: Class<out ViewModel>): ViewModelProvider.Factory =
        (activity.application as App).getViewModelFactory(viewModelClass, defaultViewModelProviderFactory)
            ?: defaultViewModelProviderFactory

    /**
     * As CustomActivity.bindViewModel, for the view's life: the app's use case before the injected
     * one; the model's messages and sign-out go to the host activity.
     */
    protected fun bindViewModel(viewModel: CustomViewModel) {
        viewModel.customUseCase = (requireActivity().application as App).createUseCase() ?: useCase
        viewModel.messages.observe(viewLifecycleOwner) { (activity as? CustomActivity)?.handleError(it) }
        viewModel.signOutTrigger.observe(viewLifecycleOwner) { (activity as? CustomActivity)?.hideError() }
    }
}
