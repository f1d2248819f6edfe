/*
 * Typed getters for the phys-card description layout. Each does a findViewById on the Activity at
 * every read, so the views are found only once this layout is in the Activity's view hierarchy.
 */
package kotlinx.android.synthetic.main.view_phys_card_description

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.view.RoundSelector
import com.google.android.exoplayer2.ui.PlayerView

// The views of view_phys_card_description that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.tv_title_blue: TextView get() = findViewById(R.id.tv_title_blue)
/**
 * Read as view_round_selector, so its name differs from the round_selector getter of the
 * expanded-card package.
 */
val Activity.view_round_selector: RoundSelector get() = findViewById(R.id.view_round_selector)
val Activity.exercise_overview_container: LinearLayout get() = findViewById(R.id.exercise_overview_container)
val Activity.mcOverviewList: RecyclerView get() = findViewById(R.id.mcOverviewList)
val Activity.exercise_overview_container_bookmark: LinearLayout get() = findViewById(R.id.exercise_overview_container_bookmark)
val Activity.libraryOverviewList: RecyclerView get() = findViewById(R.id.libraryOverviewList)
val Activity.mcTeaserContainer: LinearLayout get() = findViewById(R.id.mcTeaserContainer)
/**
 * playerView is ExoPlayer's PlayerView, which shows video only once a player is attached to it.
 */
val Activity.playerView: PlayerView get() = findViewById(R.id.playerView)
val Activity.tutorialsButton: Button get() = findViewById(R.id.tutorialsButton)
val Activity.requiredItemsContainer: LinearLayout get() = findViewById(R.id.requiredItemsContainer)
val Activity.requiredItemsList: RecyclerView get() = findViewById(R.id.requiredItemsList)
/**
 * A Space only takes up room and draws nothing.
 */
val Activity.phys_bottom_space: Space get() = findViewById(R.id.phys_bottom_space)
