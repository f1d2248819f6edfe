package com.dorbeno.app.jobs.account

import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens.awaitStart
import com.dorbeno.app.jobs.account.Screens.awaitTrue
import com.dorbeno.app.jobs.account.Screens.startsOf
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.view.general.signup.NotProBlockingActivity
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.standin.BackendStandIn
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.resources.ResourceIds
import com.dorbeno.app.jobs.Finger
import com.dorbeno.app.view.general.CustomTextField
import androidx.lifecycle.ViewModelProvider
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.app.view.general.signin.SignInViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign in with e-mail and password. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    private val email get() = BackendStandIn.seededEmail()

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = Screens.endProcess()

    @Test
    fun userWithoutProIsBlocked() {
        val signIn = Screens.signIn(email, BackendStandIn.seededPassword())
        // The predicate lets other starts pass and returns only the blocking screen, or null after
        // the default 10 s.
        val next = awaitStart(signIn) { startsOf(it) == NotProBlockingActivity::class.java.name }
        assertEquals(NotProBlockingActivity::class.java.name, startsOf(next))
        // The session token is stored even though the user ends up blocked.
        assertTrue(AppPreferences.authToken.isNotEmpty())
        // unlocking opens the login page with a one-time token
        val blocked = Screens.launch(next!!)
        blocked.findViewById<android.view.View>(com.dorbeno.app.R.id.unlockButton).performClick()
        // Only an ACTION_VIEW intent, meaning the browser, is accepted.
        val browser = awaitStart(blocked) { it.action == android.content.Intent.ACTION_VIEW }
        assertTrue(browser?.data?.getQueryParameter("one_time_token").orEmpty().isNotEmpty())
    }

    @Test
    fun proUserReachesMain() {
        BackendStandIn.setPro(email, true)
        val signIn = Screens.signIn(email, BackendStandIn.seededPassword())
        val started = mutableListOf<String?>()
        // The predicate records every start before accepting one, so the list check proves Main
        // was the only screen started up to that point.
        awaitStart(signIn) { started += startsOf(it); startsOf(it) == MainActivity::class.java.name }
        assertEquals(listOf(MainActivity::class.java.name), started)
    }

    @Test
    fun wrongPasswordShowsErrorAndStays() {
        val signIn = Screens.signIn(email, "not-the-password")
        val error = signIn.findViewById<TextView>(R.id.error)
        assertTrue(awaitTrue { error.text == signIn.getString(R.string.generic__error__message__wrong_credentials) })
        // A null result from the 2-second wait shows that no screen was started within that
        // window.
        assertNull(awaitStart(signIn, 2))
    }

    @Test
    fun emptyEmailShowsFormMessage() {
        val signIn = Screens.signIn("", "whatever")
        // This is read right after the click without polling, so the empty-email message must be
        // set synchronously.
        assertEquals(signIn.getString(R.string.generic__error__message__enter_valid_email), signIn.findViewById<TextView>(R.id.error).text)
        assertNull(awaitStart(signIn, 2))
    }

    @Test
    fun emptyPasswordFlagsOnlyThePassword() {
        val signIn = Screens.launch(SignInActivity.createIntent(Screens.context))
        val emailField = signIn.findViewById<CustomTextField>(R.id.emailTextField)
        val passwordField = signIn.findViewById<CustomTextField>(R.id.passwordTextField)
        emailField.text = email
        // "Sign in" stays disabled without a password: the keyboard's Done key on the password field signs in
        val password = passwordField.findViewById<EditText>(ResourceIds.edit_text)
        // The real tap gives the password field focus before the keyboard action is sent.
        Finger.tap(password)
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(signIn.getString(R.string.login__error__password_is_empty), signIn.findViewById<TextView>(R.id.error).text)
        // showingError is checked per field, so only the password field may be marked.
        assertFalse("e-mail flagged", emailField.showingError)
        assertTrue("password flagged", passwordField.showingError)
    }

    @Test
    fun resendConfirmationMailsTheUser() {
        val signIn = Screens.launch(SignInActivity.createIntent(Screens.context, email))
        // what the "Resend" button of the e-mail-not-confirmed dialog calls
        ViewModelProvider(signIn as SignInActivity)[SignInViewModel::class.java].resendConfirmation(email)
        assertTrue(awaitTrue { BackendStandIn.mails(email).any { it.get("subject").asString.startsWith("Confirm") } })
    }
}
