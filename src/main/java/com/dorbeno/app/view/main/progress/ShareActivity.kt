/*
 * Screen that lets the user share an invitation text. It builds its ShareViewModel through a
 * factory and observes four outputs: loading drives the share button's spinner and back handling,
 * shareText opens the system chooser, dismissEvent finishes the screen, and deepLinkEvent restarts
 * through SplashActivity. At creation it resolves an optional ShareDeepLink and passes it, with
 * whether this activity is the task root, to the view model. A tap on the share button tracks an
 * event and then asks the view model to request the share.
 */
package com.dorbeno.app.view.main.progress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.usecase.ShareKaiaUseCaseImpl
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.isNotTrue
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.general.deeplink.DeepLinkFactory
import com.dorbeno.app.view.general.deeplink.ShareDeepLink
import com.dorbeno.app.view.general.splash.SplashActivity
import com.dorbeno.app.view.main.instance
import com.dorbeno.app.view.main.applyStatusBar
import com.dorbeno.app.view.main.setLoading

class ShareActivity : CustomActivity() {

    companion object {

        private const val EXTRA_DEEP_LINK = "DEEP_LINK"

        fun createIntent(context: Context, link: ShareDeepLink? = null): Intent {
            val intent = Intent(context, ShareActivity::class.java)
            // A null link is still stored. Reading it back then yields null, so onCreate falls
            // back to parsing the intent.
            intent.putExtra(EXTRA_DEEP_LINK, link)
            return intent
        }
    }

    private lateinit var viewModel: ShareViewModel
    override val trackingName: String = "settings.share"

    // Back navigation is blocked while the share request is loading
    override fun onBackPressed() {
        if (viewModel.loading.value.isNotTrue()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)

        viewModel = getViewModel(
            ShareViewModel::class.java,
            ShareViewModelFactory {
                // The lambda builds the view model with a use case tied to this activity and the
                // global API client.
                ShareViewModel(ShareKaiaUseCaseImpl(this, GlobalContext.instance.kaiaApi))
            }
        )

        viewModel.loading.observe(this, ::setButtonLoading)
        viewModel.shareText.observe(this, ::shareText)
        viewModel.dismissEvent.observe(this) { finishActivity() }
        viewModel.deepLinkEvent.observe(this, ::openDeepLink)

        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setUpNavigationBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setUpActionBar()

        findViewById<ProgressButton>(ResourceIds.shareButton).setOnClickListener(::onShareClicked)

        // An explicit extra takes precedence. Otherwise the launch intent is parsed, and any link
        // that is not a ShareDeepLink becomes null through the safe cast.
        val deepLink = intent.getParcelableExtra<ShareDeepLink>(EXTRA_DEEP_LINK)
            ?: DeepLinkFactory.parse(intent) as? ShareDeepLink
        // isTaskRoot tells the view model whether nothing else lies below this screen in its task.
        viewModel.handleDeepLink(deepLink, isTaskRoot)
    }

    private fun finishActivity() {
        finish()
    }

    private fun onShareClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        Events.instance.trackNativeShareOpened()
        viewModel.requestShare()
    }

    private fun openDeepLink(link: ShareDeepLink) {
        // Links are not handled here. They go through a fresh SplashActivity start instead.
        startActivity(SplashActivity.createIntent(this, link))
    }

    private fun setButtonLoading(loading: Boolean) {
        findViewById<ProgressButton>(ResourceIds.shareButton).setLoading(loading)
    }

    private fun shareText(text: String) {
        // A plain-text ACTION_SEND is wrapped in a chooser, so the user picks the receiving app.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, resources.getString(R.string.referral__action__invite_someone_to_kaia))
        startActivity(shareIntent)
    }

    /**
     * With a null creator, the factory falls back to reflective newInstance, which needs a
     * no-argument ShareViewModel constructor. The unchecked cast assumes the requested class is
     * ShareViewModel.
     */
    class ShareViewModelFactory(private val creator: (() -> ShareViewModel)?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (creator?.invoke() ?: ShareViewModel::class.java.newInstance()) as T
    }

}
