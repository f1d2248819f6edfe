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
        val settings = J18.settings()
        J18.click(settings.window.decorView, settings.getString(R.string.settings__label__general))
        val general = J18.launch<GeneralSettingsActivity>(J18.next(settings)!!)
        J18.click(general.window.decorView, general.getString(R.string.generic__label__change_password))
        val question = J18.launch<QuestionActivity>(J18.next(general)!!)
        question.findViewById<CustomTextField>(R.id.first).text = BackendStandIn.seededPassword()
        question.findViewById<CustomTextField>(R.id.second).text = "Ab-1"
        question.findViewById<View>(ResourceIds.nextButton).findViewById<View>(R.id.button).performClick()

        val rule = question.findViewById<TextView>(R.id.character_count)
        val ruleText = question.getString(R.string.password_validation__label__at_least_8_characters)
        assertNotNull(J18.await { rule.takeIf { it.currentTextColor == ContextCompat.getColor(question, R.color.kaiaRed) } })
        assertTrue(J18.texts(question.window.decorView).toString(), ruleText in J18.texts(question.window.decorView))
        assertEquals(null, J18.signIn("Ab-1"))
    }
}
