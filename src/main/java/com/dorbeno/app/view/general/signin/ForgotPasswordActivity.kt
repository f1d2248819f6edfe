/*
 * Screen where a user enters an email and asks for a password reset. onCreate inflates the layout,
 * then wires the text field and the button to ForgotPasswordViewModel, and then builds that view
 * model and observes its LiveData. The observers switch the message line between hint, error and
 * sent states and drive the button's enabled and loading states. The email arrives as the "email"
 * Intent extra from createIntent and is handed back under the same key as the result when the
 * screen finishes.
 */
package com.dorbeno.app.view.general.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.ResetPasswordUseCaseImpl
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.general.CustomTextField

class ForgotPasswordActivity : CustomActivity() {

    private lateinit var viewModel: ForgotPasswordViewModel
    private val screenTag = "signin.forgot_password"

    override val trackingName: String
        get() = screenTag
    override val screenName = ScreenName.ForgotPassword

    private fun setUpViewModel() {
        viewModel = getViewModel(
            viewModelClass = ForgotPasswordViewModel::class.java,
            factory = ViewModelFactory(
                viewModelCreator = {
                    ForgotPasswordViewModel(
                        resetPasswordUseCase = ResetPasswordUseCaseImpl(
                            apiRepository = GlobalContext.kaiaApi
                        )
                    )
                }
            )
        )

        // Mirrors the view model's email into the field; this is how the email passed in the
        // Intent reaches the screen after setEmail below.
        viewModel.email.observe(this) {
            findViewById<CustomTextField>(R.id.email_field).text = it
        }

        viewModel.invalidEmailEvent.observe(this) {
            showEmailError()
        }

        viewModel.resetSucceededEvent.observe(this) {
            showEmailSent()
        }

        viewModel.validEmailEvent.observe(this) {
            showPasswordHint()
        }

        // The button is enabled only while the view model reports a valid email.
        viewModel.emailValid.observe(this) {
            isValid: Boolean -> setButtonEnabled(isValid)
        }
        viewModel.loading.observe(this) {
            isLoading: Boolean -> setLoading(isLoading)
        }

        // getStringExtra yields null when the Intent carries no email extra, and setEmail receives
        // that null unchanged.
        viewModel.setEmail(intent?.getStringExtra("email"))
    }

    private fun setUpViews() {
        findViewById<CustomTextField>(R.id.email_field).hint = resources.getString(R.string.generic__placeholder__email)
        findViewById<CustomTextField>(R.id.email_field).setInputType(CustomTextField.TextType.EMAIL)
        findViewById<CustomTextField>(R.id.email_field).setImeOptions(EditorInfo.IME_ACTION_DONE)
        // These listeners read viewModel only when they fire, so setUpViewModel must run before
        // any text or editor event arrives, which the order in onCreate ensures.
        findViewById<CustomTextField>(R.id.email_field).addTextListener { _, text ->
            viewModel.onEmailChanged(text)
        }
        findViewById<CustomTextField>(R.id.email_field).requestInputFocus()
        findViewById<CustomTextField>(R.id.email_field).setEditorActionListener { _, actionId ->
            val handled = actionId == EditorInfo.IME_ACTION_DONE
            if (handled) viewModel.sendResetEmail(findViewById<CustomTextField>(R.id.email_field).text)
            handled
        }

        findViewById<ProgressButton>(R.id.button_progress).setOnClickListener {
            viewModel.sendResetEmail(findViewById<CustomTextField>(R.id.email_field).text)
        }
    }

    /**
     * Neutral state: clears the field error, shows the hint in kaiaGrey_50 and hides the sent
     * icon.
     */
    private fun showPasswordHint() {
        findViewById<CustomTextField>(R.id.email_field).showingError = false
        findViewById<TextView>(R.id.forgot_password__message).text =
            getString(R.string.forgot_password__hint__choose_password_in_email)
        findViewById<TextView>(R.id.forgot_password__message).setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.kaiaGrey_50,
                null
            )
        )
        findViewById<ImageView>(R.id.sent_icon).visibility = View.GONE
    }

    /**
     * Error state: marks the field and shows the enter-valid-email message in kaiaRedHighlight,
     * with the sent icon hidden.
     */
    private fun showEmailError() {
        findViewById<CustomTextField>(R.id.email_field).showingError = true
        findViewById<TextView>(R.id.forgot_password__message).text =
            getString(R.string.generic__error__message__enter_valid_email)
        findViewById<TextView>(R.id.forgot_password__message).setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.kaiaRedHighlight,
                null
            )
        )
        findViewById<ImageView>(R.id.sent_icon).visibility = View.GONE
    }

    /**
     * While loading, the button shows its progress state and the field stops accepting edits.
     */
    private fun setLoading(loading: Boolean) {
        findViewById<ProgressButton>(R.id.button_progress).loading = loading
        findViewById<CustomTextField>(R.id.email_field).isEnabled = !loading
    }

    /**
     * Success state: this is the only state that makes the sent icon visible.
     */
    private fun showEmailSent() {
        findViewById<CustomTextField>(R.id.email_field).showingError = false
        findViewById<TextView>(R.id.forgot_password__message).text =
            getString(R.string.forgot_password__hint__email_sent)
        findViewById<TextView>(R.id.forgot_password__message).setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.kaiaMidnight,
                null
            )
        )
        findViewById<ImageView>(R.id.sent_icon).visibility = View.VISIBLE

    }


    private fun setButtonEnabled(enabled: Boolean) {
        findViewById<ProgressButton>(R.id.button_progress).isEnabled = enabled
    }

    private fun setUpToolbar() {
        applyStatusBarColorResource(R.color.kaiaWhite)
        setUpActionBar(sequence = getString(R.string.forgot_password__label__forgot_password))
        setUpNavigationBarWithColorResource(R.color.kaiaWhite)
    }

    /**
     * Views are configured before setUpViewModel, which registers observers that look views up by
     * id, so the layout must already be set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        setUpToolbar()
        setUpViews()
        setUpViewModel()
    }

    /**
     * Each finish returns RESULT_OK with the field's current text under "email", so the caller
     * gets whatever was typed even when no reset was sent.
     */
    override fun finish() {
        val data = Intent()
        data.putExtra(
            "email",
            findViewById<CustomTextField>(R.id.email_field).text
        )
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    companion object {
        /**
         * The email placed here is read back in setUpViewModel under the same key.
         */
        fun createIntent(context: Context, email: String): Intent {
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            intent.putExtra("email", email)
            return intent
        }
    }

    /**
     * Factory with an optional creator; create casts whatever it builds to T without a check, so
     * it only suits requests for ForgotPasswordViewModel.
     */
    class ViewModelFactory(private val viewModelCreator: (() -> ForgotPasswordViewModel)?): ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // Without a creator the view model is built through its no-argument constructor
            val viewModel = viewModelCreator?.invoke() ?: ForgotPasswordViewModel::class.java.newInstance()
            return viewModel as T
        }
    }
}
