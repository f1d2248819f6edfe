package kotlinx.android.synthetic.main.activity_completed_phys_training

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R
import com.dorbeno.app.view.ProgressButton
import nl.dionsegijn.konfetti.KonfettiView

// The views of activity_completed_phys_training that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.btnClose: ImageView get() = findViewById(R.id.btnClose)
val Activity.txtFeedbackTitle: TextView get() = findViewById(R.id.txtFeedbackTitle)
val Activity.contentView: ConstraintLayout get() = findViewById(R.id.contentView)
val Activity.completed_confetti: KonfettiView get() = findViewById(R.id.completed_confetti)
val Activity.btnFinish: ProgressButton get() = findViewById(R.id.btnFinish)
