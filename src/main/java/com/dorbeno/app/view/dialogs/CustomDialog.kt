/*
 * Builds a dialog view from one shared frame layout: the caller's layout goes into a content
 * frame, and an optional icon fades in or out while that frame's top padding and margin shift with
 * it. inflateView must run first, since it sets the lateinit rootView and registers a
 * LayoutListener that sets the icon's first state. The activity's system UI visibility is saved on
 * attach and put back after each dismiss. An instance recreated from saved state dismisses itself
 * in onCreate unless shouldCloseOnRestore returns false.
 */
package com.dorbeno.app.view.dialogs

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentManager
import animation.ViewAnimator
import com.dorbeno.app.R
import com.dorbeno.app.utils.AppLogger
import app.resources.ResourceIds

open class CustomDialog() : BaseDialog() {
    /**
     * Null means there is nothing to restore; it is set in onAttach only while null and cleared in
     * onDetach.
     */
    private var savedUiVisibility: Int? = null
    /**
     * These are saved when an icon is shown and are the targets when it is hidden again; both stay
     * 0 until an icon is first shown.
     */
    private var savedTopMargin = 0
    private var savedPaddingTop = 0

    var inflated = false
        private set

    // Waits until the root view has been measured, then shows or hides the icon.
    private class LayoutListener(private val view: View, private val dialog: CustomDialog, private val iconRes: Int?) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Global layout fires on every pass, so removing the listener makes this run once;
            // duration 0 puts the icon straight into its end state.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                dialog.showIconAnimated(iconRes, 0)
            }
        }
    }

    /**
     * Routes a cancel through dismiss, so the UI visibility restore and BaseDialog's main-thread
     * dismissal run for it too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    /**
     * Subclasses return false to keep an instance that was recreated from saved state.
     */
    protected open fun shouldCloseOnRestore(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && shouldCloseOnRestore()) {
            AppLogger.logException(IllegalStateException("CustomDialog was forced to close because it tries restore it's state. ${this}"))

            dismiss()
        }
        super.onCreate(savedInstanceState)
    }

    lateinit var rootView: RelativeLayout

    /**
     * The fade-in is posted so that the icon, just made visible, has a measured height when
     * animateIconIn reads it. Without an icon, the frame returns to the saved values, because h/2
     * - (h/2 - saved) is just saved: with height 80, 40 - (40 - 16) = 16. The icon turns GONE when
     * its fade ends.
     */
    fun showIconAnimated(iconRes: Int?, duration: Long) {
        if (iconRes != null) {
            savedPaddingTop = rootView.findViewById<FrameLayout>(ResourceIds.contentFrame).paddingTop
            savedTopMargin = (rootView.findViewById<FrameLayout>(ResourceIds.contentFrame).layoutParams as FrameLayout.LayoutParams).topMargin
            rootView.findViewById<ImageView>(ResourceIds.iconImage).setImageResource(iconRes)
            rootView.findViewById<ImageView>(ResourceIds.iconImage).alpha = 0f
            rootView.findViewById<ImageView>(ResourceIds.iconImage).visibility = View.VISIBLE

            rootView.findViewById<ImageView>(ResourceIds.iconImage).post(Runnable { animateIconIn(this, duration) })
        } else
            animateIcon(
                    0f,
                    (rootView.findViewById<ImageView>(ResourceIds.iconImage).height / 2) - ((rootView.findViewById<ImageView>(ResourceIds.iconImage).height / 2) - savedPaddingTop),
                    (rootView.findViewById<ImageView>(ResourceIds.iconImage).height / 2) - ((rootView.findViewById<ImageView>(ResourceIds.iconImage).height / 2) - savedTopMargin),
                    duration,
                    Runnable { hideIcon(this) }
                    )
    }

    /**
     * Both animators run in one AnimatorSet over the same duration, and endAction is attached only
     * to the icon's animator.
     */
    private fun animateIcon(alpha: Float, paddingTop: Int, topMargin: Int,
                            duration: Long,
                            endAction: Runnable = Runnable {}) {
        val set = AnimatorSet()
        set.playTogether(

                ViewAnimator.animate(rootView.findViewById<ImageView>(ResourceIds.iconImage))
                        .alpha(alpha)
                        .withEndAction(endAction)
                        .build(),

                ViewAnimator.animate(rootView.findViewById<FrameLayout>(ResourceIds.contentFrame))
                        .paddingTop(paddingTop)
                        .topMargin(topMargin)
                        .build()
        )
        set.setDuration(duration).start()
    }

    private fun hideIcon(dialog: CustomDialog) {
        dialog.rootView.findViewById<ImageView>(ResourceIds.iconImage).visibility = View.GONE
    }

    private fun animateIconIn(dialog: CustomDialog, duration: Long) {
        val dialogPaddingTop = savedPaddingTop
        val iconImageHeight = rootView.findViewById<ImageView>(ResourceIds.iconImage).height / 2
        // Both targets reduce to half the icon height: with height 80 and saved padding 16, 16 +
        // (40 - 16) = 40, and the same holds for the top margin.
        animateIcon(
                1f,
                dialogPaddingTop + (iconImageHeight - dialogPaddingTop),
                savedTopMargin + (iconImageHeight - savedTopMargin),
                duration
        )
    }

    @SuppressLint("InflateParams")
    fun inflateView(layoutRes: Int, iconRes: Int? = null) {
        // This is inflated with no parent, and the dialog window attaches it later; the content
        // layout then goes inside the content frame, clipped to its outline.
        rootView = requireActivity().layoutInflater.inflate(R.layout.dialog_custom, null) as RelativeLayout
        rootView.apply {
            findViewById<FrameLayout>(ResourceIds.contentFrame).clipToOutline = true
        }
        requireActivity().layoutInflater.inflate(layoutRes, rootView.findViewById<FrameLayout>(ResourceIds.contentFrame))
        rootView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(rootView, this, iconRes))

        inflated = true
    }

    fun addToManager(supportFragmentManager: FragmentManager) {
        val transaction = supportFragmentManager.beginTransaction()
        // Every instance uses the tag "dialog"; commitAllowingStateLoss lets the add go through
        // even after the activity has saved its state.
        transaction.add(this, "dialog")
        transaction.commitAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (savedUiVisibility == null)
            savedUiVisibility = requireActivity().window.decorView.systemUiVisibility
    }

    override fun onDetach() {
        super.onDetach()
        savedUiVisibility = null
    }

    override fun dismiss() {
        // This is built before super.dismiss, while the activity is still reachable. It is null
        // when onAttach never ran or onDetach has cleared the value, and then nothing is restored.
        val restoreUiVisibility = uiVisibilityRestorer()
        super.dismiss()
        restoreUiVisibility?.invoke()
    }

    override fun dismissAllowingStateLoss() {
        val restoreUiVisibility = uiVisibilityRestorer()
        super.dismissAllowingStateLoss()
        restoreUiVisibility?.invoke()
    }

    /**
     * Takes the saved visibility and the activity's decor view before a dismiss, while the activity is at hand; the
     * restore is posted, as the dismiss itself may be.
     */
    private fun uiVisibilityRestorer(): (() -> Unit)? {
        val visibility = savedUiVisibility ?: return null
        val decorView = requireActivity().window.decorView
        return { decorView.post { decorView.systemUiVisibility = visibility } }
    }

    override fun onResume() {
        super.onResume()
        // This is repeated in onStart and onResume, so the window background is transparent each
        // time the dialog starts or resumes.
        requireDialog().window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        requireDialog().window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This reads rootView, so inflateView must already have run; each new view starts scrolled
        // to the top.
        rootView.findViewById<ScrollView>(ResourceIds.scrollView).scrollTo(0, 0)
    }
}
