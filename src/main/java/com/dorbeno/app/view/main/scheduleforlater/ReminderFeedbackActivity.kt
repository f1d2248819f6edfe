package com.dorbeno.app.view.main.scheduleforlater

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Events
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.questions.questionFragments.QuestionItem
import com.dorbeno.app.view.questions.questionFragments.QuestionSelectionAdapter
import com.dorbeno.app.view.questions.questionFragments.QuestionSelectionListener
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import com.dorbeno.app.view.questions.questionFragments.selectedAnswers
import com.dorbeno.app.view.main.setupToolbar
import com.dorbeno.app.view.main.trackScreenView

/**
 * Asks why the user postponed a workout. Send is enabled only while at least one option is checked
 * or the free-text reason is non-empty.
 */
class ReminderFeedbackActivity : CustomActivity(), QuestionSelectionListener {
    private lateinit var adapter: QuestionSelectionAdapter
    private var reminderTime: OffsetDateTime? = null
    private var fromComeBackLater: Boolean = false
    companion object ReminderFeedbackLauncher {
        private val options = listOf(
            QuestionItem("dont want to answer", R.string.schedule_for_later__label__dont_want_to_answer),
            QuestionItem("i already worked out today", R.string.schedule_for_later__label__I_already_worked),
            QuestionItem("i have no time", R.string.schedule_for_later__label__i_have_no_time),
            QuestionItem("i have no energy", R.string.schedule_for_later__label__i_have_no_energy),
            QuestionItem("i am at work", R.string.schedule_for_later__label__i_am_at_work),
            QuestionItem("its too late", R.string.schedule_for_later__label__its_too_late)
        )

        fun createIntent(context: Context, time: OffsetDateTime? = null, isFromComeBackLater: Boolean = false): Intent {
            val intent = Intent(context, ReminderFeedbackActivity::class.java)
            intent.putExtra("DATE_TIME", time)
            intent.putExtra("IS_FROM_COME_BACK_LATER", isFromComeBackLater)
            return intent
        }
    }

    override fun onOptionSelected(item: QuestionItem) {
        this.updateSendButtonState()
    }

    private fun setupReasonWatcher() {
        val reasonText = findViewById<AppCompatEditText>(R.id.another_reason)
        reasonText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                this@ReminderFeedbackActivity.updateSendButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun setupFeedbackList() {
        findViewById<RecyclerView>(R.id.feedback_list).apply {
            adapter = QuestionSelectionAdapter(
                this@ReminderFeedbackActivity,
                this@ReminderFeedbackActivity,
                options,
                QuestionSelectionAdapter.SelectionViewType.CHECKBOX
            ).also {
                this@ReminderFeedbackActivity.adapter = it
            }
            layoutManager = LinearLayoutManager(this@ReminderFeedbackActivity)
            addItemDecoration(DividerItemDecoration(this@ReminderFeedbackActivity, DividerItemDecoration.VERTICAL).apply {
                this@ReminderFeedbackActivity.getDrawable(R.drawable.select_divider)?.let { setDrawable(it) }
            })
        }
    }

    /**
     * toLocalDateTime keeps the wall-clock time of the stored offset and does no conversion to the
     * device zone. In a US locale the result looks like "Mar 5, 3:30 PM".
     */
    private fun showReminderTime(reminderTime: OffsetDateTime?) {
        if (reminderTime == null) {
            findViewById<Group>(R.id.reminder_time_group).visibility = View.GONE
            return
        }
        val dt = reminderTime.toLocalDateTime()
        val monthDayStr = dt.format(DateTimeFormatter.ofPattern("MMM d, "))
        val time = dt.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
        findViewById<TextView>(R.id.reminder_time).text = "$monthDayStr$time"
    }

    private fun setupSendButton() {
        val button = findViewById<ProgressButton>(R.id.send_button)
        button.setOnClickListener {
            // Copied into a mutable list so the free text can be appended without touching the
            // adapter's own list.
            val list = this.adapter.selectedAnswers().toMutableList()
            val text = findViewById<AppCompatEditText>(R.id.another_reason).text
            if (text != null) {
                val str = text.toString()
                if (str.isNotEmpty()) {
                    list.add(str)
                }
            }
            // Reasons are joined with ';', so ["i have no time", "busy"] becomes "i have no
            // time;busy". A typed reason containing ';' cannot be split back apart.
            Events.trackFeedbackReasons(list.joinToString(";"))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showWhyQuestion() {
        val label = findViewById<TextView>(R.id.why_did_you)
        label.text =
            getString(if (this.fromComeBackLater) R.string.schedule_for_later__label__why_did_you_decide_not_to_workout else R.string.schedule_for_later__label__why_did_you_decide)
    }

    /**
     * Runs on option changes, on text changes and once at creation, so the button starts disabled.
     */
    private fun updateSendButtonState() {
        findViewById<ProgressButton>(R.id.send_button).isEnabled =
            !this.adapter.selectedAnswers().isEmpty() || (findViewById<AppCompatEditText>(R.id.another_reason).text?.isNotEmpty() == true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before the show* calls below, which depend on them.
        this.reminderTime = intent.getSerializableExtra("DATE_TIME") as? OffsetDateTime
        this.fromComeBackLater = intent.getBooleanExtra("IS_FROM_COME_BACK_LATER", false)
        setContentView(R.layout.activity_reminder_feedback)
        this.setupToolbar(R.drawable.generic_close, "")
        supportActionBar?.setElevation(0f)
        showReminderTime(this.reminderTime)
        showWhyQuestion()
        // Must run before updateSendButtonState, because that reads the lateinit adapter and would
        // throw if it were unset.
        setupFeedbackList()
        setupReasonWatcher()
        setupSendButton()
        this.updateSendButtonState()
    }

    override fun onResume() {
        super.onResume()
        // The label depends only on whether a reminder time was passed in.
        Events.trackScreenView("schedule_for_later.full_feedback", label = if(this.reminderTime == null) "I'll come back later" else "Set Reminder")
    }
}
