/*
 * Runs the account-deletion screen: a password field and a submit button send their events to
 * DeleteAccountViewModel, and the view model's LiveData outputs set the button state, the loading
 * indicator, scrolling, an error line and the field lock. onCreate inflates the layout, styles the
 * bars and wires the view listeners. It then builds the view model through ViewModelFactory with a
 * DeleteUserCaseImpl over the shared API service and subscribes to its outputs. The activity's
 * only state is the view model reference; the view model decides validity, progress and errors.
 */
package com.dorbeno.app.view.main.managedata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.signin.SignInViewModel.TopError
import kotlinx.android.synthetic.main.activity_delete_account.*
import com.dorbeno.app.view.main.inputType
import com.dorbeno.app.view.main.imeOptions
import com.dorbeno.app.view.main.setHint
import com.dorbeno.app.view.main.setEditorActionListener
import com.dorbeno.app.view.main.addTextListener
import com.dorbeno.app.view.main.setFocusListener
import com.dorbeno.app.view.main.configureActionBar
import com.dorbeno.app.view.main.applyNavigationBarColorResource
import com.dorbeno.app.view.main.instance
import com.dorbeno.app.view.main.setLoading

class DeleteAccountActivity : CustomActivity() {

    /**
     * Assigned in setUpViewModel; the listeners set in setUpViews read it only when they fire.
     */
    private lateinit var viewModel: DeleteAccountViewModel

    private fun setUpViews() {
        passwordField.setHint(resources.getString(R.string.settings__manage_data__label__delete_account_password_placeholder))
        passwordField.inputType = CustomTextField.TextType.PASSWORD

        passwordField.imeOptions = EditorInfo.IME_ACTION_DONE
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Pressing Done on the keyboard submits the same way as the button and then hides the
        // keyboard. Returning true marks the action as handled; any other action returns false and
        // gets the default handling.
        passwordField.setEditorActionListener { actionId ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.deleteAccount(passwordField.text)
                imm.hideSoftInputFromWindow(passwordField.windowToken, 0)
                true
            } else {
                false
            }
        }
        // Every edit is forwarded so the view model can clear errors and recompute whether submit
        // is enabled. Focus changes carry the current text so that losing focus can validate it.
        passwordField.addTextListener { text -> viewModel.onPasswordChanged(text) }
        passwordField.setFocusListener { hasFocus ->
            viewModel.onPasswordFocusChanged(hasFocus, passwordField.text)
        }

        submitButton.setOnClickListener {
            viewModel.deleteAccount(passwordField.text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        setUpToolbar()
        setUpViews()
        setUpViewModel()
    }

    private fun setUpToolbar() {
        applyStatusBarColorResource(R.color.kaiaWhite)
        configureActionBar(
            backText = getString(R.string.settings__manage_data__label__delete_account)
        )
        applyNavigationBarColorResource(R.color.kaiaWhite)
    }

    private fun setUpViewModel() {
        // The factory lambda supplies the checker that the view model's constructor requires, here
        // DeleteUserCaseImpl over the global API service.
        viewModel = getViewModel(
            DeleteAccountViewModel::class.java,
            ViewModelFactory { DeleteAccountViewModel(DeleteUserCaseImpl(GlobalContext.instance.kaiaApi)) })
        viewModel.submitEnabled.observe(this) { submitEnabled ->
            setSubmitButtonEnabled(submitEnabled)
        }
        viewModel.loading.observe(this) { loading ->
            showSubmitLoading(loading)
        }
        viewModel.scrollToTopEvent.observe(this) {
            scrollToTop()
        }
        viewModel.scrollToPasswordEvent.observe(this) {
            scrollToPasswordField()
        }
        viewModel.topError.observe(this) { showTopError(it) }
        // The view model sets passwordLocked to true for the span of a request, so the field is
        // disabled while the password is being checked.
        viewModel.passwordLocked.observe(this) { locked -> setPasswordFieldLocked(locked) }
    }

    private fun setPasswordFieldLocked(locked: Boolean) {
        passwordField.isEnabled = !locked
    }

    private fun scrollToPasswordField() {
        // post queues the scroll on the view's message queue, so it runs after the current work
        // and uses the field's laid-out top position.
        scrollView.post { scrollView.smoothScrollTo(0, passwordField.top) }
    }

    private fun scrollToTop() {
        scrollView.post { scrollView.smoothScrollTo(0, 0) }
    }

    private fun setSubmitButtonEnabled(enabled: Boolean) {
        submitButton.isEnabled = enabled
    }

    private fun showSubmitLoading(loading: Boolean) {
        submitButton.setLoading(loading)
    }

    /**
     * TopError.NONE maps to no text and hides the line. INVISIBLE rather than GONE keeps the
     * line's space, so the layout does not shift when an error appears.
     */
    private fun showTopError(error: TopError) {
        val errorMessage = when (error) {
            TopError.PASSWORD_EMPTY -> getString(R.string.login__error__password_is_empty)
            TopError.ERROR_INVALID -> getString(R.string.generic__error__message__enter_valid_email)
            TopError.WRONG_CREDENTIAL -> getString(R.string.generic__error__message__wrong_credentials)
            TopError.NONE -> null
        }
        this.error.text = errorMessage

        if (error == TopError.NONE) {
            this.error.visibility = View.INVISIBLE
        } else {
            this.error.visibility = View.VISIBLE
        }
    }

    /**
     * modelClass is ignored: the creator's result, or a reflective DeleteAccountViewModel when
     * creator is null, is cast to T unchecked.
     */
    class ViewModelFactory(private val creator: (() -> ViewModel)?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (creator?.invoke() ?: DeleteAccountViewModel::class.java.newInstance()) as T
        }
    }

    companion object {

        /**
         * With clearTask true, the activity starts in a new task after the existing task is
         * cleared. The default leaves the intent flags untouched.
         */
        fun createIntent(clearTask: Boolean = false, context: Context): Intent {
            return Intent(context, DeleteAccountActivity::class.java).apply {
                if (clearTask) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
        }
    }
}
