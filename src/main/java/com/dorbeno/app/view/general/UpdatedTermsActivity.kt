/*
 * Shows the updated privacy policy with links to the privacy and health-data terms. The screen
 * stays until the user ticks the checkbox and presses next; that calls acceptDataProtection and
 * closes the activity on success. Backing out is replaced by a logout prompt that can sign the
 * user out through GeneralViewModel, which onCreate obtains via ViewModelFactory.
 */
package com.dorbeno.app.view.general

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.utils.setClickableLinks
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.main.progress.TermsActivity
import com.dorbeno.app.view.questions.QuestionButton

class UpdatedTermsActivity : CustomActivity() {
    private lateinit var viewModel: GeneralViewModel

    class ViewModelFactory(private val provider: (() -> GeneralViewModel)?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return (provider?.invoke() ?: GeneralViewModel::class.java.newInstance()) as T
        }
    }

    /**
     * Back never simply closes the screen. The prompt either just dismisses itself or dismisses
     * and signs out.
     */
    override fun onBackPressed() {
        PromptDialogFragment().let {
            it.setMessage(getString(R.string.generic__alert__title__are_you_sure_logout))

            it.setPrimaryButton(
                    text = getString(R.string.generic__action__logout_stay),
                    textColorRes = R.color.generic_button_text_color
            ) { _, _ -> it.dismiss() }

            it.setSecondaryButton(
                    text = getString(R.string.generic__action__logout),
                    textColorRes = R.color.kaiaRedHighlight
            ) { _, _ ->
                it.dismiss()
                viewModel.signOut()
            }

            it.addToManager(supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setContentView(R.layout.activity_updated_terms)
        title = resources.getString(R.string.legal__label__updated_privacy_policy)

        // Uses the loaded profile's country, or the device default when the user or country is
        // missing.
        val country = GlobalContext.userLiveData.value?.profile?.country
                ?: Utils.getCountryCode(this)
        setUpDescription(country)
        setUpGDPRTerms(country)
        findViewById<QuestionButton>(R.id.next_button).inverted = true
        findViewById<QuestionButton>(R.id.next_button).setText(R.string.generic__action__next)
        findViewById<QuestionButton>(R.id.next_button).setOnClickListener { onNextClicked(it) }

        // The factory lambda builds a plain GeneralViewModel, so the reflective path is not taken
        // here.
        viewModel = getViewModel(GeneralViewModel::class.java, ViewModelFactory { GeneralViewModel() })
    }

    private fun onNextClicked(view: View) {
        // Without the tick, the checkbox is flagged with an error and no request is sent.
        if (findViewById<CustomCheckBox>(R.id.terms_checkbox).isChecked) {
            // The button stays loading until the request answers. Only a failure resets it,
            // because success finishes the activity.
            findViewById<QuestionButton>(R.id.next_button).loading = true
            GlobalContext.kaiaApi.acceptDataProtection(false) {
                if (it.isSuccessful()) {
                    finish()
                } else
                    findViewById<QuestionButton>(R.id.next_button).loading = false
                // The callback's value is the success flag, handed back to acceptDataProtection.
                it.isSuccessful()
            }
        } else {
            findViewById<CustomCheckBox>(R.id.terms_checkbox).error = true
        }
    }

    private fun setUpDescription(countryAlpha2Code: String?) {
        findViewById<TextView>(R.id.description).setClickableLinks(R.string.legal__label__privacy_policy_updated_please_confirm) { placeholdersCount ->
            if (placeholdersCount == 1)
                startActivity(TermsActivity.createIntent(this, Utils.HTMLFiles.PRIVACY))
            else
                throw IllegalArgumentException("malformed localised string (more placeholders for terms than defined)")
        }
    }

    private fun setUpGDPRTerms(countryAlpha2Code: String?) {
        // The checkbox is made visible here. Its single link opens the GDPR terms, with the same
        // throw for other values.
        findViewById<CustomCheckBox>(R.id.terms_checkbox).visibility = View.VISIBLE
        findViewById<CustomCheckBox>(R.id.terms_checkbox).setSpannable(R.string.legal__label__registration_accept_terms_processing_health_data) { it ->
            if (it == 1)
                startActivity(TermsActivity.createIntent(this, Utils.HTMLFiles.GDPR))
            else
                throw IllegalArgumentException("malformed localised string (more placeholders for terms than defined)")
        }
    }
}
