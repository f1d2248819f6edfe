/*
 * Shows a legal HTML document in a WebView, picked by an enum name carried in the launching
 * intent. createIntent stores the Utils.HTMLFiles name under TERMS_KEY. onCreate reads the name
 * back; when the extra is missing, it logs an exception and falls back to TERMS. The country
 * passed to the loader comes from the current user's profile, or from Utils.getCountryCode when
 * there is none.
 */
package com.dorbeno.app.view.main.progress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.main.applyStatusBar
import com.dorbeno.app.view.main.configureActionBar

class TermsActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)
        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        configureActionBar()
        val termsTypeKey = intent.getStringExtra(TERMS_KEY)
        val termsType = if (termsTypeKey == null) {
            ErrorReporter.logException(Throwable("Terms Activity opened without valid termsType"))
            Utils.HTMLFiles.TERMS
        } else Utils.HTMLFiles.valueOf(termsTypeKey)
        val country = GlobalContext.userLiveData.value?.profile?.country ?: Utils.getCountryCode(this)
        val wvTerms = findViewById<WebView>(ResourceIds.webView)
        Utils.loadHtmlFile(termsType, wvTerms, this, country)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes this screen with finish; every other item goes to the
        // superclass.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TERMS_KEY = "TERMS_KEY"
        fun createIntent(context: Context, terms: Utils.HTMLFiles): Intent {
            val intent = Intent(context, TermsActivity::class.java)
            intent.putExtra(TERMS_KEY, terms.name)
            return intent
        }
    }
}
