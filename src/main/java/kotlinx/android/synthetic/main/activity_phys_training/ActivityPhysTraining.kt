package kotlinx.android.synthetic.main.activity_phys_training

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R
import com.dorbeno.app.view.general.ActionButtonView
import com.dorbeno.app.view.trainings.PhysTrainingToastView
import com.google.android.exoplayer2.ui.PlayerView

// The views of activity_phys_training that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.container: ConstraintLayout get() = findViewById(R.id.container)
val Activity.instruction_video: PlayerView get() = findViewById(R.id.instruction_video)
// the layout names this view loop_video
val Activity.loopVideo: PlayerView get() = findViewById(R.id.loop_video)
// the layout names this view last_frame_image
val Activity.thumbnail: ImageView get() = findViewById(R.id.last_frame_image)
// the layout names this view placeholder_image
val Activity.exerciseImage: ImageView get() = findViewById(R.id.placeholder_image)
// the layout names this view exercise_title
val Activity.exerciseText: TextView get() = findViewById(R.id.exercise_title)
// the layout names this view subtitle
val Activity.roundsText: TextView get() = findViewById(R.id.subtitle)
// the layout names this view touch_panel
val Activity.overlayTouchArea: View get() = findViewById(R.id.touch_panel)
val Activity.cancel_button: ActionButtonView get() = findViewById(R.id.cancel_button)
val Activity.left_action_button: ActionButtonView get() = findViewById(R.id.left_action_button)
val Activity.second_left_action_button: ActionButtonView get() = findViewById(R.id.second_left_action_button)
val Activity.third_left_action_button: ActionButtonView get() = findViewById(R.id.third_left_action_button)
val Activity.right_action_button: ActionButtonView get() = findViewById(R.id.right_action_button)
val Activity.second_right_action_button: ActionButtonView get() = findViewById(R.id.second_right_action_button)
val Activity.third_right_action_button: ActionButtonView get() = findViewById(R.id.third_right_action_button)
val Activity.dotsContainer: LinearLayout get() = findViewById(R.id.dotsContainer)
val Activity.toastView: PhysTrainingToastView get() = findViewById(R.id.toastView)
