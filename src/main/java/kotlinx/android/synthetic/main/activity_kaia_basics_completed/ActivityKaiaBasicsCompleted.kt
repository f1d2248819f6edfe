package kotlinx.android.synthetic.main.activity_kaia_basics_completed

import android.app.Activity
import android.widget.ImageView
import com.dorbeno.app.R

// The views of activity_kaia_basics_completed that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.close_button: ImageView get() = findViewById(R.id.close_button)
