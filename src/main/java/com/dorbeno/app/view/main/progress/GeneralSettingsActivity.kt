/*
 * Shows the general settings screen: a list of items that each open another screen, with hints
 * kept in line with the current user. onCreate inflates the layout, styles the bars, observes the
 * global user LiveData and wires each item's click to a handler. Most handlers start their target
 * with startActivityForResult and request code 1, while support uses plain startActivity. The user
 * observer updates the password item's visibility and the email and language hints.
 */
package com.dorbeno.app.view.main.progress

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.User
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import com.dorbeno.app.view.main.intentFactory
import com.dorbeno.app.view.main.instance
import com.dorbeno.app.view.main.applyStatusBar
import com.dorbeno.app.view.main.createSupportIntent
import com.dorbeno.app.view.main.getEnvironment

class GeneralSettingsActivity : CustomActivity() {

    override val trackingName = "settings.general"

    /**
     * A null user is ignored, so the hints keep their previous values until a non-null user
     * arrives.
     */
    private fun onUserChanged(it: User?) {
        it?.let { user -> updateHints(user) }
    }

    /**
     * Notifications, email, password and language all open the same question screen and differ
     * only in the adapter type passed.
     */
    private fun onNotificationsClicked(view: View) = startActivityForResult(
        QuestionActivity.intentFactory.createIntent(
            this, QuestionAdapter.AdapterTypes.NOTIFICATIONS
        ), 1
    )

    private fun onEmailClicked(view: View) = startActivityForResult(
        QuestionActivity.intentFactory.createIntent(this, QuestionAdapter.AdapterTypes.EMAIL), 1
    )

    private fun onPasswordClicked(view: View) = startActivityForResult(
        QuestionActivity.intentFactory.createIntent(
            this, QuestionAdapter.AdapterTypes.PASSWORD
        ), 1
    )

    private fun onLanguageClicked(view: View) = startActivityForResult(
        QuestionActivity.intentFactory.createIntent(
            this, QuestionAdapter.AdapterTypes.LANGUAGE
        ), 1
    )

    /**
     * Instructions, privacy and terms share one terms screen, chosen by the HTML file passed.
     */
    private fun onInstructionsClicked(view: View) = startActivityForResult(
        TermsActivity.createIntent(this, Utils.HTMLFiles.INSTRUCTIONS_FOR_USE), 1
    )

    private fun onPrivacyClicked(view: View) =
        startActivityForResult(TermsActivity.createIntent(this, Utils.HTMLFiles.PRIVACY), 1)

    private fun onTermsClicked(view: View) =
        startActivityForResult(TermsActivity.createIntent(this, Utils.HTMLFiles.TERMS), 1)

    /**
     * Started without a request code, so no result comes back from the support screen.
     */
    private fun onSupportClicked(view: View) =
        startActivity(Utils.createSupportIntent(this, environmentRepository.getEnvironment()))

    private fun onLicensesClicked(view: View) =
        startActivityForResult(Intent(this, OssLicensesMenuActivity::class.java), 1)

    private fun updateHints(user: User) {
        val passwordItem = findViewById<SettingItemView>(ResourceIds.password)
        // The password item is shown only when the provider is exactly "email"; any other value
        // hides it.
        passwordItem.visibility = if (user.provider == "email") {
            View.VISIBLE
        } else {
            View.GONE
        }

        findViewById<SettingItemView>(ResourceIds.email).setHint(user.email)
        
        // Show the currently set language
        val user = GlobalContext.instance.userLiveData.value
        // The language hint reads the global user's current value, not the user passed in. If that
        // user, its profile or its language is null, the hint keeps what it showed before.
        if (user != null) {
            val profile = user.profile
            if (profile != null) {
                val lang = profile.language
                if (lang != null){
                    // The language value is mapped to a string resource id and then to the
                    // localized title.
                    val languageTitle = this.resources.getString(Utils.getLanguageStringId(lang, this))
                    val languageItem = findViewById<SettingItemView>(ResourceIds.language)
                    languageItem.setHint(languageTitle)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the observer added below calls updateHints, which
        // looks up items by id.
        setContentView(R.layout.activity_general_settings)

        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setUpNavigationBar(ContextCompat.getColor(this, R.color.kaiaGrey_5))
        setUpActionBar()

        // With this activity as the owner, updates follow its lifecycle: the hints refresh while
        // the screen is active, and observation ends when it is destroyed.
        GlobalContext.instance.userLiveData.observe(
            this, this::onUserChanged
        )

        findViewById<SettingItemView>(ResourceIds.notifications).setOnClickListener { view ->
            onNotificationsClicked(view)
        }

        findViewById<SettingItemView>(ResourceIds.email).setOnClickListener { view ->
            onEmailClicked(view)
        }

        findViewById<SettingItemView>(ResourceIds.password).setOnClickListener { view ->
            onPasswordClicked(view)
        }

        findViewById<SettingItemView>(ResourceIds.language).setOnClickListener { view ->
            onLanguageClicked(view)
        }

        findViewById<SettingItemView>(ResourceIds.instructionsForUse).setOnClickListener { view ->
            onInstructionsClicked(view)
        }

        findViewById<SettingItemView>(ResourceIds.privacy).setOnClickListener { view ->
            onPrivacyClicked(view)
        }

        findViewById<SettingItemView>(ResourceIds.terms).setOnClickListener { view ->
            onTermsClicked(view)
        }

        findViewById<SettingItemView>(ResourceIds.support).setOnClickListener { view ->
            onSupportClicked(view)
        }

        // The licenses screen's title is set before that item is wired, so the title is already in
        // place when the screen is opened from here.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.settings__label__acknowledgements))
        findViewById<SettingItemView>(ResourceIds.acknowledgements).setOnClickListener { view ->
            onLicensesClicked(view)
        }
    }

    /**
     * The action bar's home button simply finishes this screen; all other items go to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
