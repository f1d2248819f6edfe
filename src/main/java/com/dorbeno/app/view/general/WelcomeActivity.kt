/*
 * Entry screen that forwards button taps to WelcomeViewModel and reacts to its events. A URL event
 * opens a Custom Tab, and a sign-in event starts SignInActivity. In onCreate, the view model and
 * its observers are set up before any deep link from the launch intent is handled.
 * SignUpWebcheckoutDeepLink renders a checkout URL, and GoToOnboardingDeepLink takes the browse
 * path. The companion's start method builds the launch intent with an optional deep link and an
 * option to clear the task.
 */
package com.dorbeno.app.view.general

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorbeno.app.R
import com.dorbeno.app.usecase.ApiUrlUseCase
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.general.deeplink.DeepLink
import com.dorbeno.app.view.general.deeplink.GoToOnboardingDeepLink
import com.dorbeno.app.view.general.deeplink.SignUpWebcheckoutDeepLink
import com.dorbeno.app.view.general.signin.SignInActivity

open class WelcomeActivity : CustomActivity() {
    private lateinit var viewModel: WelcomeViewModel

    override val trackingName: String = "welcome"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the deep-link handling below, so the observers already exist when those
        // requests emit URL events.
        setUpViewModel()
        setUpStatusBar()
        setUpNavigationBar(ContextCompat.getColor(this, R.color.kaiaSky))
        setContentView(R.layout.activity_welcome)
        bindButtons()

        // A missing extra or any other DeepLink type falls to the else branch and does nothing.
        when (val deepLink = intent.getParcelableExtra<DeepLink?>(DEEPLINK_EXTRA)) {
            is SignUpWebcheckoutDeepLink -> viewModel.startWebCheckoutScreen(deepLink.query)
            is GoToOnboardingDeepLink -> viewModel.requestBrowse()
            else -> Unit
        }
    }

    private fun startSignInActivity() {
        startActivity(SignInActivity.createIntent(this))
    }

    private fun openUrl(url: String) {
        try {
            startActivity(Utils.createCustomTabsIntent(this, url))
        } catch (e: ActivityNotFoundException) {
            ErrorDialog()
                .apply { setErrorType(ErrorDialog.Companion.ErrorType.NO_BROWSER) }
                .showDialog(supportFragmentManager)
        }
    }

    private fun bindButtons() {
        findViewById<Button>(R.id.signInButton).setOnClickListener { viewModel.requestSignIn() }
        findViewById<Button>(R.id.browseButton).setOnClickListener { viewModel.requestBrowse() }
    }

    private fun setUpViewModel() {
        viewModel = getViewModel(
            WelcomeViewModel::class.java,
            WelcomeViewModelFactory {
                // The use case is built from the activity's environmentRepository and userUseCase.
                WelcomeViewModel(ApiUrlUseCase(environmentRepository, userUseCase))
            }
        )

        // Observers are bound to this activity's lifecycle, so events are delivered only while it
        // is active.
        viewModel.urlEvent.observe(this, ::openUrl)
        viewModel.signInEvent.observe(this) { startSignInActivity() }
    }

    class WelcomeViewModelFactory constructor(
        private val createViewModel: (() -> WelcomeViewModel)? = null
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so either branch yields a WelcomeViewModel, which is then
            // cast to T.
            val viewModel = createViewModel?.invoke() ?: WelcomeViewModel::class.java.newInstance()
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }

    companion object launcher {
        private const val DEEPLINK_EXTRA = "DEEP_LINK"

        fun start(
            context: Context,
            clearTask: Boolean = false,
            link: DeepLink? = null
        ) {
            val intent = Intent(context, WelcomeActivity::class.java)
            // Combining these flags replaces the existing task, so this screen becomes its only
            // activity.
            if (clearTask) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // A null link is stored as-is; onCreate then reads null and takes no deep-link action.
            intent.putExtra(DEEPLINK_EXTRA, link)
            context.startActivity(intent)
        }
    }
}
