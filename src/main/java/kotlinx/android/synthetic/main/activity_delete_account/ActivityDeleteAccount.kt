package kotlinx.android.synthetic.main.activity_delete_account

import android.app.Activity
import android.widget.ScrollView
import android.widget.TextView
import com.dorbeno.app.R
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.general.CustomTextField

// The views of activity_delete_account that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.scrollView: ScrollView get() = findViewById(R.id.scrollView)
val Activity.passwordField: CustomTextField get() = findViewById(R.id.passwordField)
val Activity.submitButton: ProgressButton get() = findViewById(R.id.submitButton)
val Activity.error: TextView get() = findViewById(R.id.error)
