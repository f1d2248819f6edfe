package com.dorbeno.app.view.main.therapyweek

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.utils.BackPressHandler
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.today.TodayFragment
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import com.dorbeno.app.view.main.setStatusBarColor
import com.dorbeno.app.view.main.setNavigationBarColor

class TherapyDayActivity : CustomActivity() {
    companion object TherapyDayLauncher {
        fun createIntent(context: Context, item: TodayDayItem? = null, clearTop: Boolean = false, showTrainingSchedule: Boolean = false): Intent {
            val intent = Intent(context, TherapyDayActivity::class.java)
            intent.putExtra("TODAY_DAY_ITEM", item)
            intent.putExtra("SHOW_TRAINING_SCHEDULE", showTrainingSchedule)
            // With CLEAR_TOP plus SINGLE_TOP, an existing instance on the stack is reused and
            // receives onNewIntent instead of being recreated.
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            return intent
        }
    }

    private lateinit var todayDayItem: TodayDayItem

    private fun goToMain() {
        startActivity(
            MainActivity.createIntent(
                this,
                isFromLogin = true
            )
        )
        finish()
    }

    override fun onBackPressed() {
        // The fragment gets the first chance to consume the back press
        val today = supportFragmentManager.findFragmentByTag(TodayFragment::class.java.name) as? BackPressHandler
        if (!today?.handleBackPressed().isTrue()) {
            // As task root, going back would leave the app, so open main instead.
            if (isTaskRoot) {
                goToMain()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.kaiaWhite))
        this.setNavigationBarColor(ContextCompat.getColor(this, R.color.kaiaWhite))
        setContentView(R.layout.activity_therapy_day)
        val arg = intent?.getParcelableExtra<TodayDayItem>("TODAY_DAY_ITEM")
                ?: savedInstanceState?.getParcelable("TODAY_DAY_ITEM")
        // Without a day item there is nothing to show, so fall back to main and finish.
        if (arg == null) {
            goToMain()
            return
        }
        this.todayDayItem = arg
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            this.replace(
                R.id.fragment_container,
                TodayFragment.newInstance(todayDayItem),
                TodayFragment::class.java.name
            )
            this.commit()
        }

        val showTrainingSchedule = intent?.getBooleanExtra("SHOW_TRAINING_SCHEDULE", false)
        if (showTrainingSchedule.isTrue()) {
            startActivity(
                QuestionActivity.createIntent(
                    this,
                    adapterType = QuestionAdapter.AdapterTypes.TRAINING_SCHEDULE_WITHOUT_DISCARD
                )
            )
            // The activity keeps its intent across recreation. Removing the flag stops the
            // schedule question from launching again.
            intent?.removeExtra("SHOW_TRAINING_SCHEDULE")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // Puts the current day item on the incoming intent, so code reading this intent finds one.
        intent?.putExtra("TODAY_DAY_ITEM", this.todayDayItem)
        super.onNewIntent(intent)
    }
}
