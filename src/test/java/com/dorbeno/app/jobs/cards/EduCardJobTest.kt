/*
 * Walks an edu card from its offer to the feedback screen. MainActivity is opened first so that
 * Today loads the offers and stores the card's dialogs in Room. The test polls Room until the
 * card's first dialog is stored, then opens the card and its training. It picks two answers by
 * their text and checks that the feedback parameter lists the chosen choice ids in order.
 */
package com.dorbeno.app.jobs.cards

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.resources.ResourceIds
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.EduCompleteParameter
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.training.educard.EduCardActivity
import com.dorbeno.app.view.trainings.EduTrainingActivity
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An edu card's dialog tree from Room leads by the chosen answers to the next messages and on to the feedback. */
@RunWith(RobolectricTestRunner::class)
class EduCardJobTest : CardJobTest() {

    /**
     * Depth-first search from the given view. It returns the parent of the first choiceText
     * TextView whose text matches, since that parent row is the view that takes the click.
     */
    private fun choice(view: View, text: String): View? = when {
        view is TextView && view.id == ResourceIds.choiceText && view.text == text -> view.parent as View
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { choice(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Polls until the row exists and performClick reports a handled click, which needs a click
     * listener on the row; false while the message has not appeared yet.
     */
    private fun choose(activity: Activity, text: String) =
        CardJobs.until { choice(activity.window.decorView, text)?.performClick() ?: false }

    @Test
    fun choicesLeadThroughDialogsToFeedback() {
        CardJobs.signInPro()
        val offer = CardJobs.offer(CardType.EduCard)
        // Today loads the card offers and stores the edu cards' dialogs in Room
        CardJobs.start(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext()))
        // The DAO query runs on its own executor thread and is awaited with get(), keeping it off
        // the main thread that the looper idling uses.
        val stored = Executors.newSingleThreadExecutor()
        assertTrue("dialogs stored", CardJobs.until {
            stored.submit<Boolean> { GlobalContext.kaiaDb.eduDialogDao().loadEduDialogsById(offer.card.firstEduDialogId!!).isNotEmpty() }.get()
        })
        val card = CardJobs.start(EduCardActivity::class.java,
            EduCardActivity.createIntent(ApplicationProvider.getApplicationContext(), CardJobs.expanded(offer)))
        card.findViewById<View>(ResourceIds.startButton).performClick()
        val training = CardJobs.start(EduTrainingActivity::class.java, CardJobs.next(card, EduTrainingActivity::class.java)!!)
        assertTrue(choose(training, "I'd rather start moving"))
        assertTrue(choose(training, "Let's go"))
        val feedback = CardJobs.next(training, TrainingFeedbackActivity::class.java)
        // The ids must be those of the two tapped choices, in the order they were tapped.
        assertEquals(listOf(110206L, 110225L), feedback!!.getParcelableExtra<EduCompleteParameter>("COMPLETE_PARAMETER")!!.selectedEduChoiceIds)
    }
}
