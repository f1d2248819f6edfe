package kotlinx.android.synthetic.main.activity_manage_data

import android.app.Activity
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R

// The views of activity_manage_data that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.rv_manage_data: RecyclerView get() = findViewById(R.id.rv_manage_data)
val Activity.recycler_item_progress: ProgressBar get() = findViewById(R.id.recycler_item_progress)
