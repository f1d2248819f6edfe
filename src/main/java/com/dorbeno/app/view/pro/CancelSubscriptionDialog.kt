/*
 * Shows a dialog asking the user to confirm cancelling their subscription, with a locale-specific
 * chart image loaded from assets. Confirming calls the unsubscribe API, and the dialog closes on
 * its own only after a successful response.
 */
package com.dorbeno.app.view.pro

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.dorbeno.app.R
import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.CustomDialog
import com.dorbeno.app.view.general.BottomButtonView

class CancelSubscriptionDialog : CustomDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        inflateView(R.layout.dialog_cancel_subscription)

        // The secondary button of the bottom bar starts the unsubscribe request, while a click on
        // the bar view itself only closes the dialog.
        rootView.findViewById<BottomButtonView>(R.id.bottom_navigation).setSecondaryButton(
            string = resources.getString(R.string.subscription__action__yes_unsubscribe),
            listener = ::onUnsubscribeClicked
        )
        rootView.findViewById<BottomButtonView>(R.id.bottom_navigation).setOnClickListener(::onDismissClicked)

        loadPainChart()

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(rootView)

        return builder.create()
    }

    private fun onUnsubscribeClicked(view: View) {
        // The bar stays in its loading state until the API callback fires, whatever state that
        // callback reports.
        rootView.findViewById<BottomButtonView>(R.id.bottom_navigation).loading = true
        GlobalContext.kaiaApi.unsubscribeUser { state ->
            rootView.findViewById<BottomButtonView>(R.id.bottom_navigation).loading = false
            // The callback dismisses and yields true only for OK or NO_CONTENT, and any other
            // state leaves the dialog open.
            when (state) {
                ApiCallback.NetworkState.OK,
                ApiCallback.NetworkState.NO_CONTENT -> {
                    dismiss()
                    true
                }
                else -> false
            }
        }
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun loadPainChart() {
        // The asset name follows the app locale's language code, so language de gives
        // subscribe/pain-chart-de.png, and AssetManager.open throws IOException if no such asset
        // exists.
        val fileName = "subscribe/pain-chart-" + Utils.getAppLocale().language + ".png"
        val stream = requireActivity().resources.assets.open(fileName)
        val drawable = Drawable.createFromStream(stream, null)
        rootView.findViewById<ImageView>(R.id.pain_chart).setImageDrawable(drawable)
    }
}
