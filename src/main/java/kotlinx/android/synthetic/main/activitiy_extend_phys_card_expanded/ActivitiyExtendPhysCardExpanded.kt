/*
 * Gives an Activity typed access to the views of the expanded phys-card layout through extension
 * getters. Each getter runs findViewById on every read, so it searches again each time and cannot
 * find the view before the layout is set. The declared type must match the view in the layout, or
 * the cast fails when the property is read.
 */
package kotlinx.android.synthetic.main.activitiy_extend_phys_card_expanded

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.RoundSelector
import com.google.android.flexbox.FlexboxLayout

// The views of activitiy_extend_phys_card_expanded that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.coach_video: VideoView get() = findViewById(R.id.coach_video)
val Activity.coach_video_progress: ProgressBar get() = findViewById(R.id.coach_video_progress)
/**
 * exercises_list, required_items_list and science_items_list are three separate RecyclerViews
 * looked up by their own ids.
 */
val Activity.exercises_list: RecyclerView get() = findViewById(R.id.exercises_list)
val Activity.expanded_description: TextView get() = findViewById(R.id.expanded_description)
val Activity.expanded_title: TextView get() = findViewById(R.id.expanded_title)
val Activity.mute_button: ImageView get() = findViewById(R.id.mute_button)
val Activity.mute_text: TextView get() = findViewById(R.id.mute_text)
val Activity.play_button: ImageView get() = findViewById(R.id.play_button)
val Activity.required_items_group: LinearLayout get() = findViewById(R.id.required_items_group)
val Activity.required_items_list: RecyclerView get() = findViewById(R.id.required_items_list)
/**
 * RoundSelector, and ProgressButton below, are the app's own view classes, so the layout must use
 * exactly these classes for the cast to hold.
 */
val Activity.round_selector: RoundSelector get() = findViewById(R.id.round_selector)
val Activity.science_items_list: RecyclerView get() = findViewById(R.id.science_items_list)
val Activity.submit_button: ProgressButton get() = findViewById(R.id.submit_button)
val Activity.tags_container: FlexboxLayout get() = findViewById(R.id.tags_container)
val Activity.title_text: TextView get() = findViewById(R.id.title_text)
/**
 * Other layout packages also declare a toolbar getter. Importing two of them unqualified in one
 * file makes the name clash.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
