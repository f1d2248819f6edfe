/*
 * Shows the signed-in user's pro subscription status. On create it sets up the status, action and
 * navigation bars, then observes the global user live data, and each non-null user picks one
 * display branch from the subscription's type and expiry. Apple subscriptions, and Braintree ones
 * without an expiry, get fixed text and the default pro image; only the Braintree branch shows the
 * cancel button, which opens a cancel dialog. Every other subscription gets expiry-based text,
 * plus sponsor branding when its corporate id matches the user's corporate. The companion builds
 * the launch intent and loads images with Glide, making the view visible through a load listener.
 */
package com.dorbeno.app.view.pro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import com.bumptech.glide.Glide
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Corporate
import com.dorbeno.app.model.Subscription
import com.dorbeno.app.model.SubscriptionType
import com.dorbeno.app.model.User
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.ImageLoadListener
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.general.BottomButtonView
import com.dorbeno.app.view.main.mergeMessages

class ProStatusActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_status)

        setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setUpActionBar(sequence = resources.getString(R.string.subscription__title__subscription))
        setUpNavigationBar()

        // With the activity as lifecycle owner, the observer only receives values while the
        // activity is active, gets the latest user on becoming active, and is removed on destroy,
        // so the screen is rebuilt on each user change.
        GlobalContext.userLiveData.observe(this, ::onUserLoaded)
    }

    private fun onUserLoaded(user: User?) {
        // A null user is ignored, leaving whatever the screen last showed.
        user?.let { updateForUser(it) }
    }

    private fun updateForUser(user: User) {
        // Branch order matters: the null check comes first, so later branches can read the
        // subscription safely. A Braintree subscription that has an expiry date skips the
        // Braintree branch and reaches the else branch, which shows expirable text and no cancel
        // button.
        when {
            user.state.proSubscription == null ->
                ErrorReporter.report(IllegalStateException("ProStatusFragment is shown for a non pro user"))
            user.state.proSubscription.type == SubscriptionType.APPLE -> showApplePro()
            user.state.proSubscription.type == SubscriptionType.BRAINTREE
                    && user.state.proSubscription.expiresAt == null
            -> showBraintreePro()
            else -> showSubscriptionStatus(user.state.proSubscription)
        }
    }

    private fun showSubscriptionStatus(subscription: Subscription) {
        // Only use the sponsor's branding if the subscription belongs to the current user's corporate
        val user = if (subscription.corporateId == GlobalContext.userLiveData.value?.corporate?.id) {
            GlobalContext.userLiveData.value
        } else {
            null
        }

        val corporate = user?.corporate

        loadCorporateImage(corporate)

        // The type check keeps Apple subscriptions on the non-expirable text even when they carry
        // a date.
        if (subscription.expiresAt != null && subscription.type != SubscriptionType.APPLE) {
            val expirationDate = Utils.formatLongDate(subscription.expiresAt)
            // The corporate's expirable message gets the formatted date filled into its
            // placeholder and is merged with the sponsor suffix. With no corporate or no such
            // message, the generic expirable text with the date is used instead.
            findViewById<AppCompatTextView>(ResourceIds.statusDescription).text =
                    corporate?.proStatusMessageExpirable?.let { Utils.fillPlaceholder(it, expirationDate) }?.let { pre ->
                        val suff = resources.getString(
                                R.string.sponsor__label__expirable_pro_status_desc,
                                expirationDate
                        )
                        Utils.mergeMessages(pre, suff)
                    }
                            ?: resources.getString(
                                    R.string.subscription__label__expirable_pro_status_desc,
                                    expirationDate
                            )
        } else {
            // Same pattern without a date: the corporate message is merged with the sponsor
            // suffix, falling back to the generic non-expirable text.
            findViewById<AppCompatTextView>(ResourceIds.statusDescription).text = corporate?.proStatusMessage?.let { pre ->
                val suff = resources.getString(R.string.sponsor__label__non_expirable_pro_status_desc)
                Utils.mergeMessages(pre, suff)

            } ?: resources.getString(R.string.subscription__label__non_expirable_pro_status_desc)
        }

        findViewById<AppCompatTextView>(ResourceIds.statusDescription).visibility = View.VISIBLE
        findViewById<BottomButtonView>(ResourceIds.cancelButton).visibility = View.GONE
    }

    private fun loadCorporateImage(corporate: Corporate?) {
        corporate?.let {
            // The let returns Unit, which is non-null, so the default drawable is loaded only when
            // corporate is null.
            setUpPartnerImage(it, findViewById(ResourceIds.proImage), this)
        }?: setUpImage(findViewById(ResourceIds.proImage), this, R.drawable.pro_title_image)
    }

    private fun showApplePro() {
        loadCorporateImage(null)
        findViewById<AppCompatTextView>(ResourceIds.statusDescription).setText(R.string.subscription__label__apple_pro_status_desc)
        findViewById<AppCompatTextView>(ResourceIds.statusDescription).visibility = View.VISIBLE
        findViewById<BottomButtonView>(ResourceIds.cancelButton).visibility = View.GONE
    }

    private fun showBraintreePro() {
        loadCorporateImage(null)
        findViewById<AppCompatTextView>(ResourceIds.statusDescription).setText(R.string.subscription__label__braintree_pro_status_desc)
        findViewById<AppCompatTextView>(ResourceIds.statusDescription).visibility = View.VISIBLE
        // This is the only branch that makes the cancel button visible.
        findViewById<BottomButtonView>(ResourceIds.cancelButton).visibility = View.VISIBLE

        val color = ContextCompat.getColor(this, R.color.kaiaRedHighlight)

        // The button is restyled as white with red text.
        findViewById<BottomButtonView>(ResourceIds.cancelButton)
                .background = ContextCompat.getColor(this, R.color.kaiaWhite)
        findViewById<BottomButtonView>(ResourceIds.cancelButton).textColor = color
        findViewById<BottomButtonView>(ResourceIds.cancelButton).setOnClickListener {
            showCancelDialog()
        }
    }

    private fun showCancelDialog() {
        val dialog = CancelSubscriptionDialog()
        dialog.addToManager(supportFragmentManager)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, ProStatusActivity::class.java)

        private fun setUpImage(view: ImageView, context: Context, image: Int? = null) {
            // Caps the image height at one sixth of the screen height, for example 320 px on a
            // 1920 px tall display.
            view.maxHeight = context.resources.displayMetrics.heightPixels / 6
            // With no drawable nothing is loaded, so setUpPartnerImage calls this only to apply
            // the height cap.
            image?.let {
                Glide.with(context)
                        .load(it)
                        .addListener(ImageLoadListener({ view.visibility = View.VISIBLE }))
                        .into(view)
            }
        }

        fun setUpPartnerImage(corporate: Corporate, view: ImageView, context: Context) {
            setUpImage(view, context)
            // The partner image URI is derived from the corporate's key in the partner image
            // folder.
            val url = UriGenerator.createMediaUri(UriGenerator.MediaType.IMAGE, UriGenerator.MediaFolder.PARTNER,
                    corporate.key
            )
            Glide.with(context)
                    .load(url)
                    .addListener(ImageLoadListener({ view.visibility = View.VISIBLE }))
                    .into(view)
        }
    }
}
