package kotlinx.android.synthetic.main.activity_checkup_web_questionnarie

import android.app.Activity
import android.webkit.WebView
import com.dorbeno.app.R
import com.dorbeno.app.view.general.ProgressBarsView

// The views of activity_checkup_web_questionnarie that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.progress_bar: ProgressBarsView get() = findViewById(R.id.progress_bar)
val Activity.webview: WebView get() = findViewById(R.id.webview)
