package kotlinx.android.synthetic.main.fragment_old_progress.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.dorbeno.app.R
import com.dorbeno.app.view.trainings.CircularProgressView

// The views inside fragment_old_progress that its screen reads from a view of it, found by id;
// they stand for the Kotlin Android Extensions properties of that layout.
val View.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val View.scroll_view: NestedScrollView get() = findViewById(R.id.scroll_view)
val View.background_image: ImageView get() = findViewById(R.id.background_image)
val View.name: TextView get() = findViewById(R.id.name)
val View.completed_days: TextView get() = findViewById(R.id.completed_days)
val View.calendar_container: LinearLayout get() = findViewById(R.id.calendar_container)
val View.weekday: TextView get() = findViewById(R.id.weekday)
val View.circular_progress: CircularProgressView get() = findViewById(R.id.circular_progress)
