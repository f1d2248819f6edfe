/*
 * Shows an expanded card whose start button opens the question flow for the basics checkup. It
 * passes along the BasicCheckupData it received. A successful result from that flow is passed back
 * to this screen's caller, and this screen then closes. Each resume logs an analytics event tagged
 * with the screen that opened it.
 */
package com.dorbeno.app.view.main.checkups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorbeno.app.R
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Events
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import kotlinx.android.synthetic.main.activity_kaia_basics_expanded.*
import com.dorbeno.app.view.main.setupToolbar

class KaiaBasicsExpandedActivity : CustomActivity() {

    companion object {
        /**
         * Extra keys used both by createIntent and by the reads in this activity.
         */
        private const val EXTRA_BASIC_CHECKUP_DATA = "BASIC_CHECKUP_DATA"
        private const val EXTRA_FROM_DAY_SCREEN = "FROM_DAY_SCREEN"

        fun createIntent(context: Context, basicCheckupData: BasicCheckupData, fromDayScreen: Boolean): Intent {
            val intent = Intent(context, KaiaBasicsExpandedActivity::class.java)
            intent.putExtra(EXTRA_BASIC_CHECKUP_DATA, basicCheckupData)
            intent.putExtra(EXTRA_FROM_DAY_SCREEN, fromDayScreen)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpStatusBar(androidx.core.content.ContextCompat.getColor(this, R.color.kaiaBackgroundLavender))
        setContentView(R.layout.activity_kaia_basics_expanded)
        setSupportActionBar(toolbar)
        setupToolbar(title = "")

        setupStartButton()
    }

    private fun setupStartButton() {
        start_button.setOnClickListener {
            // Request code 2 must match the check in onActivityResult.
            startActivityForResult(
                QuestionActivity.createIntent(
                    this,
                    QuestionAdapter.AdapterTypes.KAIA_BASICS_CHECK_UP,
                    basicCheckupData = intent.getParcelableExtra(EXTRA_BASIC_CHECKUP_DATA)
                ),
                2
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only success propagates; a cancelled question flow leaves this card open.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from the question flow logs again. A missing
        // extra counts as therapy_week.
        Events.logEvent(
            "checkup.kaia_basics.unlocked.card_expanded",
            from = if (intent.getBooleanExtra(EXTRA_FROM_DAY_SCREEN, false)) "therapy_day" else "therapy_week"
        )
    }

}
