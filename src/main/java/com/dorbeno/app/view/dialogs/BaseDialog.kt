package com.dorbeno.app.view.dialogs

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.ErrorDisplay

open class BaseDialog : DialogFragment() {
    /**
     * Looks up the factory from the App; the optional factory passed in is forwarded unchanged.
     */
    private fun getViewModelFactory(c: Class<out ViewModel>, un: ViewModelProvider.Factory?) = (requireActivity().application as App).getViewModelFactory(c, un)

    protected fun <T : ViewModel> createViewModel(viewModelClass: Class<T>, factory: ViewModelProvider.Factory? = null): T = ViewModelProviders.of(this, getViewModelFactory(viewModelClass, factory)).get(viewModelClass)

    protected fun dismissAndNavigate() {
        // The host activity must implement ErrorDisplay; otherwise this cast throws.
        dismiss()
        (requireActivity() as ErrorDisplay).showDefaultError(null, null)
    }

    private val dismissListeners = mutableListOf<DialogInterface.OnDismissListener>()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Listeners run after the base dismiss handling, in the order added. A listener added
        // twice runs twice.
        dismissListeners.forEach { it.onDismiss(dialog) }
    }

    fun addDismissListener(listener: DialogInterface.OnDismissListener) = dismissListeners.add(listener)

    /**
     * Set when it is dismissed before it was added: the work it stands for ended first, on another thread, and
     * CustomActivity.showBlockingDialog then doesn't show it.
     */
    var dismissedBeforeShown = false

    // A dismissal runs on the main thread, in order with the transaction that adds the dialog there.
    override fun dismiss() = onMainThread { if (hasManager()) super.dismiss() else dismissedBeforeShown = true }

    override fun dismissAllowingStateLoss() =
        onMainThread { if (hasManager()) super.dismissAllowingStateLoss() else dismissedBeforeShown = true }

    private fun hasManager() = runCatching { parentFragmentManager }.isSuccess

    private fun onMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
