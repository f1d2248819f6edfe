package kotlinx.android.synthetic.main.view_complete_phys_training.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.view.general.EmotionalSliderView
import com.dorbeno.app.view.general.LevelSliderView

// The views inside view_complete_phys_training that its screen reads from a view of it, found by id;
// they stand for the Kotlin Android Extensions properties of that layout.
val View.sliderEmotional: EmotionalSliderView get() = findViewById(R.id.sliderEmotional)
val View.sliderDifficulty: LevelSliderView get() = findViewById(R.id.sliderDifficulty)
val View.lstExercises: RecyclerView get() = findViewById(R.id.lstExercises)
