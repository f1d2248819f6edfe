/*
 * Onboarding screen that asks when the user prefers to exercise and offers four single-choice
 * options. The continue button stays disabled until the view model's completionEvent fires. On
 * continue, the selected keys go to the view model, and its selectedTime event opens the
 * notification primer screen with that time. The option keys come from the view model, so what the
 * adapter reports maps back to BestExerciseTime names.
 */
package com.dorbeno.app.view.onboarding

import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds

import com.dorbeno.app.R
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.SpacingItemDecoration
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.questions.questionFragments.QuestionFragmentComponent
import com.dorbeno.app.view.questions.questionFragments.QuestionSelectionAdapter
import com.dorbeno.app.view.questions.questionFragments.SelectionItem

class BestExerciseTimeActivity : BestExerciseTimeInjectActivity(), QuestionFragmentComponent {
    override val screenName: ScreenName = ScreenName.OnbBestExerciseTime
    /**
     * Uses the app's factory when it returns one, and the default factory otherwise.
     */
    private val viewModel: BestExerciseTimeViewModel by viewModels {
        (application as App).createViewModelFactory(BestExerciseTimeViewModel::class.java)
            ?: defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_best_exercise_time)
        setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))

        setUpActionBar()
        setupSelectionList()
        observeViewModel()
    }

    private fun setupSelectionList() {
        // The button starts disabled and is only enabled by the completionEvent observer.
        findViewById<ProgressButton>(ResourceIds.continueButton).isEnabled = false
        val selectionItems: List<SelectionItem> = listOf(
            SelectionItem(
                key = viewModel.morningKey,
                labelRes = R.string.onboarding__best_exercise_time_screen__option__morning,
                isChecked = false
            ),
            SelectionItem(
                key = viewModel.lunchKey,
                labelRes = R.string.onboarding__best_exercise_time_screen__option__lunch,
                isChecked = false
            ),
            SelectionItem(
                key = viewModel.dinnerKey,
                labelRes = R.string.onboarding__best_exercise_time_screen__option__dinner,
                isChecked = false
            ),
            SelectionItem(
                key = viewModel.eveningKey,
                labelRes = R.string.onboarding__best_exercise_time_screen__option__evening,
                isChecked = false
            ),
        )
        // The RADIO view type keeps the list single-choice. submitSelection relies on this,
        // because it raises an error for more than one key.
        val adapter = QuestionSelectionAdapter(
            context = this,
            listener = this,
            items = selectionItems,
            selectionViewType = QuestionSelectionAdapter.SelectionViewType.RADIO
        )
        findViewById<RecyclerView>(ResourceIds.optionsList).adapter = adapter
        findViewById<RecyclerView>(ResourceIds.optionsList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ResourceIds.optionsList).addItemDecoration(
            SpacingItemDecoration(
                bottomSpacing = resources.getDimensionPixelSize(R.dimen.kaia_spacing_8),
            )
        )
        // An empty selection is ignored by submitSelection, so the tap has no effect until an
        // option is chosen.
        findViewById<ProgressButton>(ResourceIds.continueButton).setOnClickListener {
            viewModel.submitSelection(adapter.getSelectedKeys())
        }
    }

    /**
     * QuestionFragmentComponent callback. The activity passes itself to the adapter as listener
     * and forwards each item to the view model's onItemChecked.
     */
    override fun inject(item: SelectionItem) {
        viewModel.onItemChecked(item)
    }

    private fun observeViewModel() {
        // Each emitted time starts the primer screen. This activity is not finished, so it stays
        // in the back stack.
        viewModel.selectedTime.observe(this) {
            startActivity(NotificationPrimerActivity.createIntent(this, it))
        }
        // The payload is Unit; only the arrival of the event matters.
        viewModel.completionEvent.observe(this) {
            findViewById<ProgressButton>(ResourceIds.continueButton).isEnabled = true
        }
    }
}
