package kotlinx.android.synthetic.main.fragment_old_progress

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dorbeno.app.R

// The views of fragment_old_progress that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Fragment.foreground_container: FrameLayout get() = requireView().findViewById(R.id.foreground_container)
val Fragment.foreground_morning: ImageView get() = requireView().findViewById(R.id.foreground_morning)
val Fragment.foreground_afternoon_cloud_large: ImageView get() = requireView().findViewById(R.id.foreground_afternoon_cloud_large)
val Fragment.foreground_afternoon_cloud_xlarge: ImageView get() = requireView().findViewById(R.id.foreground_afternoon_cloud_xlarge)
val Fragment.foreground_afternoon_cloud_small: ImageView get() = requireView().findViewById(R.id.foreground_afternoon_cloud_small)
val Fragment.foreground_afternoon_cloud_xsmall: ImageView get() = requireView().findViewById(R.id.foreground_afternoon_cloud_xsmall)
val Fragment.foreground_evening: ImageView get() = requireView().findViewById(R.id.foreground_evening)
