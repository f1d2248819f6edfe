/*
 * Screen that asks a user to verify through a corporate partner, showing that partner's logo and
 * texts once the view model delivers a Corporate. onCreate sets the layout and toolbar, then
 * builds the view model through ViewModelFactory and binds each emitted Corporate. From there the
 * user can open the partner app or get a self-payer prompt that leads to the signup web page.
 * Signing out is offered only while a user is present in GlobalContext.
 */
package com.dorbeno.app.view.pro

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Corporate
import com.dorbeno.app.model.User
import com.dorbeno.app.usecase.HukUseCaseImpl
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.PromptDialogFragment

class HukCorporateVerificationActivity : CustomActivity() {

    private lateinit var viewModel: HukCorporateVerificationViewModel

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, HukCorporateVerificationActivity::class.java)
        }
    }

    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory(private val creator: (() -> HukCorporateVerificationViewModel)?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return creator?.invoke() as T? ?: HukCorporateVerificationViewModel::class.java.newInstance() as T
        }
    }

    private fun setupToolbar(toolbarTitle: String) {
        setSupportActionBar(findViewById(R.id.toolbar))
        setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        val actionBar = setUpActionBar(sequence = toolbarTitle)
        // The up arrow is hidden whenever a user is signed in.
        if (actionBar != null && GlobalContext.userLiveData.value != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
        }
        setUpNavigationBar()
    }

    private fun showSelfPayerDialog() {
        val dialog = PromptDialogFragment()
        dialog.setTitle(getString(R.string.registration__label__kaia_mission_make_therapy_available_to_everyone))
        dialog.setMessage(getString(R.string.registration__label__unlock_as_self_payer_selected_provider_does_not_cover_yet))
        // The secondary button opens the signup URL in a custom tab and closes the prompt. With no
        // browser to handle the URL, an error dialog is shown instead and the prompt stays open.
        dialog.setSecondaryButton(
                getString(R.string.registration__action__unlock_kaia_as_self_payer),
                R.color.kaiaOcean,
                1) { _, _ ->
            try {
                startActivity(Utils.createCustomTabsIntent(this, environmentRepository.buildSignupUrl()))
                dialog.dismiss()
            } catch (e: ActivityNotFoundException) {
                ErrorDialog().apply {
                    setErrorType(ErrorDialog.Companion.ErrorType.NO_BROWSER)
                }.showDialog(supportFragmentManager)
            }
        }
        dialog.setPrimaryButton(
            getString(R.string.generic__action__close),
            R.color.kaiaOcean_50,
            0) { _, _ ->
            dialog.dismiss()
        }
        dialog.addToManager(supportFragmentManager)
    }

    private fun bindCorporate(corporate: Corporate) {
        ProStatusActivity.setUpPartnerImage(corporate, findViewById(R.id.partner_logo), this)
        // Each text falls back to a string resource through Utils.valueOrDefault when the
        // corporate supplies none.
        findViewById<TextView>(R.id.cover_costs_message).text =
            Utils.valueOrDefault(corporate.mightCoverCostsMessage, resources.getString(R.string.sponsor__alert__message__sponsor_might_cover_costs))
        findViewById<Button>(R.id.action_subscribe).text = Utils.valueOrDefault(corporate.subscribeAction, resources.getString(R.string.sponsor__action__resend_corporate_verification_instructions))
        findViewById<Button>(R.id.action_subscribe).setOnClickListener { openHukApp(corporate, this, it) }
        findViewById<Button>(R.id.action_self_payer).setOnClickListener { onSelfPayerClicked(this, it) }
        findViewById<Button>(R.id.action_logout).visibility = if (GlobalContext.userLiveData.value != null) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.action_logout).setOnClickListener { onLogoutClicked(this, it) }
    }

    private fun openHukApp(corporate: Corporate, context: HukCorporateVerificationActivity, view: View) {
        val subscription = (GlobalContext.userLiveData.value as User?)
                ?.subscriptions?.firstOrNull()
        // The expiry is passed on only when the user's first subscription belongs to this
        // corporate. For example, a corporateId of 7 against a corporate.id of 7 gives an extend
        // URI carrying its expiresAt, while a mismatch or a missing subscription gives a null URI.
        val expiryDate = if (subscription?.corporateId == corporate.id) subscription?.expiresAt else null
        val uri = expiryDate?.let { "partner-app://services/backtherapy/extend?expires=$expiryDate" }
        Utils.openAppOrStoreListing(context, uri, "com.example.partnerapp")
    }

    private fun onSelfPayerClicked(context: HukCorporateVerificationActivity, view: View) {
        context.showSelfPayerDialog()
    }

    private fun onLogoutClicked(context: HukCorporateVerificationActivity, view: View) {
        context.viewModel.signOut()
    }

    /**
     * Back navigation does nothing while a user is signed in.
     */
    override fun onBackPressed() {
        if (GlobalContext.userLiveData.value == null) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_huk_corporate_verification)

        val toolbarTitle = resources.getString(R.string.sponsor__label__verify_corporate)
        setupToolbar(toolbarTitle)

        // Initializing view model
        viewModel = getViewModel(HukCorporateVerificationViewModel::class.java, ViewModelFactory {
            val useCase = HukUseCaseImpl()
            HukCorporateVerificationViewModel(useCase)
        })

        // Observe dynamic data
        viewModel.corporate.observe(this) {
            bindCorporate(it)
        }
    }
}
