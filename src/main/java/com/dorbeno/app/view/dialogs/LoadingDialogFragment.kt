/*
 * Shows a full-screen loading overlay. onCreateDialog inflates the loading layout into an
 * AlertDialog and keeps it in rootView. onStart runs after the dialog has been shown, so the
 * alert's internal panels exist by then. It stretches those panels and the window to fill the
 * screen, lets the window draw under the status bar, and replaces the dim with a translucent
 * background colour.
 */
package com.dorbeno.app.view.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import com.dorbeno.app.R

class LoadingDialogFragment : BaseDialog() {
    /**
     * Assigned in onCreateDialog; reading it earlier throws because it is lateinit.
     */
    lateinit var rootView: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        rootView = inflater.inflate(R.layout.dialog_loading, null)
        // Clips the loading content to the outline of the root layout's background.
        rootView.findViewById<ConstraintLayout>(ResourceIds.root).clipToOutline = true
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(rootView)
        return builder.create()
    }

    override fun onStart() {
        // super.onStart() shows the dialog, which creates the alert's content views looked up
        // below; before this call they are not there.
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                // parentPanel and custom are containers inside the alert layout; giving both
                // MATCH_PARENT lets the custom view span the whole window instead of the default
                // panel size.
                window.findViewById<View>(R.id.parentPanel)
                    .setLayoutParams(params)
                window.findViewById<View>(R.id.custom)
                    .setLayoutParams(params)
                val lp = window.attributes
                if (lp != null) {
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT
                }
                // Lets the window paint the area behind the system bars, so the overlay reaches
                // under the status bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // From API 23 the light-status-bar flag is added to the current flags, giving dark
                // status icons over the light background. Older versions get a translucent status
                // bar instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.getDecorView()
                        .setSystemUiVisibility(
                            window.getDecorView().systemUiVisibility or
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        )
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
                // No dimming behind the window; the coloured background alone covers the screen.
                window.setDimAmount(0f)
                window.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorLightTransparentBackground
                        )
                    )
                )
            }
        }
    }
}
