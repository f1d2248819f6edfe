/*
 * A configurable prompt dialog with a title, a message, a radio option list, primary and secondary
 * buttons in one BottomButtonView, and an optional close icon. Each setter stores its value in a
 * field and, once the view is inflated, also applies it at once. onCreateDialog inflates the
 * layout and then calls the setters with no arguments to push the stored values into the new view.
 * Setters can therefore be called before or after the dialog is created. Close-button settings,
 * however, are applied only in onCreateDialog. Button listeners receive the adapter's selected
 * values at click time.
 */
package com.dorbeno.app.view.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.database.DataSetObserver
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView
import com.dorbeno.app.R
import com.dorbeno.app.view.general.BottomButtonView

class PromptDialogFragment : CustomDialog() {
    // Dialog message
    private var title: String = ""
    private var message: String = ""

    // List of options
    private var adapter: RadioOptionAdapter? = null
    /**
     * Option map handed to RadioOptionAdapter; an empty map means no list is shown.
     */
    private var items: Map<String, Any> = emptyMap()

    private var primaryButtonText: String = ""
    private var secondaryButtonText: String = ""

    /**
     * Colour resource ids; null keeps the button's own colour.
     */
    private var primaryTextColorRes: Int? = null
    private var secondaryTextColorRes: Int? = null
    private var primaryClickListener: ((View, List<Any>?) -> Unit)? = null
    private var secondaryClickListener: ((View, List<Any>?) -> Unit)? = null

    private var primaryTextStyle: Int? = null
    private var secondaryTextStyle: Int? = null

    /**
     * Passed to inflateView, so it has effect only when set before onCreateDialog runs.
     */
    private var dialogStyle: Int? = null

    private var showCloseButton = false

    private var closeClickListener: ((View) -> Unit)? = null

    /**
     * Called only from onCreateDialog, so changing showCloseButton afterwards does not reach the
     * view.
     */
    private fun updateCloseButtonVisibility() {
        rootView.findViewById<ImageView>(ResourceIds.image_close).visibility =
            if (showCloseButton) View.VISIBLE else View.GONE
    }

    private fun bindCloseButton(listener: ((View) -> Unit)?) {
        rootView.findViewById<ImageView>(ResourceIds.image_close).setOnClickListener(listener?.let { l ->
            View.OnClickListener { view -> l(view) }
        })
    }

    /**
     * Only stored; bindCloseButton attaches it during onCreateDialog.
     */
    fun setCloseClickListener(listener: ((View) -> Unit)?) {
        this.closeClickListener = listener
    }

    fun setShowCloseButton(isVisible: Boolean) {
        this.showCloseButton = isVisible
    }

    fun setDialogStyle(dialogStyle: Int?) {
        this.dialogStyle = dialogStyle
    }

    /**
     * Acts on the inflated view directly and keeps no stored state, so it is not replayed when the
     * dialog is created.
     */
    fun setLoading(isLoading: Boolean) {
        rootView.findViewById<BottomButtonView>(ResourceIds.button_bottom).loading = isLoading
    }

    /**
     * A null argument keeps the stored message, which is how onCreateDialog replays it. A blank
     * message never reaches the view, leaving the TextView's layout visibility untouched.
     */
    fun setMessage(message: String? = null) {
        message?.let {
            this.message = it
        }
        if (inflated && this.message.isNotBlank()) {
            rootView.findViewById<TextView>(ResourceIds.textview_message).text = this.message
            rootView.findViewById<TextView>(ResourceIds.textview_message).visibility = View.VISIBLE
        }
    }

    fun setItems(itemList: Map<String, Any>? = null) {
        // A null or empty map keeps the previous items, so this cannot clear the list.
        if (!itemList.isNullOrEmpty()) {
            this.items = itemList
        }
        if (inflated && items.isNotEmpty()) {
            // Every call on an inflated view builds a new adapter and registers a new observer on
            // it.
            adapter = RadioOptionAdapter(requireContext(), items)
            rootView.findViewById<ExpandableHeightListView>(ResourceIds.listview_options).also { lv ->
                lv.adapter = this.adapter
                lv.setExpanded(true)
                lv.visibility = View.VISIBLE
            }
            // The button starts disabled and the observer re-evaluates it on each data change. For
            // example, a selection of ["a"] enables it, while [], ["a","b"] or [5] leave it
            // disabled.
            rootView.findViewById<BottomButtonView>(ResourceIds.button_bottom).isEnabled = false
            adapter?.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    val selectedValues: List<*>? = adapter?.getSelectedValues()
                    // Enabled only when exactly one value is selected and it is a String
                    val enabled = selectedValues != null && selectedValues.size == 1 &&
                        selectedValues.first() is String
                    rootView.findViewById<BottomButtonView>(ResourceIds.button_bottom).isEnabled = enabled
                    super.onChanged()
                }
            })
        }
    }

    fun setPrimaryButton(
        text: String? = null,
        textColorRes: Int? = null,
        textAppearanceRes: Int? = null,
        listener: ((View, List<Any>?) -> Unit)? = null
    ) {
        // Each non-null argument overwrites its field and null keeps the old value, so the
        // no-argument call from onCreateDialog just reapplies everything.
        text?.let { primaryButtonText = it }
        textColorRes?.let { primaryTextColorRes = it }
        listener?.let { primaryClickListener = it }
        textAppearanceRes?.let { primaryTextStyle = it }

        // Nothing is applied until a listener has been stored; text or colours set without any
        // listener never reach the button.
        primaryClickListener?.let {
            if (inflated) {
                rootView.findViewById<BottomButtonView>(ResourceIds.button_bottom).also { button ->
                    button.text = primaryButtonText
                    // Selected values are read at click time and are null when no adapter exists.
                    button.setOnClickListener { v -> it(v, adapter?.getSelectedValues()) }
                    primaryTextColorRes?.let { color ->
                        button.textColor = ContextCompat.getColor(requireContext(), color)
                    }
                    primaryTextStyle?.let { style ->
                        button.textStyle = style
                    }
                }
            }
        }
    }

    fun setSecondaryButton(
        text: String? = null,
        textColorRes: Int? = null,
        textAppearanceRes: Int? = null,
        listener: ((View, List<Any>?) -> Unit)? = null
    ) {
        text?.let { secondaryButtonText = it }
        textColorRes?.let { secondaryTextColorRes = it }
        listener?.let { secondaryClickListener = it }
        textAppearanceRes?.let { secondaryTextStyle = it }

        // Same store-then-apply rule as the primary button, targeting the secondary slot of the
        // same BottomButtonView.
        secondaryClickListener?.let {
            if (inflated) {
                rootView.findViewById<BottomButtonView>(ResourceIds.button_bottom).also { button ->
                    button.setSecondaryButton(secondaryButtonText,
                        { v -> it(v, adapter?.getSelectedValues()) },
                        secondaryTextColorRes)
                    secondaryTextStyle?.let { style ->
                        button.secondaryTextStyle = style
                    }
                }
            }
        }
    }

    /**
     * A null argument keeps the stored title; a blank title is never written to the view.
     */
    fun setTitle(title: String? = null) {
        title?.let {
            this.title = it
        }
        if (inflated && this.title.isNotBlank()) {
            rootView.findViewById<TextView>(ResourceIds.textview_title).text = this.title
            rootView.findViewById<TextView>(ResourceIds.textview_title).visibility = View.VISIBLE
        }
    }

    /**
     * Inflation must come first so the following setters see the view as inflated and apply their
     * stored values.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        inflateView(R.layout.dialog_prompt, dialogStyle)
        setTitle()
        setMessage()
        setPrimaryButton()
        setSecondaryButton()
        setItems()
        updateCloseButtonVisibility()
        bindCloseButton(closeClickListener)
        val builder = AlertDialog.Builder(activity)
        builder.setView(rootView)
        return builder.create()
    }
}
