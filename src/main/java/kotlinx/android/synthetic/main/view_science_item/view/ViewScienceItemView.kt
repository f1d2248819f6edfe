package kotlinx.android.synthetic.main.view_science_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorbeno.app.R

// The views inside view_science_item that its screen reads from a view of it, found by id;
// they stand for the Kotlin Android Extensions properties of that layout.
val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val View.tvDuration: TextView get() = findViewById(R.id.tvDuration)
val View.ivAction: ImageView get() = findViewById(R.id.ivAction)
val View.ivThumb: ImageView get() = findViewById(R.id.ivThumb)
