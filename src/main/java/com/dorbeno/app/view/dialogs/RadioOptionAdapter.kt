/*
 * Shows map entries as checkbox rows that act as a single choice. A change on any row marks that
 * entry selected and every other entry unselected, whether the box became checked or unchecked,
 * and then redraws the list. Every flag starts false, so getSelectedValues returns either nothing
 * or exactly one value.
 */
package com.dorbeno.app.view.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import com.dorbeno.app.R
import app.resources.ResourceIds

class RadioOptionAdapter(private val context: Context, options: Map<String, Any>) : BaseAdapter() {
    /**
     * Entries keep the map's iteration order, and each entry's index is its row position.
     */
    private val items = options.entries.map { it.toPair() to false }.toMutableList()

    private var disabled: Boolean = false

    private fun onRowClick(row: View, clicked: View) = row.findViewById<CheckBox>(ResourceIds.checkBox).toggle()

    private fun onOptionChecked(adapter: RadioOptionAdapter, position: Int, button: CompoundButton, checked: Boolean) {
        for (i in adapter.items.indices)
            adapter.items[i] = adapter.getItem(i).first to (i == position)
        adapter.notifyDataSetChanged()
    }

    override fun getItem(position: Int) = items[position]

    fun getSelectedValues() = items.filter { it.second }.map { it.first.second }

    override fun getCount() = items.size

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return (convertView
                ?: LayoutInflater.from(context).inflate(R.layout.view_radio_button_with_margin, parent, false)).apply {
            // Listeners are cleared before isChecked is set, so binding a recycled row does not
            // fire onOptionChecked for its old position.
            setOnClickListener(null)
            findViewById<CheckBox>(ResourceIds.checkBox).setOnCheckedChangeListener(null)
            findViewById<CheckBox>(ResourceIds.checkBox).text = getItem(position).first.first
            findViewById<CheckBox>(ResourceIds.checkBox).isChecked = getItem(position).second
            findViewById<CheckBox>(ResourceIds.checkBox).isEnabled = !disabled
            // A click anywhere on the row toggles its checkbox, which then goes through the change
            // listener.
            setOnClickListener { onRowClick(this@apply, it) }
            findViewById<CheckBox>(ResourceIds.checkBox).setOnCheckedChangeListener { buttonView, isChecked -> onOptionChecked(this@RadioOptionAdapter, position, buttonView, isChecked) }
        }
    }
}
