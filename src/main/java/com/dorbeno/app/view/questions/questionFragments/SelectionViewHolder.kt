/*
 * Binds a SelectionItem into a RecyclerView row, picking the widget by SelectionViewType: a
 * checkbox or radio button with a trailing drawable, a plain checkbox with none, or a switch row
 * with an optional description and action button. Clicks on the row and on the switch both report
 * the holder's current adapter position to the listener given at construction, while the action
 * button calls the item's own performAction. Click listeners for the row and switch are attached
 * once in init, whereas bindItem reruns on every rebind of a recycled holder.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.dorbeno.app.R

class SelectionViewHolder(itemView: View, listener: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener(this@SelectionViewHolder.onRowClicked(listener))
        // The switch exists only in switch layouts, hence the safe call; it needs its own listener
        // because a clickable switch handles its own taps instead of passing them to the row.
        itemView.findViewById<SwitchCompat>(ResourceIds.selection_switch)?.setOnClickListener(this@SelectionViewHolder.onSwitchClicked(listener))
    }

    fun bindItem(item: SelectionItem, selectionViewType: QuestionSelectionAdapter.SelectionViewType) {
        when (selectionViewType) {
            QuestionSelectionAdapter.SelectionViewType.CHECKBOX -> bindCheckBox(itemView.findViewById(ResourceIds.checkbox), R.drawable.onboarding_checkbox, item)
            QuestionSelectionAdapter.SelectionViewType.RADIO -> bindCheckBox(itemView.findViewById(ResourceIds.radio_button), R.drawable.onboarding_radio_button, item)
            QuestionSelectionAdapter.SelectionViewType.SWITCH -> bindSwitchRow(itemView, item)
            // Passing 0 as the drawable leaves the end slot empty, so plain rows show no checkbox
            // icon.
            QuestionSelectionAdapter.SelectionViewType.PLAIN_MULTI_SELECT -> bindCheckBox(itemView.findViewById(ResourceIds.item), 0, item)
        }
    }

    private fun bindCheckBox(checkBox: CheckBox, @DrawableRes drawableRes: Int, item: SelectionItem) {
        // Only the end slot gets the drawable; the zeros clear the start, top and bottom slots.
        checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
        checkBox.isChecked = item.isChecked
        checkBox.text = checkBox.context.getString(item.labelRes)
    }

    private fun bindSwitchRow(view: View, item: SelectionItem) {
        view.findViewById<AppCompatTextView>(ResourceIds.selection_switch_title).text = view.context.getString(item.labelRes)
        view.findViewById<SwitchCompat>(ResourceIds.selection_switch).isChecked = item.isChecked

        // Both branches set visibility, so a recycled row that showed an action for one item hides
        // it for the next. The button listener is reattached on each bind so it always calls the
        // currently bound item.
        if (item.hasAction()) {
            view.findViewById<TextView>(ResourceIds.selection_description).visibility = View.VISIBLE
            view.findViewById<TextView>(ResourceIds.selection_description).text = view.context.getText(item.descriptionRes)
            view.findViewById<Button>(ResourceIds.selection_action).visibility = View.VISIBLE
            view.findViewById<Button>(ResourceIds.selection_action).text = view.context.getText(item.actionRes)
            view.findViewById<Button>(ResourceIds.selection_action).setOnClickListener { onActionClicked(item, it) }
        } else {
            view.findViewById<TextView>(ResourceIds.selection_description).visibility = View.GONE
            view.findViewById<Button>(ResourceIds.selection_action).visibility = View.GONE
        }

        // Asks for a new layout pass after the visibility changes above.
        view.requestLayout()
    }

    companion object {
        private fun SelectionViewHolder.onRowClicked(listener: (Int) -> Unit) = {
                view: View ->
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.invoke(adapterPosition)
            }
        }


        private fun SelectionViewHolder.onSwitchClicked(listener: (Int) -> Unit) = {
                view: View ->
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.invoke(adapterPosition)
            }
        }

        /**
         * Ignores the clicked view and only runs the item's action.
         */
        private val onActionClicked = {
                item: SelectionItem, view: View ->
            item.performAction()
        }
    }

}
