/*
 * Shows an HTML string inside the info layout with a single OK button. Pressing OK runs the
 * optional onConfirm callback, then dismisses the dialog. showDialog uses the class's simple name
 * as the fragment tag.
 */
package com.dorbeno.app.view.main.checkups

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.view.dialogs.BaseDialog
import com.dorbeno.app.view.dialogs.KaiaDialog
import android.view.View

internal class InfoDialog(
  val html: String
) : BaseDialog() {
  var onConfirm: (() -> Unit)? = null

  fun showDialog(manager: FragmentManager) {
    show(manager, InfoDialog::class.java.simpleName)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The view is inflated with no parent because the dialog builder hosts it as its content.
    val view = layoutInflater.inflate(R.layout.dialog_info, null)
    val contentText = getString(com.dorbeno.app.R.string.generic__action__ok)

    val settingFromEmailDialog = KaiaDialog.Builder(requireContext()).apply {
      // The HTML is rendered into the text view before the view is handed to the builder.
      view.findViewById<TextView>(ResourceIds.dialogInfoText).text = Html.fromHtml(html)
      setContentView3(view)
      setPrimaryButton(
        buttonParams = KaiaDialog.ButtonParams(
          true,
          contentText,
          { _, _ ->
            onConfirm?.invoke()
            dismiss()
          },
          true,
        )
      )
    }
    return settingFromEmailDialog.build()
  }
}

/**
 * Forwards to the builder's setContentView.
 */
private fun KaiaDialog.Builder.setContentView3(view: View) = setContentView(view)

private fun KaiaDialog.Builder.setPrimaryButton(buttonParams: KaiaDialog.ButtonParams) = setPrimaryButton(primaryButton = buttonParams)
