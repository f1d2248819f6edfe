/*
 * Runs day one as a chain: a button starts the physical training, and its successful result
 * carries a CompleteDayOne. That value is kept while the audio training runs. When the audio
 * training returns, the feedback screen opens with that data and this screen closes. The DayOne
 * extra is required in onCreate. The CompleteDayOne is written to the saved state and read back,
 * so the chain can still finish if the activity is recreated while the audio training is open.
 */
package com.dorbeno.app.view.general.integrateddayone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import com.dorbeno.app.R
import com.dorbeno.app.model.CompleteDayOne
import com.dorbeno.app.model.DayOne
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.trainings.AudioTrainingActivity
import com.dorbeno.app.view.trainings.DayOneAudioTrainingData
import com.dorbeno.app.view.trainings.DayOnePhysTrainingData
import com.dorbeno.app.view.trainings.PhysTrainingActivity

class IntegratedDayOnePrimerActivity : CustomActivity() {
    /**
     * Null until the physical training returns it. The audio result step needs it to open the
     * feedback screen.
     */
    private var completeDayOne: CompleteDayOne? = null
    /**
     * Set from the DAY_ONE extra in onCreate and read only by the two training launchers, which
     * run after a click.
     */
    private lateinit var dayOne: DayOne

    override val trackingName: String
        get() = "day_1.primer"

    private fun startPhysTraining() {
        startActivityForResult(PhysTrainingActivity.createIntent(this, DayOnePhysTrainingData(dayOne)), 8)
    }

    private fun startAudioTraining() {
        val card = dayOne.audioCard
        val bodyGroup = dayOne.userBodyGroup
        startActivityForResult(AudioTrainingActivity.createIntent(this, DayOneAudioTrainingData(card, bodyGroup)), 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 8 is the physical training, 2 the audio training
        when {
            requestCode == 8 && resultCode == Activity.RESULT_OK -> {
                // Reads the result under the same key this activity uses for its saved state.
                val completeDay = data?.getParcelableExtra<CompleteDayOne>(COMPLETE_DAY_ONE)
                if (completeDay != null) {
                    // The audio result arrives in a later callback, so completeDayOne is already
                    // set by the time that branch reads it.
                    startAudioTraining()
                    completeDayOne = completeDay
                } else {
                    showDefaultError("Cannot finish without complete day one data") {
                        finish()
                    }
                }
            }

            // Any other result from the physical training, such as a cancel, leaves day one and
            // opens the main screen with clearTask set.
            requestCode == 8 -> {
                startActivity(MainActivity.createIntent(this, clearTask = true))
            }

            // The audio training's result code is not checked, so any return from it moves on to
            // feedback.
            requestCode == 2 -> {
                val day = completeDayOne
                if (day != null) {
                    startActivity(IntegratedDayOneFeedbackActivity.createIntent(this, day))
                    finish()
                } else {
                    showDefaultError("Cannot finish without complete day one data") {
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integrated_day_primer)
        applyStatusBarColorResource(R.color.kaiaSky)
        setUpNavigationBarWithColorResource(R.color.kaiaWhite)
        findViewById<ProgressButton>(R.id.continue_button).setOnClickListener {
            startPhysTraining()
        }

        // Throws when the extra is missing, so the activity never runs without a DayOne.
        dayOne = intent.getParcelableExtra(DAY_ONE) ?: throw IllegalArgumentException("You cannot start the activity without day one data")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restores the value saved below, so a recreated activity can still handle the audio
        // training result.
        completeDayOne = savedInstanceState.getParcelable(COMPLETE_DAY_ONE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the physical training result for the normal recreation path.
        outState.putParcelable(COMPLETE_DAY_ONE, completeDayOne)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)

        // Writes the same key as the other save override, so either save path keeps the physical
        // training result.
        outState.putParcelable(COMPLETE_DAY_ONE, completeDayOne)
    }

    companion object {
        /**
         * The key read from the physical training result and used for the saved state.
         */
        private const val COMPLETE_DAY_ONE = "COMPLETE_DAY_ONE"
        const val DAY_ONE = "DAY_ONE"
    }
}
