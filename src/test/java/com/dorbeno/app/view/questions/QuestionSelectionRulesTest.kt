/*
 * Builds a QuestionSelectionAdapter over the given keys and calls updateSelection directly, as a
 * tap would. Its QuestionFragmentComponent callback logs each reported row as key=checked, so the
 * log shows which rows changed and in what order. getSelectedKeys gives the answer.
 */
package com.dorbeno.app.view.questions

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.view.questions.questionFragments.QuestionFragmentComponent
import com.dorbeno.app.view.questions.questionFragments.QuestionSelectionAdapter
import com.dorbeno.app.view.questions.questionFragments.QuestionSelectionAdapter.SelectionViewType
import com.dorbeno.app.view.questions.questionFragments.SelectionItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The option lists of the questions: a radio list keeps exactly the picked option and tells the
 * question of both changed rows; check boxes toggle; the answer keeps the list's order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionSelectionRulesTest {

    private val changed = mutableListOf<String>()

    private fun adapter(type: SelectionViewType, vararg keys: String) = QuestionSelectionAdapter(
        ApplicationProvider.getApplicationContext(),
        QuestionFragmentComponent { changed += "${it.key}=${it.isChecked}" },
        keys.map { SelectionItem(it, 0) },
        type
    )

    @Test
    fun aRadioListKeepsOnlyThePickedOption() {
        val radio = adapter(SelectionViewType.RADIO, "MORNING", "LUNCH", "EVENING")
        // Nothing is selected yet, so only LUNCH=true is reported.
        radio.updateSelection("LUNCH")
        // Switching reports the old row first (LUNCH=false) and then the new one (EVENING=true).
        radio.updateSelection("EVENING")
        assertEquals(listOf("EVENING"), radio.getSelectedKeys())
        assertEquals(listOf("LUNCH=true", "LUNCH=false", "EVENING=true"), changed)
    }

    @Test
    fun checkBoxesToggleAndAnswerInListOrder() {
        val days = adapter(SelectionViewType.CHECKBOX, "MONDAY", "TUESDAY", "FRIDAY")
        // Picks FRIDAY, MONDAY and TUESDAY, then TUESDAY again, which unchecks it; the answer
        // lists MONDAY before FRIDAY, following the list and not the picking order.
        days.updateSelection("FRIDAY")
        days.updateSelection("MONDAY")
        days.updateSelection("TUESDAY")
        days.updateSelection("TUESDAY")
        assertEquals(listOf("MONDAY", "FRIDAY"), days.getSelectedKeys())
    }
}
