package kotlinx.android.synthetic.main.activity_kaia_basics_expanded

import android.app.Activity
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.dorbeno.app.R

// The views of activity_kaia_basics_expanded that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.start_button: Button get() = findViewById(R.id.start_button)
