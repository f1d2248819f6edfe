/*
 * Hosts a WebView scheduling page for the user's coach and routes its events through
 * CoachScheduleViewModel. onCreate sets up the toolbar, then the WebView client, then the view
 * model, so the client is in place before init emits the page HTML. Link taps in the page go to
 * the view model's handleUrl, and its LiveData outputs drive loading the HTML, showing the booking
 * dialog, opening coach selection or showing an error. Back presses step back through the WebView
 * history first, and only at the first page ask the user to confirm leaving through a prompt kept
 * in leaveDialog.
 */
package com.dorbeno.app.view.main.coach.schedule

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.coach.dialog.CoachBookingDialog
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Coach
import com.dorbeno.app.model.User
import com.dorbeno.app.usecase.coach.CoachScheduleUseCaseImpl
import com.dorbeno.app.usecase.coach.CoachUseCaseImpl
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.main.coach.selection.CoachSelectionActivity
import kotlinx.android.synthetic.main.activity_coach_schedule.*
import com.dorbeno.app.view.main.applyStatusBar
import com.dorbeno.app.view.main.instance

class CoachScheduleActivity : CustomActivity(), CoachBookingDialog.CoachBookingListener {

    // Uses the given creator when present, otherwise instantiates the requested class reflectively
    class ViewModelFactory(private val creator: (() -> CoachScheduleViewModel)?) :
        ViewModelProvider.Factory {
        /**
         * When creator is given, its result is returned whatever modelClass asks for, so the
         * unchecked cast holds only when modelClass is CoachScheduleViewModel or one of its
         * supertypes.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel = creator?.invoke() ?: modelClass.newInstance()
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }

    /**
     * Called by CoachBookingDialog through its listener interface and forwarded to the view
     * model's requestClose.
     */
    override fun onBookingRequested() {
        viewModel.requestClose()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CoachScheduleActivity::class.java)
        }
    }

    private lateinit var viewModel: CoachScheduleViewModel

    private var leaveDialog: PromptDialogFragment? = null

    override val trackingName: String
        get() = "coach.scheduling"

    private fun finishWithOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun openCoachSelection(coaches: List<Coach>) {
        // Request code 11 is matched in onActivityResult, which passes the selection screen's
        // result on as this activity's result; dismissDialog also closes any open leave prompt.
        startActivityForResult(CoachSelectionActivity.newIntent(this, coaches), 11)
        dismissDialog()
    }

    private fun setUpToolbar() {
        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.generic_arrow_back)
        enableHomeButton()
    }

    private fun setUpViewModel() {
        viewModel = getViewModel(
            CoachScheduleViewModel::class.java,
            ViewModelFactory {
                CoachScheduleViewModel(CoachUseCaseImpl(), CoachScheduleUseCaseImpl(GlobalContext.instance.kaiaApi))
            }
        )
        // Each observer is bound to this activity's lifecycle; html, bookingData and closeEvent
        // are single-event LiveData in the view model.
        viewModel.html.observe(this, ::loadHtml)
        viewModel.bookingData.observe(this, ::showBookingDialog)
        viewModel.loading.observe(this, ::setLoadingState)
        viewModel.coaches.observe(this, ::openCoachSelection)
        viewModel.error.observe(this, ::showError)
        viewModel.closeEvent.observe(this) { finishWithOk() }
        // A null user, profile or coach passes null here; init then reports the missing calendar
        // id through error, and showError's callback finishes the activity.
        val coach = (GlobalContext.instance.userLiveData.value as User?)?.profile?.coach
        viewModel.setCoach(coach)
        // init must follow setCoach, since it reads the stored coach once to build the page.
        viewModel.init()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @TargetApi(24)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The view model decides whether the WebView skips loading the URL; a null request
                // falls back to the default handling.
                return request?.let {
                    viewModel.handleUrl(it.url)
                } ?: super.shouldOverrideUrlLoading(view, request)
            }

            // String-based callback for older platforms; the URL is parsed so both callbacks share
            // handleUrl.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return url?.let {
                    val uri = Uri.parse(it)
                    viewModel.handleUrl(uri)
                } ?: super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    private fun setLoadingState(loading: Boolean) {
        // Loading state is only shown on the leave prompt and is dropped when no prompt has been
        // created.
        leaveDialog?.setLoading(loading)
    }

    private fun loadHtml(html: String) {
        // No base URL is given, so the page is loaded purely from the HTML string the view model
        // built.
        webView.loadDataWithBaseURL(null, html, "text/html", Charsets.UTF_8.name(), null)
    }

    private fun showError(error: String?) {
        // Closes any leave prompt first so the error dialog is not stacked under it; finishing
        // happens in the error dialog's callback.
        dismissDialog()
        showDefaultError(error) { finish() }
    }

    private fun showBookingDialog(bookingData: CoachBookingData) {
        // Any open leave prompt is closed before the booking dialog appears; the dialog's callback
        // finishes the activity.
        dismissDialog()
        val dialog = CoachBookingDialog.newInstance(bookingData) {
            finish()
        }
        dialog.show(supportFragmentManager, CoachBookingDialog::class.java.name)
    }

    private fun dismissDialog() {
        leaveDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the coach selection request is handled; its result code, including a cancel,
        // becomes this activity's result before finishing.
        if (requestCode == 11) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView history, so leaving is only offered once the first page is
        // reached.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            PromptDialogFragment().apply {
                setTitle(this@CoachScheduleActivity.getString(R.string.coach__alert__title__leave_scheduling))
                setShowCloseButton(true)
                setCloseClickListener {
                    dismissDialog()
                }
                setMessage(this@CoachScheduleActivity.getString(R.string.coach__alert__message__leave_scheduling))
                setPrimaryButton(this@CoachScheduleActivity.getString(R.string.generic__action__stay), R.color.generic_button_text_color) { _, _ ->
                    dismissDialog()
                }
                setSecondaryButton(this@CoachScheduleActivity.getString(R.string.coach__action__leave_coach_scheduling), R.color.kaiaRedHighlight) { _, _ ->
                    dismissDialog()
                    finish()
                }
                addToManager(supportFragmentManager)
                // Kept so dismissDialog and setLoadingState can reach the prompt later; each back
                // press at the first page replaces this reference with a new prompt.
                leaveDialog = this
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_schedule)
        setUpToolbar()
        setUpWebView()
        setUpViewModel()
    }
}
