/*
 * Shows the coach chat list, choosing a layout and view holder for each row from its
 * CoachMessageType. submitItems replaces the whole list and lets DiffUtil dispatch only the
 * changed rows, using CoachDiffCallback and each payload's ChatItemComparator methods. Binding
 * also reads the previous row's type, so a row's spacing depends on its neighbour as well as on
 * the row itself.
 */
package com.dorbeno.app.view.main.coach.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R

class CoachChatAdapter : RecyclerView.Adapter<CoachViewHolder>() {

    private var items: List<ChatItem<*>> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, and onCreateViewHolder maps it back with
        // values()[viewType], so the two agree only while the enum order stays fixed.
        return items[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoachViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val coachMessageType = CoachMessageType.values()[viewType]

        return when (coachMessageType) {
            CoachMessageType.COACH_MESSAGE -> {
                CoachMessageViewHolder(inflater.inflate(R.layout.view_coach_coach_message, parent, false))
            }
            CoachMessageType.USER_MESSAGE -> {
                UserMessageViewHolder(inflater.inflate(R.layout.view_coach_user_message, parent, false))
            }
            CoachMessageType.ERROR_MESSAGE -> {
                ErrorMessageViewHolder(inflater.inflate(R.layout.view_coach_error_message, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: CoachViewHolder, position: Int) {
        val item = items[position]
        val data = item.data
        val coachMessageType = item.type

        when (coachMessageType) {
            // These casts hold only while every COACH_MESSAGE and USER_MESSAGE item carries a
            // ChatMessageItem; error rows bind nothing.
            CoachMessageType.COACH_MESSAGE -> (holder as CoachMessageViewHolder).bindMessage((data as ChatMessageItem).message.message)
            CoachMessageType.USER_MESSAGE -> (holder as UserMessageViewHolder).bindMessage((data as ChatMessageItem).message.message)
            CoachMessageType.ERROR_MESSAGE -> Unit
        }

        // The first row gets top spacing, and so does every row whose type differs from the row
        // above; error rows always get it. For example, coach, coach, user gives true, false,
        // true.
        val prevCoachMessageType = if (position == 0) null else items[position - 1].type

        holder.setTopSpacing(
            shouldHaveTopSpacing = when (coachMessageType) {
                CoachMessageType.COACH_MESSAGE,
                CoachMessageType.USER_MESSAGE -> prevCoachMessageType != coachMessageType
                CoachMessageType.ERROR_MESSAGE -> true
            }
        )
    }

    fun submitItems(newItems: List<ChatItem<*>>) {
        // The diff is computed against the old list before items is replaced, and dispatched
        // after, so the notify calls match the sizes of the new list.
        val diff = DiffUtil.calculateDiff(CoachDiffCallback(oldItems = items, newItems = newItems))

        items = newItems

        diff.dispatchUpdatesTo(this)
    }

    class CoachDiffCallback(
        private val oldItems: List<ChatItem<*>>,
        private val newItems: List<ChatItem<*>>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // Different types never match, so a row that changes type is handled as a removal plus
            // an insertion.
            if (oldItem.type == newItem.type) {
                return oldItem.data.isSameItem(newItem.data)
            }

            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition].data
            val newItem = newItems[newItemPosition].data

            return oldItem.isContentSame(newItem)
        }
    }
}
