/*
 * Holds the enrollment list as loading and course rows, plus a set of checked program ids kept
 * apart from the rows, and pushes changes to the RecyclerView. submitItems copies the checked
 * state onto incoming course rows before diffing, so an earlier selection survives list reloads.
 * setItemChecked and refreshSelection change rows in place and notify only the positions that
 * changed. View types are enum ordinals, which onCreateViewHolder maps back to a layout and
 * holder.
 */
package app.courseenrollment.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.model.Program
import com.dorbeno.app.utils.BaseDiffCallback
import com.dorbeno.app.view.main.training.courseenrollment.adapter.CourseEnrollmentItem

/**
 * The adapter for the recycler view which displays the list of programs.
 */
class CourseEnrollmentAdapter(
    private val programClickListener: (Program) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<CourseEnrollmentItem>()
    /**
     * Program ids marked as checked; it outlives submitItems, so rows rebuilt from fresh data take
     * their isSelected from here.
     */
    private val checkedIds = mutableSetOf<Long>()

    /**
     * Reapplies checkedIds to every current course row and notifies only the rows whose isSelected
     * flipped, for example after ids were removed through setItemChecked(false).
     */
    fun refreshSelection() {
        items.forEachIndexed { index, item ->
            (item as? CourseItem)?.let {
                val wasSelected = it.isSelected
                it.isSelected = it.program.id in checkedIds
                if (it.isSelected != wasSelected) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Selection is stamped on the incoming rows first, so the diff's content check already sees
     * the new isSelected values.
     */
    fun submitItems(items: List<CourseEnrollmentItem>) {
        items.forEach { item ->
            (item as? CourseItem)?.let { item.isSelected = item.program.id in checkedIds }
        }
        // The diff is fully computed against the old list before that list is cleared; the updates
        // are dispatched only after the swap, so the adapter's size matches the result.
        DiffUtil.calculateDiff(BaseDiffCallback(this.items, items)).also { diffResult ->
            this.items.clear()
            this.items.addAll(items)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    fun showLoading() {
        // Replaces every row with one visible loading row, so the diff removes all course rows.
        submitItems(listOf(LoadingItem(true)))
    }

    /**
     * Checking adds the id and redraws the matching row at once. Unchecking only removes the id;
     * the row's isSelected changes when refreshSelection or submitItems next runs.
     */
    fun setItemChecked(programId: Long, isChecked: Boolean) {
        if (isChecked) {
            checkedIds.add(programId)
            items.firstOrNull { it.type == CourseEnrollmentItem.Type.COURSE && (it as CourseItem).program.id == programId }
                ?.let { matchingItem ->
                    (matchingItem as CourseItem).isSelected = isChecked
                    notifyItemChanged(items.indexOf(matchingItem))
                }
        } else {
            checkedIds.remove(programId)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.type) {
            CourseEnrollmentItem.Type.LOADING -> (holder as LoadingViewHolder).bind(item as LoadingItem)
            CourseEnrollmentItem.Type.COURSE -> (holder as CourseViewHolder).bind(item as CourseItem)
            else -> {}
        }
    }

    /**
     * Any type other than LOADING gets a course holder, matching the ordinal that getItemViewType
     * returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder =
        when (itemType) {
            CourseEnrollmentItem.Type.LOADING.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_loading_course_item, parent, false)
                LoadingViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_new_course_item, parent, false)
                CourseViewHolder(view, programClickListener)
            }
        }
}
