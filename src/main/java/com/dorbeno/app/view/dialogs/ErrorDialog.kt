/*
 * Shows a single-button error dialog whose title, message and button text are picked by errorType.
 * Callers set errorType, an optional message and onOkAction before calling showDialog, because
 * onCreateDialog reads these fields when it builds the dialog. The custom message is used only by
 * the two generic error types. Pressing the button runs onOkAction and then dismisses the dialog.
 */
package com.dorbeno.app.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.dorbeno.app.R

class ErrorDialog : BaseDialog() {
    private var message: String? = null
    var onOkAction: (() -> Unit)? = null
    /**
     * The JVM name keeps the property setter from clashing with the explicit
     * setErrorType(ErrorType) below, since both would otherwise compile to the same signature.
     */
    @set:JvmName("assignErrorType")
    var errorType: ErrorType = ErrorType.GENERAL_PROBLEM

    fun setErrorType(type: ErrorType) {
        errorType = type
    }

    companion object {
        enum class ErrorType {
            GENERAL_PROBLEM,
            ONE_TIME_TOKEN_INVALID,
            LOGIN_EXPIRED,
            PASSWORD_INVALID,
            LOCKED,
            OFFLINE_PROBLEM,
            OFFLINE_PROBLEM_RETRY,
            PASSWORD_IS_TOO_LONG,
            NO_BROWSER,
            OFFLINE_ON_EXPANDED_CARD
        }
    }

    /**
     * The dialog and button index are not used. The callback runs before dismiss, so it still sees
     * the fragment attached.
     */
    private fun onOkClicked(dialog: DialogInterface, buttonIndex: Int) {
        onOkAction?.invoke()
        dismiss()
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun showDialog(manager: FragmentManager) {
        // The fragment tag is the enum constant's name, for example "LOCKED", so dialogs of
        // different types get different tags.
        show(manager, errorType.toString())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // There is no parent because the view is handed to the dialog builder, which attaches it
        // itself.
        val contentView = layoutInflater.inflate(R.layout.dialog_error, null)
        val title: String
        // Branches that don't reassign this keep the OK label. Only OFFLINE_PROBLEM_RETRY switches
        // it to the retry text, while the click still runs the same onOkAction.
        var buttonText = getString(R.string.generic__action__ok)
        // The when covers every enum constant, so the val title is definitely assigned before the
        // builder uses it.
        when (errorType) {
            ErrorType.GENERAL_PROBLEM, ErrorType.ONE_TIME_TOKEN_INVALID -> {
                title = getString(R.string.generic__error__title__generic_error)

                // Falls back to the generic message when no custom one was set
                contentView.findViewById<TextView>(R.id.message).text = message.takeIf { !it.isNullOrEmpty() }
                    ?: getString(R.string.generic__error__message__generic_error)
            }

            ErrorType.LOGIN_EXPIRED -> {
                title = getString(R.string.generic__alert__title__please_relogin)
                contentView.findViewById<TextView>(R.id.message).setText(R.string.generic__alert__message__please_relogin)
                buttonText = getString(R.string.generic__action__ok)
            }

            ErrorType.PASSWORD_INVALID -> {
                title = getString(R.string.generic__error__title__generic_error)
                contentView.findViewById<TextView>(R.id.message).setText(R.string.generic__alert__message__password_does_not_meet_requirements)
                buttonText = getString(R.string.generic__action__ok)
            }

            ErrorType.LOCKED -> {
                title = getString(R.string.login__error__title__user_locked_after_invalid_login)
                contentView.findViewById<TextView>(R.id.message).setText(R.string.login__error__message__user_locked_after_invalid_login)
                buttonText = getString(R.string.generic__action__ok)
            }

            ErrorType.OFFLINE_PROBLEM -> {
                title = getString(R.string.generic__alert__title__offline_mode)
                contentView.findViewById<TextView>(R.id.message).setText(R.string.generic__alert__message__offline_mode)
            }

            ErrorType.OFFLINE_PROBLEM_RETRY -> {
                title = getString(R.string.generic__alert__title__offline_mode)
                contentView.findViewById<TextView>(R.id.message).setText(R.string.generic__alert__message__offline_mode)
                buttonText = getString(R.string.generic__action__retry)
            }

            ErrorType.PASSWORD_IS_TOO_LONG -> {
                title = getString(R.string.generic__error__title__generic_error)
                contentView.findViewById<TextView>(R.id.message).setText(R.string.generic__alert__message__password_is_too_long)
            }

            ErrorType.NO_BROWSER -> {
                title = getString(R.string.generic__alert__title__you_don_t_have_a_browser)
                contentView.findViewById<TextView>(R.id.message).setText(R.string.generic__alert__message__you_don_t_have_a_browser)
            }

            ErrorType.OFFLINE_ON_EXPANDED_CARD -> {
                title = getString(R.string.network__alert__title__offline_on_activity)
                contentView.findViewById<TextView>(R.id.message).setText(R.string.network__alert__message__offline_on_activity)
            }
        }

        // The primary button is the only button configured. Its listener routes through
        // onOkClicked, so the callback and the dismiss happen together.
        return KaiaDialog.Builder(requireContext())
            .apply {
                setTitle(title)
                setTitleImage(R.drawable.dialog_alert_icon, null)
                setContentView(contentView)
                setPrimaryButton(
                    KaiaDialog.ButtonParams(
                        enabled = true,
                        text = buttonText,
                        visible = true,
                        clickListener = { dialog, which -> onOkClicked(dialog, which) }
                    )
                )
            }
            .build()
    }
}
