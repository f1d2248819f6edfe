/*
 * Runs the sign-in screen: the activity renders a form, passes typing, focus and clicks to
 * SignInViewModel, and turns the view model's observable outputs into field errors, scrolling,
 * dialogs and navigation. onCreate sets the layout and window, then builds the view model and its
 * observers, then sets up the views. The view-setup listeners call the view model, so it must
 * exist first. Email can arrive three ways: an intent extra, text typed into the field, and the
 * result returned by ForgotPasswordActivity. Each of these is sent to the view model.
 */
package com.dorbeno.app.view.general.signin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dorbeno.app.R
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.Availability
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.usecase.CheckupExpandedUseCase
import com.dorbeno.app.usecase.CheckupUseCaseImpl
import com.dorbeno.app.usecase.EmailDeepLinkParams
import com.dorbeno.app.usecase.PostSignInUseCaseImpl
import com.dorbeno.app.usecase.SignInUseCaseImpl
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.signin.SignInViewModel.TopError
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireActivity
import kotlinx.android.synthetic.main.activity_sign_in.*
import java.util.Locale
import javax.inject.Inject

class SignInActivity : SignInBaseActivity() {
    
    override val trackingName: String? = "signin"
    /**
     * Injected collaborators are lateinit, so reading them before injection throws. setUpViewModel
     * reads all three to build the use cases.
     */
    @Inject
    lateinit var userUpdateUseCase: UserSessionManager
    @Inject
    lateinit var checkupExpandedUseCase: CheckupExpandedUseCase
    @Inject
    lateinit var euUseCase: Availability

    /**
     * Assigned only in setUpViewModel. Every listener in setUpViews calls it, so the order of
     * calls in onCreate must stay as it is.
     */
    private lateinit var viewModel: SignInViewModel

    companion object {
        private const val EXTRA_EMAIL = "EMAIL"
        /**
         * Request code given to startActivityForResult in openForgotPassword and matched again in
         * onActivityResult.
         */
        private const val FORGOT_PASSWORD_RESULT_CODE = 2
        /**
         * One tag used both to show the unconfirmed-email dialog and to find it again later to
         * close it.
         */
        private const val EMAIL_NOT_CONFIRMED_DIALOG_TAG = "EMAIL_NOT_CONFIRMED_DIALOG"

        /**
         * The email may be null; onCreate reads it back with getStringExtra. With clearTask set,
         * CLEAR_TASK together with NEW_TASK makes this screen the root of a fresh task, removing
         * the activities that were already on it.
         */
        fun createIntent(context: Context, email: String? = null, clearTask: Boolean = false): Intent {
            val intent = Intent(context, SignInActivity::class.java)
            intent.putExtra(EXTRA_EMAIL, email)
            if (clearTask)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        configureWindow()
        setUpViewModel()
        setUpViews()
    }

    /**
     * resultCode is not checked, so a cancelled ForgotPasswordActivity also lands here. If data is
     * null, a null email is passed on. The email field then takes focus either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FORGOT_PASSWORD_RESULT_CODE) {
            viewModel.onEmailTextInput(data?.getStringExtra("email"))
            emailTextField.requestInputFocus()
        }
    }

    private fun configureWindow() {
        applyStatusBarColorResource(R.color.kaiaWhite)
        setUpActionBar(sequence = getString(R.string.login__label__login_to_kaia))
        setUpNavigationBarWithColorResource(R.color.kaiaWhite)
    }

    private fun setUpViewModel() {
        // The factory's initializer builds the view model from two use cases and the region check.
        // The sign-in use case gets this activity as one of its arguments.
        viewModel = getViewModel(SignInViewModel::class.java, viewModelFactory { initializer { SignInViewModel(
            SignInUseCaseImpl(
                userUpdateUseCase, GlobalContext.kaiaApi, this@SignInActivity, GlobalContext, AppPreferences,
            ),
            PostSignInUseCaseImpl(CheckupUseCaseImpl(GlobalContext.kaiaApi), checkupExpandedUseCase),
            euUseCase,
        ) } })
        with(viewModel) {
            // Each observer uses the activity as its lifecycle owner, so updates reach the views
            // only while the activity is active.
            canSignIn.observe(this@SignInActivity) { signInAvailable ->
                signInButton.isEnabled = signInAvailable
            }
            // When canResend is true, eu_group is shown and virgin_pulse_group is hidden; when it
            // is false, the reverse happens.
            canResend.observe(this@SignInActivity) { emailNotVerified ->
                virgin_pulse_group.visibility = if (!emailNotVerified) View.VISIBLE else View.GONE
                eu_group.visibility = if (emailNotVerified) View.VISIBLE else View.GONE
            }
            emailInvalid.observe(this@SignInActivity) { showError -> setEmailFieldError(showError) }
            // Triggered by the view model after loginButton calls dismissError, so that button
            // ends up opening the help-center page.
            dismissErrorEvent.observe(this@SignInActivity) { openHelpCenter() }
            passwordEmpty.observe(this@SignInActivity) { isPasswordEmpty -> setPasswordFieldError(isPasswordEmpty) }
            topError.observe(this@SignInActivity) { topErrorEnum -> showTopError(topErrorEnum) }
            loading.observe(this@SignInActivity) { isLoading -> setFormLoading(isLoading) }
            emailInvalidEvent.observe(this@SignInActivity) {
                // Posting defers the scroll until after the pending layout pass, so the field's
                // top is already measured.
                scrollView.post {
                    scrollView.smoothScrollTo(0, emailTextField.top)
                }
            }
            unverifiedEvent.observe(this@SignInActivity) { showAccountLockedDialog() }
            signUpEvent.observe(this@SignInActivity) { openExternalLink() }
            // The emitted params supply the extra, the email and the deep link that the
            // questionnaire intent needs.
            errorMessage.observe(this@SignInActivity) { params -> openCheckupQuestionnaire(params) }
            unconfirmedEmail.observe(this@SignInActivity) { email -> showEmailNotConfirmedDialog(email) }
            resendEvent.observe(this@SignInActivity) { dismissEmailNotConfirmedDialog() }
            resendSucceededEvent.observe(this@SignInActivity) { showResendSuccessDialog() }
            signedInEvent.observe(this@SignInActivity) { navigateToMain() }
            // This event scrolls to the password field, not the email field. passwordErrorEvent
            // below scrolls back to the very top.
            emailErrorEvent.observe(this@SignInActivity) {
                scrollView.post {
                    scrollView.smoothScrollTo(0, passwordTextField.top)
                }
            }
            passwordErrorEvent.observe(this@SignInActivity) {
                scrollView.post {
                    scrollView.smoothScrollTo(0, 0)
                }
            }
            // Opens ForgotPasswordActivity with whatever email the view model emits after
            // forgotPasswordButton is pressed.
            emailErrorText.observe(this@SignInActivity) { email -> openForgotPassword(email) }
            emailText.observe(this@SignInActivity) { email -> emailTextField.text = email }

        }
        // Seeds the view model with the email from createIntent; this may be null.
        viewModel.onEmailTextChanged(intent?.getStringExtra(EXTRA_EMAIL))
    }

    private fun setUpViews() {
        with(emailTextField) {
            hint = resources.getString(R.string.generic__placeholder__email)
            setInputType(CustomTextField.TextType.EMAIL)
            setImeOptions(EditorInfo.IME_ACTION_NEXT)
            // Typing goes to onEmailChanged, which is a separate entry point from
            // onEmailTextChanged used for the intent extra.
            addTextListener { _, s -> viewModel.onEmailChanged(s) }
            setFocusListener { _, hasFocus ->
                viewModel.onEmailFocusChanged(hasFocus, emailTextField.text)
            }
        }
        with(passwordTextField) {
            hint = resources.getString(R.string.generic__placeholder__password)
            setInputType(CustomTextField.TextType.PASSWORD)
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            // DONE submits the form and consumes the action by returning true. Any other action
            // returns false, so the default handling runs.
            setEditorActionListener { _, action ->
                if (action == EditorInfo.IME_ACTION_DONE) {
                    attemptSignIn()
                    return@setEditorActionListener true
                }
                return@setEditorActionListener false
            }
            addTextListener { _, s -> viewModel.onPasswordChanged(s) }
            setFocusListener { _, hasFocus ->
                viewModel.onPasswordFocusChanged(hasFocus, passwordTextField.text)
            }
        }
        with(loginButton) {
            setOnClickListener { viewModel.dismissError() }
        }
        with(signInButton) {
            setOnClickListener { attemptSignIn() }
        }
        with(forgotPasswordButton) {
            // Sends the current field text to the view model rather than opening the screen
            // directly. Navigation follows through the emailErrorText observer.
            setOnClickListener { viewModel.onEmailTextSet(emailTextField.text) }
        }
        with(createAccountButton) {
            setOnClickListener { viewModel.onSignUpClicked() }
        }
        loadInitialData()
    }

    private fun setEmailFieldError(showError: Boolean) { emailTextField.showingError = showError }
    private fun setPasswordFieldError(showError: Boolean) { passwordTextField.showingError = showError }

    /**
     * Maps each TopError to a message. For NONE the text becomes null and the view turns INVISIBLE
     * rather than GONE, so the space in the layout stays reserved.
     */
    private fun showTopError(topError: TopError) {
        val errorMessage: String? = when (topError) {
            TopError.ERROR_INVALID -> getString(R.string.generic__error__message__enter_valid_email)
            TopError.WRONG_CREDENTIAL -> getString(R.string.generic__error__message__wrong_credentials)
            TopError.PASSWORD_EMPTY -> getString(R.string.login__error__password_is_empty)
            TopError.NONE -> null
        }
        error.text = errorMessage
        error.visibility = if (topError != TopError.NONE) View.VISIBLE else View.INVISIBLE
    }

    /**
     * During loading, signInButton shows its loading state while the other inputs and the
     * stay-logged-in checkbox are disabled. Once loading is false, all of them are enabled again.
     */
    private fun setFormLoading(isLoading: Boolean) {
        signInButton.loading = isLoading
        loginButton.isEnabled = !isLoading
        emailTextField.isEnabled = !isLoading
        passwordTextField.isEnabled = !isLoading
        forgotPasswordButton.isEnabled = !isLoading
        euStayLoggedCheckbox.isEnabled = !isLoading
    }

    private fun showAccountLockedDialog() {
        val errorDialog = ErrorDialog()
        errorDialog.setErrorType(ErrorDialog.Companion.ErrorType.LOCKED)
        errorDialog.showDialog(supportFragmentManager)
    }

    /**
     * Builds the URL from the device's language code, for example "en", and opens it in a custom
     * tab. If no activity can handle the intent, a NO_BROWSER error dialog is shown instead.
     */
    private fun openHelpCenter() {
        try {
            with(Utils) {
                val url = environmentRepository.buildStayLoggedInRisksUrl(Locale.getDefault().language)
                startActivity(createCustomTabsIntent(this@SignInActivity, url))
            }
        } catch (e: ActivityNotFoundException) {
            val errorDialog = ErrorDialog()
            errorDialog.setErrorType(ErrorDialog.Companion.ErrorType.NO_BROWSER)
            errorDialog.showDialog(supportFragmentManager)
        }
    }

    /**
     * Same fallback as openHelpCenter, but for the wellness-partner login URL.
     */
    private fun openExternalLink() {
        try {
            startActivity(Utils.createCustomTabsIntent(this, environmentRepository.buildWellnessPartnerLoginUrl()))
        } catch (e: ActivityNotFoundException) {
            val errorDialog = ErrorDialog()
            errorDialog.setErrorType(ErrorDialog.Companion.ErrorType.NO_BROWSER)
            errorDialog.showDialog(supportFragmentManager)
        }
    }

    private fun navigateToMain() {
        // The login performance trace is completed before MainActivity starts, with null and true
        // as its extra arguments.
        performanceMonitoringUseCase.completeLoginTrace()
        startActivity(MainActivity.createIntent(this@SignInActivity, null, true))
    }

    private fun openCheckupQuestionnaire(params: EmailDeepLinkParams) {
        startActivity(CheckupWebQuestionnaireActivity.createIntent(
            this,
            params.extra,
            params.email,
            link = params.deepLink,
        ))
    }

    private fun showEmailNotConfirmedDialog(email: String) {
        val dialog = PromptDialogFragment()
        dialog.setDialogStyle(R.drawable.dialog_icon_error_exclamation)
        dialog.setTitle(getString(R.string.login__error__title__email_is_not_confirmed))
        dialog.setMessage(getString(R.string.login__error__message__email_is_not_confirmed))
        // Cancel only closes the dialog.
        dialog.setPrimaryButton(getString(R.string.generic__action__cancel)) { _, _ ->
            dialog.dismiss()
        }
        // Resend keeps the dialog open in its loading state. The dialog closes only once the view
        // model emits resendEvent, which calls dismissEmailNotConfirmedDialog.
        dialog.setSecondaryButton(getString(R.string.generic__action__resend)) { _, _ ->
            dialog.setLoading(true)
            viewModel.resendConfirmation(email)
        }
        dialog.show(supportFragmentManager, EMAIL_NOT_CONFIRMED_DIALOG_TAG)
    }

    private fun dismissEmailNotConfirmedDialog() {
        // The lookup uses the shared tag. If the fragment is missing or is not a DialogFragment,
        // the safe casts make this a no-op.
        val fragment = supportFragmentManager.findFragmentByTag(EMAIL_NOT_CONFIRMED_DIALOG_TAG)
        val dialog = (fragment as? DialogFragment)?.dialog
        dialog?.dismiss()
    }

    private fun showResendSuccessDialog() {
        val successDialog = PromptDialogFragment()
        successDialog.setDialogStyle(R.drawable.dialog_icon_neutral)
        successDialog.setTitle(getString(R.string.login__alert__title__confirmation_email_is_sent))
        successDialog.setMessage(getString(R.string.login__alert__message__confirmation_email_is_sent))
        successDialog.setPrimaryButton(getString(R.string.generic__action__close)) { _, _ ->
            successDialog.dismiss()
        }
        successDialog.addToManager(supportFragmentManager)
    }

    private fun openForgotPassword(email: String) {
        val intent = ForgotPasswordActivity.createIntent(this, email)
        // The chosen email comes back through onActivityResult under FORGOT_PASSWORD_RESULT_CODE.
        startActivityForResult(intent, FORGOT_PASSWORD_RESULT_CODE)
    }

    private fun attemptSignIn() {
        // In the EU region the stay-logged-in checkbox state is passed as a third argument;
        // elsewhere only email and password are sent.
        if (viewModel.isEuRegion()) {
            viewModel.signIn(
                emailTextField.text,
                passwordTextField.text,
                euStayLoggedCheckbox.isChecked,
            )
        } else {
            viewModel.signIn(
                emailTextField.text,
                passwordTextField.text,
            )
        }
    }

    private fun loadInitialData() {
        // The result comes back through the canResend observer, which switches between the two
        // view groups.
        viewModel.updateResendVisibility()
    }
}
