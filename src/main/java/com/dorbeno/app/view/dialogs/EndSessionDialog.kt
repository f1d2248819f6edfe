/*
 * Asks whether to end a session early, offering one button that ends it and one that continues.
 * setCallbacks must be called before either button is clicked, because both callbacks are
 * lateinit. Each click runs its callback, dismisses with state loss allowed and tracks the choice
 * as true or false. newInstance stores the round count in the arguments, onCreate reads it back,
 * and onResume tracks an event whose label uses that count plus one.
 */
package com.dorbeno.app.view.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorbeno.app.R
import com.dorbeno.app.utils.Events

class EndSessionDialog : DialogFragment() {
    private var rounds = 0
    private lateinit var endSessionCallback: () -> Unit
    private lateinit var cancelCallback: () -> Unit

    private fun onEndSessionClicked(dialog: EndSessionDialog, @Suppress("unused") di: DialogInterface, @Suppress("unused UN_USED_PARAMETER") i: Int) {
        dialog.endSessionCallback()
        dialog.dismissAllowingStateLoss()
        Events.trackEarlyCompletionSelection(true)
    }

    private fun onContinueClicked(dialog: EndSessionDialog, @Suppress("unused") di: DialogInterface, @Suppress("unused UN_USED_PARAMETER") i: Int) {
        dialog.cancelCallback()
        dialog.dismissAllowingStateLoss()
        Events.trackEarlyCompletionSelection(false)
    }

    override fun onCreateDialog(bundle: Bundle?): KaiaDialog {
        val builder = KaiaDialog.Builder(requireContext())
        // Because the dialog is not cancelable, only the two buttons close it.
        isCancelable = false
        builder.setTitle(getString(R.string.exercise__body__alert__title__finish_session_confirmation))
        val contentView = layoutInflater.inflate(R.layout.dialog_simple_text, null) as TextView
        contentView.text = getString(R.string.exercise__body__alert__message__we_will_have_another_session_tomorrow)
        builder.setContentView(contentView)

        builder.setPrimaryButton(KaiaDialog.ButtonParams(
            text = getString(R.string.exercise__body__alert__action__end_session),
            clickListener = DialogInterface.OnClickListener { di, i ->
                onEndSessionClicked(this, di, i)
            },
            visible = false
        ))

        builder.setSecondaryButton(KaiaDialog.ButtonParams(
            text = getString(R.string.exercise__body__alert__action__continue_exercising),
            clickListener = DialogInterface.OnClickListener { di, i ->
                onContinueClicked(this, di, i)
            },
            visible = false
        ))

        return builder.build()
    }

    fun setCallbacks(endSessionCallback: () -> Unit, cancelCallback: () -> Unit) {
        this.endSessionCallback = endSessionCallback
        this.cancelCallback = cancelCallback
    }

    companion object {
        fun newInstance(rounds: Int) = EndSessionDialog().apply {
            arguments = Bundle().apply {
                putInt("ROUNDS", rounds)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, rounds stays 0.
        arguments?.let { rounds = it.getInt("ROUNDS") }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the dialog tracks the event again; with
        // rounds 2 the label is phys_round_3.
        Events.trackEvent("training.phys.early_completion", label = "phys_round_${rounds+1}")
    }
}
