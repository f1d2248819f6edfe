/*
 * Keeps an ordered, mutable list of library exercises and shows each one in a row built by
 * LibraryExerciseViewHolder. Every change to the list, whether an insert, a removal, a flag change
 * or a whole-list replacement, is followed by the matching RecyclerView notification, so rows
 * animate instead of fully reloading. The bookmark and loading flags are written straight onto the
 * stored objects, and then the affected row is rebound. The click listener is handed to holders
 * only when they are created, so it must be set before the first rows appear.
 */
package com.dorbeno.app.view.main.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.model.LibraryExercise
import com.dorbeno.app.model.PhysExercise

class LibraryExerciseAdapter : RecyclerView.Adapter<LibraryExerciseViewHolder>() {

    /**
     * getExercises hands out a copy of this list, so callers cannot change it without the adapter
     * sending a notification.
     */
    private val exercises = arrayListOf<LibraryExercise>()
    private var clickListener: ExerciseClickListener? = null

    /**
     * position must lie in 0..size; any other value makes add throw IndexOutOfBoundsException.
     */
    fun insertExercise(position: Int, exercise: LibraryExercise) {
        exercises.add(position, exercise)
        notifyItemInserted(position)
    }

    fun getExercises() = exercises.toList()

    override fun onBindViewHolder(holder: LibraryExerciseViewHolder, position: Int) {
        holder.bind(exercises[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryExerciseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_phys_exercise_overview, parent, false)
        return LibraryExerciseViewHolder(itemView, clickListener)
    }

    /**
     * Only the first exercise with this id is removed. The old position is returned with it so a
     * caller can put it back through insertExercise. When no exercise has the id, the method
     * returns null and sends no notification.
     */
    fun removeById(id: Long): Pair<Int, LibraryExercise>? {
        val exercise = exercises.firstOrNull { it.physExercise.id == id } ?: return null
        val position = exercises.indexOf(exercise)
        exercises.remove(exercise)
        notifyItemRemoved(position)
        return Pair(position, exercise)
    }

    /**
     * This changes the stored object itself, and every row whose physExercise id matches is
     * updated and rebound.
     */
    fun setBookmarkedById(isBookmarked: Boolean, id: Long) {
        exercises.forEachIndexed { index, libraryExercise ->
            if (libraryExercise.physExercise.id == id) {
                libraryExercise.isBookmarked = isBookmarked
                notifyItemChanged(index)
            }
        }
    }

    fun setLoadingById(isLoading: Boolean, id: Long) {
        exercises.forEachIndexed { index, libraryExercise ->
            if (libraryExercise.physExercise.id == id) {
                libraryExercise.isLoading = isLoading
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount() = exercises.size

    /**
     * ExerciseDiffCallback is given the live list, not a copy, so the diff must finish before
     * clear runs. For example, old ids [1,2,3] and new ids [2,3,4] dispatch a removal at 0 and an
     * insertion at 2.
     */
    fun updateExercises(newExercises: List<LibraryExercise>) {
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(ExerciseDiffCallback(exercises, newExercises))
        exercises.clear()
        exercises.addAll(newExercises)
        diffResult.dispatchUpdatesTo(this)
    }

    fun setClickListener(clickListener: ExerciseClickListener?) {
        this.clickListener = clickListener
    }

    class ExerciseDiffCallback(
        private val oldList: List<LibraryExercise>,
        private val newList: List<LibraryExercise>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Rows count as the same item when their physExercise ids match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].physExercise.id == newList[newItemPosition].physExercise.id
        }

        /**
         * A row with the same id is rebound only when LibraryExercise equality reports a
         * difference.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    interface ExerciseClickListener {

        fun onExerciseClick(exercise: PhysExercise)

        /**
         * This has an empty default body, so an implementer needs only onExerciseClick.
         */
        fun onDownloadClick(exercise: LibraryExercise) {}
    }

    /**
     * The class is open, so subclasses can override just the callbacks they need.
     */
    open class EmptyExerciseClickListener : ExerciseClickListener {

        override fun onExerciseClick(exercise: PhysExercise) {
            //Intentionally left empty
        }
    }
}
