/*
 * A custom dialog whose title, title image, content view and up to three buttons are set through a
 * Builder, and only turned into views in onCreate. The Builder writes straight into the one
 * KaiaDialog it creates up front, and build() returns that same instance. onCreate inflates the
 * dialog layout, binds each part from the stored fields and sets the result as content; onStart
 * then sizes the window and runs the show callback. ButtonParams objects are shared, not copied:
 * the Builder setters mark them visible, and the enabled setters write the new state back into
 * them.
 */
package com.dorbeno.app.view.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.questions.QuestionButton
import kotlin.math.roundToInt

class KaiaDialog(context: Context) : AppCompatDialog(context) {

    private var contentView: View? = null
    private var cancelButton: ButtonParams? = null
    private var secondaryButton: ButtonParams? = null
    private var primaryButton: ButtonParams? = null
    private var onShowCallback: (() -> Unit)? = null
    private lateinit var view: View
    private var titleText: String? = null
    private var titleImageRes: Int? = null
    private var titleImageVisible: Boolean = false
    private var titleVisible: Boolean = false

    private var wideDialog: Boolean = false
    private var cancelable: Boolean = true

    private var titleImageClickListener: View.OnClickListener? = null
    /**
     * Describes one button. visible defaults to false, but each Builder button setter overwrites
     * it with true; dark selects the solid dark background with the MIDNIGHT scheme, otherwise
     * bordered light with OCEAN.
     */
    class ButtonParams(var enabled: Boolean = true,
                       val text: String,
                       val clickListener: DialogInterface.OnClickListener?,
                       var visible: Boolean = false,
                       val dark: Boolean = true,
                       val endDrawable: Drawable? = null,
                       val startDrawable: Drawable? = null
    )
    class Builder(context: Context) {
        private val dialog = KaiaDialog(context)

        /**
         * Changes the passed params itself (visible = true), so any other holder of the same
         * ButtonParams sees the change.
         */
        fun setPrimaryButton(primaryButton: ButtonParams): Builder {
            primaryButton.visible = true
            dialog.primaryButton = primaryButton
            return this
        }
        fun setSecondaryButton(secondaryButton: ButtonParams): Builder {
            secondaryButton.visible = true
            dialog.secondaryButton = secondaryButton
            return this
        }
        fun setCancelButton(cancelButton: ButtonParams): Builder {
            cancelButton.visible = true
            dialog.cancelButton = cancelButton
            return this
        }

        fun setTitle(title: String): Builder {
            dialog.titleText = title
            dialog.titleVisible = true
            return this
        }
        fun setTitleImage(resId: Int, listener: View.OnClickListener?): Builder {
            dialog.titleImageRes = resId
            dialog.titleImageVisible = true
            dialog.titleImageClickListener = listener
            return this
        }
        fun setContentView(view: View): Builder {
            dialog.contentView = view
            return this
        }
        fun setOnShowCallback(onShowCallback: () -> Unit): Builder {
            dialog.onShowCallback = onShowCallback
            return this
        }
        /**
         * Delegates to the dialog's own setter, which looks the button up in the inflated view, so
         * it needs onCreate to have run first.
         */
        fun setPrimaryButtonEnabled(enabled:Boolean): Builder {
            dialog.setPrimaryButtonEnabled(enabled)
            return this
        }
        fun setSecondaryButtonEnabled(enabled:Boolean): Builder {
            dialog.setSecondaryButtonEnabled(enabled)
            return this
        }
        fun setCancelable(cancelable: Boolean): Builder {
            dialog.cancelable = cancelable
            return this
        }
        fun setWideDialog(): Builder {
            dialog.wideDialog = true
            return this
        }
        /**
         * Returns the instance the Builder has been filling; calling build twice gives the same
         * dialog.
         */
        fun build(): KaiaDialog {
            return dialog
        }
    }

    private fun onTitleImageClick(view: View?) {
        titleImageClickListener?.onClick(view)
    }

    /**
     * Updates both the stored params and the live button; the lookup reads view, which is assigned
     * in onCreate.
     */
    private fun setPrimaryButtonEnabled(enabled: Boolean) {
        primaryButton?.enabled = enabled
        val primaryButton: ProgressButton = view.findViewById(ResourceIds.primary_button)
        primaryButton.setEnabled(enabled)
    }

    private fun setSecondaryButtonEnabled(enabled: Boolean) {
        secondaryButton?.enabled = enabled
        val secondaryButton: ProgressButton = view.findViewById(ResourceIds.secondary_button)
        secondaryButton.setEnabled(enabled)
    }

    /**
     * A null buttonParams leaves the button with no text, hidden and disabled. A click passes this
     * dialog and the clicked view's id to the listener as its which argument; the dialog stays
     * open unless the listener dismisses it.
     */
    private fun bindButton(button: ProgressButton, buttonParams: ButtonParams?) {
        button.text = buttonParams?.text
        button.setOnClickListener { clickedView -> buttonParams?.clickListener?.onClick(this, clickedView.id) }
        button.startDrawable = buttonParams?.startDrawable
        button.endDrawable = buttonParams?.endDrawable
        button.setVisibility(if (buttonParams?.visible?: false) View.VISIBLE else View.GONE)
        button.setEnabled(buttonParams?.enabled ?: false)
        button.setColorScheme(if (buttonParams?.dark.isTrue()) QuestionButton.ColorScheme.MIDNIGHT else QuestionButton.ColorScheme.OCEAN)
        button.setBackgroundType(if (buttonParams?.dark.isTrue()) ProgressButton.BackgroundType.SOLID_DARK else ProgressButton.BackgroundType.BORDERED_LIGHT)
    }

    /**
     * Unlike the primary and secondary buttons, the cancel button always dismisses after its
     * listener runs, and only its text, click handler and visibility are bound here.
     */
    private fun bindCancelButton() {
        val cancelButton: ProgressButton = view.findViewById(ResourceIds.cancel_button)
        cancelButton.text = this.cancelButton?.text
        cancelButton.setOnClickListener { clickedView ->
            this.cancelButton?.clickListener?.onClick(this, clickedView.id)
            this.dismiss()
        }
        cancelButton.setVisibility(if (this.cancelButton?.visible == true) View.VISIBLE else View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; every bind step below finds its views in this tree, so this
        // must run first.
        view = layoutInflater.inflate(R.layout.fragment_kaia_dialog, null)
        bindTitle()
        bindPrimaryButton()
        bindSecondaryButton()
        bindCancelButton()
        attachContent()
        bindTitleImage()
        // Goes through the override below, which stores the value and applies it to the base
        // dialog.
        setCancelable(cancelable)
        setContentView(view)
    }

    /**
     * Records the flag so that onCreate, which calls this with the stored value, applies whatever
     * was last set, whether through the Builder or directly.
     */
    override fun setCancelable(flag: Boolean) {
        cancelable = flag
        super.setCancelable(flag)
    }

    override fun onStart() {
        super.onStart()

        // Define size of the dialog
        val maxWidth = context.resources.getDimension(if (wideDialog) R.dimen.kaia_wide_dialog_width else R.dimen.kaia_default_tablet_max_width).roundToInt()
        val displayMetrics = context.resources.displayMetrics
        // Example: a 1080 px wide screen with a 600 px maximum gives min(1080, 600) * 0.9 = 540
        // px; a 500 px screen gives 450 px. Width is fixed, height wraps the content.
        val width = (displayMetrics.widthPixels.coerceAtMost(maxWidth) * 0.9).roundToInt()
        this.window?.let { window: Window ->
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            // Clears the window's default background.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Runs on every onStart, so a dialog that is started again calls the callback again.
        onShowCallback?. invoke()
    }

    private fun bindSecondaryButton() {
        val secondaryButton: ProgressButton = view.findViewById(ResourceIds.secondary_button)
        bindButton(secondaryButton, this.secondaryButton)
    }

    private fun bindPrimaryButton() {
        val primaryButton: ProgressButton = view.findViewById(ResourceIds.primary_button)
        bindButton(primaryButton, this.primaryButton)
    }

    /**
     * Content is optional; without it the scroll view's visibility is left as the layout defines
     * it.
     */
    private fun attachContent() {
        contentView?. let {
            val scrollView : ScrollView = view.findViewById(ResourceIds.dialog_content_parent_scroll_view)
            scrollView.visibility = View.VISIBLE
            val customFrameLayout: FrameLayout = view.findViewById(ResourceIds.dialog_content_frame)
            customFrameLayout.addView(contentView)
        }
    }

    private fun bindTitle() {
        val title: TextView = view.findViewById(ResourceIds.dialog_title_text)
        title.text = titleText
        title.visibility = if (titleVisible) View.VISIBLE else View.GONE
    }

    /**
     * The image resource is set only when one was given, but visibility and the click handler are
     * applied either way; with a null listener, clicks do nothing.
     */
    private fun bindTitleImage() {
        titleImageRes?. let {
            val imageView: ImageView = view.findViewById(ResourceIds.dialog_title_image)
            imageView.setImageResource(it)
        }

        val imageView: ImageView = view.findViewById(ResourceIds.dialog_title_image)
        imageView.visibility = if (titleImageVisible) View.VISIBLE else View.GONE
        imageView.setOnClickListener { clickedView: View? -> onTitleImageClick(clickedView) }
    }
}
