package kotlinx.android.synthetic.main.activity_integrated_day_feedback

import android.app.Activity
import com.dorbeno.app.R
import com.dorbeno.app.view.ProgressButton

// The views of activity_integrated_day_feedback that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.show_coach_button: ProgressButton get() = findViewById(R.id.show_coach_button)
val Activity.show_schedule_button: ProgressButton get() = findViewById(R.id.show_schedule_button)
