/*
 * Reaches the change-password question from Settings through General settings, finding each row by
 * the label it shows. It enters the current password and a four-character new one, then presses
 * next. It waits for the length rule's text to turn red and checks that the rule's string is among
 * the screen's texts. Last, it confirms that signing in with the short password fails. The backend
 * starts once for the class, the BackendStandIn is reset before each test, and the app process is
 * ended after it.
 */
package com.dorbeno.app.jobs.settings

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.main.progress.GeneralSettingsActivity
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings rows are found by the labels they show; a too-short new password is refused with its rule's text in red. */
@RunWith(RobolectricTestRunner::class)
class LabelsJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = AppBackend.endProcess()

    @Test
    fun tooShortPasswordShowsTheLengthRule() {
        val settings = SettingsSteps.settings()
        // click finds the view by its visible text rather than by id, so the label strings are
        // themselves part of what is tested.
        SettingsSteps.click(settings.window.decorView, settings.getString(R.string.settings__label__general))
        val general = SettingsSteps.launch<GeneralSettingsActivity>(SettingsSteps.next(settings)!!)
        SettingsSteps.click(general.window.decorView, general.getString(R.string.generic__label__change_password))
        val question = SettingsSteps.launch<QuestionActivity>(SettingsSteps.next(general)!!)
        // first takes the current password and second the new one; "Ab-1" has four characters,
        // fewer than the rule's eight.
        question.findViewById<CustomTextField>(R.id.first).text = BackendStandIn.seededPassword()
        question.findViewById<CustomTextField>(R.id.second).text = "Ab-1"
        // The click listener sits on the button inside the next-button view, not on the outer
        // view.
        question.findViewById<View>(ResourceIds.nextButton).findViewById<View>(R.id.button).performClick()

        val rule = question.findViewById<TextView>(R.id.character_count)
        val ruleText = question.getString(R.string.password_validation__label__at_least_8_characters)
        // Waits until the rule's text colour matches kaiaRed, resolved through ContextCompat for
        // this screen's theme.
        assertNotNull(SettingsSteps.await { rule.takeIf { it.currentTextColor == ContextCompat.getColor(question, R.color.kaiaRed) } })
        // The screen's texts are the failure message, so a missing rule text shows what was on
        // screen instead.
        assertTrue(SettingsSteps.texts(question.window.decorView).toString(), ruleText in SettingsSteps.texts(question.window.decorView))
        // A null sign-in with "Ab-1" shows the refused password was not stored.
        assertEquals(null, SettingsSteps.signIn("Ab-1"))
    }
}
