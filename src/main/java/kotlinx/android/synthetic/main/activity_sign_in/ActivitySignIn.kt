/*
 * Typed getters for the sign-in layout's views, each looked up by id on every read. error and
 * scrollView share their names with the delete-account package's getters, so a file can import
 * only one package's version unqualified.
 */
package kotlinx.android.synthetic.main.activity_sign_in

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dorbeno.app.R
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.general.CustomTextField

// The views of activity_sign_in that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Activity.error: TextView get() = findViewById(R.id.error)
val Activity.emailTextField: CustomTextField get() = findViewById(R.id.emailTextField)
val Activity.passwordTextField: CustomTextField get() = findViewById(R.id.passwordTextField)
val Activity.scrollView: ScrollView get() = findViewById(R.id.scrollView)
val Activity.signInButton: ProgressButton get() = findViewById(R.id.signInButton)
/**
 * loginButton is a plain Button with its own id, separate from signInButton above, which is a
 * ProgressButton.
 */
val Activity.loginButton: Button get() = findViewById(R.id.loginButton)
val Activity.forgotPasswordButton: Button get() = findViewById(R.id.forgotPasswordButton)
val Activity.createAccountButton: Button get() = findViewById(R.id.createAccountButton)
val Activity.euStayLoggedCheckbox: CheckBox get() = findViewById(R.id.euStayLoggedCheckbox)
/**
 * eu_group and virgin_pulse_group are ConstraintLayout Groups, so setting the visibility of either
 * one changes every view it references.
 */
val Activity.eu_group: Group get() = findViewById(R.id.eu_group)
val Activity.virgin_pulse_group: Group get() = findViewById(R.id.virgin_pulse_group)
