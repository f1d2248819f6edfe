package kotlinx.android.synthetic.main.activity_coach_schedule

import android.app.Activity
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.dorbeno.app.R

// The views of activity_coach_schedule that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.webView: WebView get() = findViewById(R.id.webView)
