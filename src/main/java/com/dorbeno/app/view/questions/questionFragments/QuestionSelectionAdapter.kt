/*
 * A RecyclerView adapter that shows a list of SelectionItems in one of four row styles and keeps
 * their isChecked flags. A row click reaches updateSelection through the view holder callback. It
 * either toggles one item or keeps only the clicked key selected, passes changed items to the
 * listener's inject, and redraws the list. getSelectedKeys reads the checked keys back. The items
 * are changed in place, so the caller's list sees the new flags.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R

class QuestionSelectionAdapter(
    private val context: Context,
    private val listener: QuestionFragmentComponent?,
    private val items: List<SelectionItem>,
    private val selectionViewType: SelectionViewType
) : RecyclerView.Adapter<SelectionViewHolder>() {

    /**
     * Selection types in which a click toggles only the clicked item; all other types
     * keep exactly the clicked key selected.
     */
    companion object {
        /**
         * RADIO is the only type left out, so it is the only single-select type.
         */
        private val multiSelectTypes = listOf(SelectionViewType.PLAIN_MULTI_SELECT, SelectionViewType.CHECKBOX, SelectionViewType.SWITCH)
    }
    enum class SelectionViewType {
        PLAIN_MULTI_SELECT,
        CHECKBOX,
        RADIO,
        SWITCH,
    }

    private fun createItemView(parent : ViewGroup) : View {
        val layoutInflater = LayoutInflater.from(context)
        // The when covers every enum value, so adding a type fails to compile until it is given a
        // layout.
        val itemView = when(selectionViewType) {
            SelectionViewType.PLAIN_MULTI_SELECT -> layoutInflater.inflate(R.layout.view_selection_plain, parent, false)
            SelectionViewType.CHECKBOX -> layoutInflater.inflate(R.layout.view_selection_check_box, parent, false )
            SelectionViewType.RADIO -> layoutInflater.inflate(R.layout.view_radio_button, parent, false)
            SelectionViewType.SWITCH -> layoutInflater.inflate(R.layout.view_switch_button_with_text, parent, false)
        }
        return itemView
    }

    fun updateSelection(key: String) {
        for (i in 0 until itemCount) {
            val item = items[i]
            // Single-select example: items a (checked), b and c with key b. Item a turns off and b
            // turns on, and both are injected; c is unchanged and skipped. Clicking b again
            // changes nothing here.
            if (!multiSelectTypes.contains(selectionViewType)) {
                val checked = item.key == key
                val hasChanged = checked != item.isChecked
                item.isChecked = checked
                if (!hasChanged) {
                    continue
                }
            } else if (item.key == key) {
                item.isChecked = !item.isChecked
            } else {
                continue
            }

            listener?.inject(item)
        }

        // Rebinds every row instead of notifying single items.
        this.notifyDataSetChanged()
    }

    fun getSelectedKeys(): List<String> {
        val selectedKeys = mutableListOf<String>()
        for (i in 0 until itemCount) {
            // Keeps list order; the result is empty when nothing is checked.
            val selectedKey = items[i].key.takeIf { items[i].isChecked }
            selectedKey?.let { selectedKeys.add(it) }
        }
        return selectedKeys
    }


    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item, selectionViewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        return SelectionViewHolder(
            createItemView(parent)) { index ->
            val item = items[index]
            updateSelection(item.key)
            listener?.inject(item)
        }
    }

    override fun getItemId(position: Int): Long {
        // The id equals the position, so it follows the row's place and not the item.
        return position.toLong()
    }

    override fun getItemCount(): Int = items.size
}
