package kotlinx.android.synthetic.main.view_checkup_expanded

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import com.dorbeno.app.R

// The views of view_checkup_expanded that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.value: TextView get() = findViewById(R.id.value)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
