package kotlinx.android.synthetic.main.activity_integrated_day_coach

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import com.dorbeno.app.R

// The views of activity_integrated_day_coach that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.coach_icon: ImageView get() = findViewById(R.id.coach_icon)
val Activity.schedule_button: Button get() = findViewById(R.id.schedule_button)
val Activity.no_button: Button get() = findViewById(R.id.no_button)
