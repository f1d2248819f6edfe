/*
 * Base for two-field text questions built on the fragment_question_string_input layout.
 * onViewInflated lets the subclass configure the fields and then wires the listeners: each edit
 * clears that field's error and calls saveFields, and losing focus runs field validation with
 * errors shown. isValid combines both validators, while showMessage and showError let subclasses
 * report outcomes. The listener passed to setListener receives onQuestionFinished when a keyboard
 * action ends the question.
 */
package com.dorbeno.app.view.questions.questionFragments

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.view.general.CustomTextField

abstract class QuestionStringInputFragment<T : Any> : QuestionFragment<T>() {

    /**
     * Stays null until setListener is called; the finish actions do nothing while it is null.
     */
    private var listener: QuestionFinishedListener<T>? = null

    override fun isValidUnforced(): Boolean = true

    override fun getContentLayoutId(): Int = R.layout.fragment_question_string_input

    /**
     * Both validators run before all, so a forced check marks errors on both fields even when the
     * first one fails.
     */
    override fun isValid(forced: Boolean): Boolean = arrayOf(
        validateFirstField(forced),
        validateSecondField(forced)
    ).all { it }

    override fun refresh() {
        // Only acts while attached to an activity: it clears both errors and opens the keyboard on
        // the first field.
        if (activity != null) {
            rootView.findViewById<CustomTextField>(R.id.first).error = null
            rootView.findViewById<CustomTextField>(R.id.second).error = null
            rootView.findViewById<CustomTextField>(R.id.first).showKeyboard()
        }
    }

    /**
     * The inputs are enabled only when visibleToUser is false; onViewInflated calls this with
     * false, so the fields start enabled.
     */
    override fun onUserVisibilityChanged(visibleToUser: Boolean) {
        if (!isViewCreated) return
        showMessage(null)
        rootView.findViewById<CustomTextField>(R.id.first).showingError = false
        rootView.findViewById<CustomTextField>(R.id.second).showingError = false
        rootView.findViewById<CustomTextField>(R.id.first).isEnabled = !visibleToUser
        rootView.findViewById<CustomTextField>(R.id.second).isEnabled = !visibleToUser
        rootView.findViewById<Button>(R.id.forgot_password_button).isEnabled = !visibleToUser
    }

    override fun onViewInflated() {
        // Runs before the listeners are added, so text set during setup does not trigger
        // saveFields.
        setUpFields()

        rootView.findViewById<CustomTextField>(R.id.first).apply {
            setFocusListener { _, hasFocus ->
                if (!hasFocus) {
                    validateFirstField(true)
                }
            }
            setEditorActionListener { textField, editorAction ->
                handleEditorAction(textField, editorAction)
            }
            addTextListener { textField, _ ->
                textField.error = null
                saveFields()
            }
        }

        rootView.findViewById<CustomTextField>(R.id.second).apply {
            // Focus changes on the second field go through an overridable hook, so subclasses can
            // replace the validation.
            setFocusListener { _, hasFocus ->
                onSecondFocusChanged(hasFocus)
            }
            setEditorActionListener { textField, editorAction ->
                handleEditorAction(textField, editorAction)
            }
            addTextListener { textField, _ ->
                textField.error = null
                saveFields()
            }
        }

        onUserVisibilityChanged(false)
    }

    protected open fun onSecondFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            validateSecondField(true)
        }
    }

    private fun handleEditorAction(v: View?, actionId: Int): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_NEXT -> {
            // A hidden second field makes NEXT finish the question, just as DONE does.
            if (rootView.findViewById<CustomTextField>(R.id.second).visibility == View.VISIBLE) {
                rootView.findViewById<CustomTextField>(R.id.second).requestFocus()
            } else {
                listener?.onQuestionFinished(this)
            }
            true
        }
        EditorInfo.IME_ACTION_DONE -> {
            listener?.onQuestionFinished(this)
            true
        }
        else -> false
    }

    /**
     * Null hides the hint with INVISIBLE, which keeps its layout space; textColor is a color
     * resource resolved through ContextCompat.
     */
    fun showMessage(messageRes: Int?, textColor: Int = R.color.kaiaGrey_50) {
        if (messageRes == null) {
            rootView.findViewById<TextView>(R.id.hint_text).visibility = View.INVISIBLE
            return
        }
        rootView.findViewById<TextView>(R.id.hint_text).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.hint_text).setText(messageRes)
        rootView.findViewById<TextView>(R.id.hint_text).setTextColor(ContextCompat.getColor(requireContext(), textColor))

    }

    /**
     * Puts the error on the chosen field and requests input focus there so the user sees it.
     */
    fun showError(error: String, isFirst: Boolean = true) {
        val field = if (isFirst) rootView.findViewById<CustomTextField>(R.id.first) else rootView.findViewById<CustomTextField>(R.id.second)
        field.error = error
        field.requestInputFocus()
    }

    abstract fun setUpFields()
    abstract fun validateFirstField(forced: Boolean): Boolean
    abstract fun validateSecondField(forced: Boolean): Boolean
    abstract fun saveFields()
    /**
     * Read live from the view on each access, so rootView must already be inflated.
     */
    val firstText get() = rootView.findViewById<CustomTextField>(R.id.first).text
    val secondText get() = rootView.findViewById<CustomTextField>(R.id.second).text
    fun getListener() = listener
    fun setListener(value: QuestionFinishedListener<T>?) {
        listener = value
    }
}
