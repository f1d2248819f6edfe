/*
 * Shows a web-based checkup questionnaire in a WebView and turns what the page reports into native
 * navigation and toolbar state. onCreate registers the ViewModel observers, inflates the layout,
 * sets up the toolbar, then loads a URL built from the required email and an optional token. The
 * page reports title, progress, info and back-button state through a JavaScript bridge whose
 * callbacks switch to the UI thread and forward to the ViewModel. Link clicks inside the page go
 * to viewModel.handleDeepLink. The ViewModel's LiveData events then finish the screen, open the
 * main or day-one screens, show the logout prompt, or update the toolbar and progress bar.
 */
package com.dorbeno.app.view.main.checkups

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.MobileBridgeStateInterface
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.general.ProgressBarsView
import com.dorbeno.app.view.general.deeplink.DeepLink
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.onboarding.GeneratingDayOneActivity
import kotlinx.android.synthetic.main.activity_checkup_web_questionnarie.*
import com.dorbeno.app.view.main.applyStatusBar
import com.dorbeno.app.view.main.configureActionBar

class CheckupWebQuestionnaireActivity : CustomActivity() {

    /**
     * Uses the factory from App when it supplies one; if that returns null, the activity's default
     * factory is used instead.
     */
    private val viewModel by viewModels<CheckupWebQuestionnaireViewModel>(factoryProducer = {
        (application as App).createViewModelFactory(CheckupWebQuestionnaireViewModel::class.java)
            ?: defaultViewModelProviderFactory
    })


    private fun finishWithResultOk() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The caller receives RESULT_OK here too, just as with finishWithResultOk, while the day-one
     * screen opens on top.
     */
    private fun openGeneratingDayOne(){
        startActivity(Intent(this, GeneratingDayOneActivity::class.java))
        setResult(RESULT_OK)
        finish()
    }
    private fun setUpToolbar(){
        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        configureActionBar(R.drawable.generic_close, "")
    }

    /**
     * This runs before setContentView, but LiveData only delivers to observers once the lifecycle
     * is at least STARTED, so handlers that touch views run after the layout exists.
     */
    private fun observeViewModel() = with(viewModel) {
        bindViewModel(viewModel)

        resumeEvent.observe(this@CheckupWebQuestionnaireActivity, ::handleFinishWithResult)
        skipEvent.observe(this@CheckupWebQuestionnaireActivity, ::handleFinish)
        deepLinkEvent.observe(this@CheckupWebQuestionnaireActivity, ::handleDeepLink)
        continueEvent.observe(this@CheckupWebQuestionnaireActivity, ::handleShowLogOutDialog)
        // A missing POST_SIGN_UP extra counts as false, and a missing DEEP_LINK extra passes null.
        setCompletedOnce(intent.getBooleanExtra("POST_SIGN_UP", false))
        setDeepLink( intent.getParcelableExtra("DEEP_LINK"))
        indicatorAndTitle.observe(this@CheckupWebQuestionnaireActivity, ::handleMessage)

        progressEnabledLive.observe(this@CheckupWebQuestionnaireActivity, ::handleLoadingVisibility)
        progressSegmentLive.observe(this@CheckupWebQuestionnaireActivity, ::handleProgressSegment)
        title.observe(this@CheckupWebQuestionnaireActivity, ::handleTitleChanged)
        initialEvent.observe(this@CheckupWebQuestionnaireActivity, ::handleOpenGeneratingDayOne)
    }

    private fun handleFinishWithResult(event: Unit?) = finishWithResultOk()
    private fun handleFinish(event: Unit?) = finish()
    private fun handleDeepLink(link: DeepLink?) = openMainActivity(link)
    private fun handleShowLogOutDialog(event: Unit?) {   showLogOutDialog()   }
    private fun handleMessage(pair: Pair<Int?, String?>) { showPairMessage(pair) }
    private fun handleLoadingVisibility(visible: Boolean) { setProgressVisible(visible) }
    private fun handleProgressSegment(segment: MobileBridgeStateInterface.ProgressSegment) { updateProgressBar(segment) }
    /**
     * Invalidating the menu makes onPrepareOptionsMenu run again, so the info item's visibility
     * follows the new title.
     */
    private fun handleTitleChanged(s: String?) { invalidateOptionsMenu() }
    private fun handleOpenGeneratingDayOne(event: Unit?) { openGeneratingDayOne() }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView(token: String?, email: String) {
        // JavaScript must be on for the page to reach the mobileBridge object added below.
        webview.settings.domStorageEnabled = true
        webview.settings.javaScriptEnabled = true

        webview.webViewClient = object: WebViewClient(){

            // API 24+ overload. Returning true means the app handled the URL and the WebView does
            // not load it. Returning false lets the WebView load it as usual. The ViewModel makes
            // that choice from the scheme, host, path segments and the "type" query parameter.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // With no request there is nothing to inspect, so the default WebViewClient
                // behaviour applies.
                if (request == null) return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
                return viewModel.handleDeepLink(
                    request.url.scheme,
                    request.url.host,
                    request.url.pathSegments,
                    request.url.getQueryParameter("type")
                )
            }

            // Overload used before API 24. It parses the raw URL string into the same four parts,
            // so both versions give the same result.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, url as String?)
                }
                val uri = Uri.parse(url)
                return viewModel.handleDeepLink(
                    uri.scheme,
                    uri.host,
                    uri.pathSegments,
                    uri.getQueryParameter("type")
                )
            }
        }

        // Order matters: title, progress, info and back-button callbacks, matching the
        // constructor's parameter order. The page calls them on the WebView's JavaScript thread.
        val mobileBridgeStateInterface = MobileBridgeStateInterface({
            runOnUiThread { viewModel.onTitleState(it) }
        },{
            runOnUiThread { viewModel.onProgressState(it) }
        },{
            runOnUiThread { viewModel.onInfoState(it) }
        },{
            runOnUiThread { viewModel.onBackButtonState(it) }
        })

        // The page sees this object as the JavaScript global "mobileBridge". It is added before
        // loadUrl so that it is already present on the first page load.
        webview.addJavascriptInterface(mobileBridgeStateInterface, "mobileBridge")
        webview.loadUrl(environmentRepository.getCheckupQuestionnaireUrl(email, token))
    }

    private fun showLogOutDialog(){
        val dialog = PromptDialogFragment()
        dialog.setCancelable(false)
        dialog.setMessage(resources.getString(R.string.generic__alert__title__are_you_sure_logout))
        // "Stay" only closes the prompt. The primary button closes it and then asks the ViewModel
        // to sign out.
        dialog.setSecondaryButton(resources.getString(R.string.generic__action__logout_stay), R.color.generic_button_text_color) { v, d -> dialog.dismiss() }
        dialog.setPrimaryButton(resources.getString(R.string.generic__action__logout), R.color.kaiaRedHighlight) { v, d ->
            dialog.dismiss()
            viewModel.signOut()
        }
        dialog.addToManager(supportFragmentManager)
    }

    private fun openMainActivity(link: DeepLink?) {
        startActivity(MainActivity.createIntent(this, link, true, false, true))
    }
    private fun showPairMessage(pair: Pair<Int?, String?>){
        // With an icon resource, both icon and title are set; with a null icon, only the title is
        // set. For example, (null, "Sleep") just changes the title.
        pair.first?.let {
            configureActionBar(it, pair.second)
        }?: configureActionBar(title = pair.second)
    }
    /**
     * The page reports percent as 0–100, and the bar expects a fraction. For example, 3 segments,
     * index 1 and 40 percent become animateProgress(3, 1, 0.4f).
     */
    private fun updateProgressBar(pair: MobileBridgeStateInterface.ProgressSegment) {
        progress_bar.animateProgress(
            pair.numberOfSegments,
            pair.currentSegmentIndex,
            pair.percentOfCurrentSegment.toFloat() / 100
        )
    }
    private fun setProgressVisible(visible: Boolean) {
        if(visible){
            progress_bar.visibility = View.VISIBLE
        }else{
            // GONE also frees the bar's layout space, not just hiding it.
            progress_bar.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // The WebView goes back only when the page has enabled its back button and there is
        // history to go back to. A null LiveData value counts as disabled. In every other case,
        // the ViewModel decides the next step.
        if ( viewModel.backButtonEnabled.value == true && webview.canGoBack()) webview.goBack()
        else viewModel.navigateNext()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        setContentView(R.layout.activity_checkup_web_questionnarie)
        setUpToolbar()
        val token = intent.getStringExtra("TOKEN")
        // The email is required and a missing one stops creation with an exception. A null token
        // is passed on to the URL builder.
        val email =   intent.getStringExtra("EMAIL") ?: throw IllegalArgumentException("This activity should not work without email")
        setUpWebView( token, email)
    }

    companion object {
        /**
         * The extra keys written here must match the ones read in onCreate and observeViewModel.
         */
        fun createIntent(
            context: Context,
            token: String?,
            email: String,
            postSignUp: Boolean = false,
            link: DeepLink? = null,
        ): Intent = Intent(
            context,
            CheckupWebQuestionnaireActivity::class.java
        ).apply {
            putExtra("TOKEN", token)
            putExtra("EMAIL", email)
            putExtra("POST_SIGN_UP", postSignUp)
            putExtra("DEEP_LINK", link)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.web_checkup, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean { return when (item.itemId) {
        // The toolbar's close icon uses the same logic as the hardware back button.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.info_menu -> {
            (viewModel.title.value as String?)?.let {
                val dialog = InfoDialog(it)
                dialog.showDialog(supportFragmentManager)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    } }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.info_menu)?.apply {
            // A null or blank title hides the info item; otherwise it is shown.
            isVisible = (viewModel.title.value as CharSequence?)?.isNotBlank() ?: false
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
