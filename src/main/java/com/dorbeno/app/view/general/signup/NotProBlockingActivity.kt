/*
 * Shows a screen that blocks accounts without an active subscription, with back navigation turned
 * off. onCreate sets up the toolbar, then the click handlers, then the view model. The handlers
 * read viewModel only when a button is tapped, so it is assigned by then. The view model's events
 * choose the title and message. Its loading flag drives the unlock button, and the token it emits
 * opens the login URL in a custom tab.
 */
package com.dorbeno.app.view.general.signup

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.usecase.OneTimeTokenUseCaseImpl
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.dialogs.ErrorDialog

class NotProBlockingActivity : CustomActivity() {

    /**
     * Use createIntent to pass IS_NEW_USER. If the extra is missing it reads as false, which makes
     * init act on the expired-subscription event.
     */
    companion object Launcher {

        private const val IS_NEW_USER = "IS_NEW_USER"

        fun createIntent(context: Context, isNewUser: Boolean): Intent {
            return Intent(context, NotProBlockingActivity::class.java)
                .apply { putExtra(IS_NEW_USER, isNewUser) }
        }
    }

    private lateinit var viewModel: NotProBlockingViewModel

    override fun onBackPressed() {
        // Back navigation is disabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_not_pro_blocking_activity)

        setUpToolbar()
        setUpClickListeners()
        setUpViewModel()
    }

    private fun setUpToolbar() {
        //bind toolbar
        applyStatusBarColorResource(R.color.kaiaWhite)
        setUpNavigationBar()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    private fun setUpClickListeners() {
        findViewById<ProgressButton>(R.id.unlockButton).setOnClickListener(this::handleUnlockClick)
        findViewById<TextView>(R.id.signOutButton).setOnClickListener(this::handleContactSupportClick)
    }

    private fun handleUnlockClick(view: View) = viewModel.unlockClicked()

    private fun handleContactSupportClick(view: View) = viewModel.signOut()

    private fun setUpViewModel() {
        // The lambda builds the view model together with its token use case, made from
        // GlobalContext's API client and GlobalContext itself.
        viewModel = getViewModel(
            NotProBlockingViewModel::class.java,
            NotProBlockingViewModelFactory {
                val globalContext = GlobalContext
                NotProBlockingViewModel(OneTimeTokenUseCaseImpl(globalContext.kaiaApi, globalContext))
            }
        )

        // These observers are attached before setNewUser and init run, so any event those calls
        // raise reaches this screen.
        viewModel.noSubscriptionEvent.observe(this) { showNoSubscriptionMessage() }
        viewModel.expiredSubscriptionEvent.observe(this) { showExpiredSubscriptionMessage() }
        // errorMessage carries the one-time token, which may be null. It becomes part of the login
        // URL opened in the browser.
        viewModel.errorMessage.observe(this) { openBrowser(it) }

        viewModel.loadingState.observe(this) { showLoading(it) }

        // If the intent or the extra is missing, this falls back to false.
        viewModel.setNewUser(intent?.getBooleanExtra(IS_NEW_USER, false) ?: false)

        viewModel.init()
    }

    private fun showNoSubscriptionMessage() {
        supportActionBar?.title = getString(R.string.subscription__label__no_subscription_contact_support_title)
        findViewById<TextView>(R.id.messageText).text = getString(R.string.subscription__label__no_subscription_contact_support_message)
    }

    private fun showExpiredSubscriptionMessage() {
        supportActionBar?.title = getString(R.string.subscription__label__expired_subscription_contact_support_title)
        findViewById<TextView>(R.id.messageText).text = getString(R.string.subscription__label__expired_subscription_contact_support_message)
    }

    private fun showLoading(loading: Boolean) {
        findViewById<ProgressButton>(R.id.unlockButton).loading = loading
    }

    /**
     * If no app can handle the custom-tabs intent, startActivity throws ActivityNotFoundException.
     * A NO_BROWSER error dialog is then shown instead of crashing.
     */
    private fun openBrowser(token: String?) {
        try {
            startActivity(Utils.createCustomTabsIntent(this, environmentRepository.buildLoginUrl(token)))
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().apply {
                setErrorType(ErrorDialog.Companion.ErrorType.NO_BROWSER)
                showDialog(supportFragmentManager)
            }
        }
    }
}
