package com.dorbeno.app.jobs.account

import android.widget.TextView
import com.dorbeno.app.AppBackend
import com.dorbeno.app.R
import com.dorbeno.app.jobs.account.Screens.awaitStart
import com.dorbeno.app.jobs.account.Screens.awaitTrue
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.general.signin.ForgotPasswordActivity
import com.dorbeno.app.view.general.signin.SignInActivity
import com.dorbeno.standin.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From sign-in, "forgot password" mails a reset link to the typed address. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppBackend.start()
    }

    @Before
    fun reset() = BackendStandIn.reset()

    @After
    fun end() = Screens.endProcess()

    @Test
    fun resetMailIsSent() {
        val email = BackendStandIn.seededEmail()
        val signIn = Screens.launch(SignInActivity.createIntent(Screens.context))
        signIn.findViewById<CustomTextField>(R.id.emailTextField).text = email
        signIn.findViewById<android.view.View>(R.id.forgotPasswordButton).performClick()
        // awaitStart only returns the recorded intent. The screen itself is created at the
        // Screens.launch call below.
        val intent = awaitStart(signIn)!!
        assertEquals(ForgotPasswordActivity::class.java.name, intent.component!!.className)
        val forgot = Screens.launch(intent)
        // The address must travel inside the intent, since the reset screen is launched from it
        // alone.
        assertEquals(email, forgot.findViewById<CustomTextField>(R.id.email_field).text)
        forgot.findViewById<android.view.View>(R.id.button_progress).performClick()
        val message = forgot.findViewById<TextView>(R.id.forgot_password__message)
        // The message changes only after the request finishes in the background, so it is polled.
        assertTrue(awaitTrue { message.text == forgot.getString(R.string.forgot_password__hint__email_sent) })
        // single() also fails when more than one mail went out.
        assertEquals("Reset your password", BackendStandIn.mails(email).single().get("subject").asString)
    }
}
