/*
 * Shows a titled, horizontally scrolling graph of LevelValue entries. The title, description, time
 * label and graph type come from the LevelGraph XML attributes when the view is built. The inner
 * GraphAdapter reads the view's own items list directly. updateItems replaces that list, picks the
 * adapter's maximum value for the current type and then rebinds every row. Each row is a
 * LevelGraphItemView that gets its value and that shared maximum.
 */
package com.dorbeno.app.view.main.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R

class LevelGraphView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * The inner GraphAdapter reads this list directly, and only updateItems changes it.
     */
    private val items = mutableListOf<LevelValue>()
    private val levelType: LevelType

    init {
        LayoutInflater.from(context).inflate(R.layout.view_level_graph, this)

        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.LevelGraph,
            0,
            0
        )

        // Styleable indexes: 0 description, 1 time label, 2 title, 3 level type
        try {
            findViewById<TextView>(R.id.title).text =
                typedArray.getString(2)

            val description = typedArray.getString(0)
            findViewById<TextView>(R.id.description).text = description
            // When the attribute is missing or blank, GONE removes the description so it takes up
            // no space in the layout.
            if (description.isNullOrBlank()) {
                findViewById<TextView>(R.id.description).visibility = View.GONE
            }

            findViewById<TextView>(R.id.time_label).text =
                typedArray.getString(1)

            // The attribute is used as an ordinal into LevelType, so the attribute values must
            // follow the enum's declaration order: 2 selects STEP_COUNT. Without the attribute the
            // type is PAIN_LEVEL.
            val levelTypeIndex =
                typedArray.getInt(3, LevelType.PAIN_LEVEL.ordinal)
            levelType = LevelType.values()[levelTypeIndex]
        } finally {
            // Recycling in finally releases the TypedArray even when one of the reads throws.
            typedArray.recycle()
        }

        findViewById<RecyclerView>(R.id.graph).run {
            setHasFixedSize(true)
            // Because reverseLayout is true, item 0 sits at the right-hand end and later items run
            // leftward.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            adapter = GraphAdapter(context)
        }
    }

    fun updateItems(newItems: List<LevelValue>) {
        items.clear()
        items.addAll(newItems)

        (findViewById<RecyclerView>(R.id.graph).adapter as GraphAdapter?)?.run {
            // Only STEP_COUNT scales to its data. For levels 3000, 8000 and 5000 the maximum is
            // 8000, and an empty list falls back to 10. The other types always use 10.
            setMaxValue(
                if (levelType == LevelType.STEP_COUNT) {
                    items.maxByOrNull { it.level }?.level ?: 10
                } else {
                    10
                }
            )
        }

        // The whole list was replaced, so every row is rebound.
        findViewById<RecyclerView>(R.id.graph).adapter?.notifyDataSetChanged()
    }

    enum class LevelType {
        PAIN_LEVEL,
        SLEEP_QUALITY,
        STEP_COUNT
    }

    inner class GraphAdapter(private val context: Context) :
        RecyclerView.Adapter<GraphAdapter.GraphViewHolder>() {

        /**
         * This stays 10 until updateItems sets it.
         */
        private var maxValue: Int = 10

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = GraphViewHolder(LevelGraphItemView(context))

        override fun onBindViewHolder(
            holder: GraphViewHolder,
            position: Int
        ) {
            val level = items[position]
            holder.levelView.bindLevel(level, maxValue)
        }

        override fun getItemCount() = items.size

        /**
         * This does not notify the adapter, so the caller must trigger the rebind afterwards.
         */
        fun setMaxValue(value: Int) {
            maxValue = value
        }

        inner class GraphViewHolder(val levelView: LevelGraphItemView) :
            RecyclerView.ViewHolder(levelView)

    }

    companion object
}
