/*
 * A labelled text input built from an inflated layout: an edit text with a hint label that shows
 * above it, a placeholder shown inside it while empty, an error line and a password visibility
 * toggle. Each setter, the focus handler and the toggle tap call refreshViews, which rebuilds
 * label colour and visibility, the container background, the toggle icon, the input type and the
 * error line from the current fields. Child views are looked up by id on every access, so the
 * inflate in init must run before any property that touches them. Callers attach focus,
 * editor-action and text-change callbacks through the setter and add methods.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.utils.Utils
import app.resources.ResourceIds
import app.resources.StyleableAttributes

class CustomTextField(context: Context, attributeSet: AttributeSet): ConstraintLayout(context, attributeSet) {

    /**
     * Starts as TEXT and is replaced in init by the value read from the styled attributes.
     */
    private var type = TextType.TEXT
    /**
     * Only has an effect for PASSWORD fields, where it picks both the toggle icon and the visible
     * or hidden password input variation.
     */
    private var isPasswordVisible = false
    /**
     * Invoked after refreshViews in the focus handler, so the callback sees the field already
     * restyled for the new focus state.
     */
    private var focusListener: ((CustomTextField, Boolean) -> Unit)? = null
    /**
     * The callback may return null; a null result, or no callback at all, is reported to the edit
     * text as false, meaning the action is not consumed.
     */
    private var editorActionListener: ((CustomTextField, Int) -> Boolean?)? = null

    fun setFocusListener(action: (CustomTextField, Boolean) -> Unit) {
        focusListener = action
    }

    /**
     * The setter writes the same string to the hint label and the placeholder, so whichever one is
     * visible shows it; null is stored as an empty string, and the getter then returns "" rather
     * than null.
     */
    var hint: String?
        get() = findViewById<TextView>(ResourceIds.hint_label).text.toString()
        set(value) {
            findViewById<TextView>(ResourceIds.hint_label).text = value ?: ""
            findViewById<TextView>(ResourceIds.placeholder_label).text = value ?: ""
            refreshViews()
        }

    init {
        // Must come first, because every findViewById below depends on the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_custom_text, this)
        val styledAttributes = context.theme.obtainStyledAttributes(
            attributeSet,
            StyleableAttributes.custom_text_field,
            0,
            0
        )
        try {
            hint = styledAttributes.getString(0)
            // The integer at index 2 is used as a TextType ordinal and defaults to 0, which is
            // TEXT; a value outside 0..3 throws.
            setInputType(TextType.values()[styledAttributes.getInteger(2, 0)])
        } finally {
            // Runs in finally so the typed array is recycled even if reading an attribute throws.
            styledAttributes.recycle()
        }
        setOnClickListener {
            // tapping anywhere on the field opens the keyboard
            if (isEnabled) {
                showKeyboard()
            }
        }
        findViewById<ImageView>(ResourceIds.password_toggle).setOnClickListener {
            // Flipping the flag and refreshing swaps the input variation between hidden and
            // visible password, and the next line puts the cursor after the last character.
            isPasswordVisible = !isPasswordVisible
            refreshViews()
            findViewById<AppCompatEditText>(ResourceIds.edit_text).setSelection(findViewById<AppCompatEditText>(ResourceIds.edit_text).text?.length ?: 0)
        }
        bindListeners()
        refreshViews()
    }

    private fun bindListeners() {
        findViewById<AppCompatEditText>(ResourceIds.edit_text)
            .setOnFocusChangeListener { _, hasFocus ->
                refreshViews()
                focusListener?.invoke(this, hasFocus)
            }
        findViewById<AppCompatEditText>(ResourceIds.edit_text)
            .setOnEditorActionListener { _, actionId, event ->
                editorActionListener?.invoke(this, actionId) ?: false
            }
    }

    var showingError = false
        set(value) {
            field = value
            refreshViews()
        }

    /**
     * The error drawable wins over the focused one; with no error and no focus the container has
     * no background at all.
     */
    private fun updateBackground() {
        findViewById<ConstraintLayout>(ResourceIds.text_field_container).background =
            if (showingError || findViewById<AppCompatEditText>(ResourceIds.edit_text).hasFocus()) {
                ContextCompat.getDrawable(context, if (showingError)
                    R.drawable.generic_text_field_error
                else
                    R.drawable.generic_text_field_selected)
            } else {
                null
            }
    }

    private fun updateInputState() {
        // show the eye icon if we are a password field and have some content
        findViewById<ImageView>(ResourceIds.password_toggle).visibility =
            if (type == TextType.PASSWORD &&
                !text.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        findViewById<ImageView>(ResourceIds.password_toggle).setImageDrawable(
            ContextCompat.getDrawable(context, if (isPasswordVisible)
                                            R.drawable.generic_password_hide
                                        else
                                            R.drawable.generic_password_show))
        // Example: PASSWORD with isPasswordVisible true gives TYPE_CLASS_TEXT or
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
        val fieldType = when(type) {
            TextType.TEXT -> InputType.TYPE_CLASS_TEXT
            TextType.NAME -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            TextType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            TextType.PASSWORD -> InputType.TYPE_CLASS_TEXT or (if (isPasswordVisible) {
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_TEXT_VARIATION_PASSWORD
            })
        }
        // Written only when it differs, so a refresh with an unchanged type leaves the edit text's
        // input type untouched.
        if (fieldType != findViewById<AppCompatEditText>(ResourceIds.edit_text).inputType) {
            findViewById<AppCompatEditText>(ResourceIds.edit_text).inputType = fieldType
        }
    }

    private fun updateErrorVisibility() {
        findViewById<TextView>(ResourceIds.error_text).visibility = if (showingError)
            View.VISIBLE
        else
            View.INVISIBLE
    }

    private fun updateLabelState() {
        // hint text
        findViewById<TextView>(ResourceIds.hint_label).setTextColor(
            ContextCompat.getColor(context, when {
                // Colour priority is error first, then focus, then grey.
                showingError -> R.color.kaiaRedHighlight
                findViewById<AppCompatEditText>(ResourceIds.edit_text).hasFocus() -> R.color.kaiaOcean
                else -> R.color.kaiaGrey_50
            }))

        // visible label
        if (findViewById<AppCompatEditText>(ResourceIds.edit_text).hasFocus() || !text.isNullOrEmpty()) {
            // The hint label shows when focused or when text is non-empty; text is trimmed for
            // non-password fields, so "   " in a NAME field still counts as empty and keeps the
            // placeholder.
            findViewById<TextView>(ResourceIds.placeholder_label).visibility = View.INVISIBLE
            findViewById<TextView>(ResourceIds.hint_label).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ResourceIds.placeholder_label).visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.hint_label).visibility = View.INVISIBLE
        }
    }

    /**
     * Every visual part is recomputed from state, so calling this again with unchanged state gives
     * the same result.
     */
    private fun refreshViews() {
        updateLabelState()
        updateBackground()
        updateInputState()
        updateErrorVisibility()
    }

    var error: String?
        get() = findViewById<TextView>(ResourceIds.error_text).text.toString()
        set(value) {
            findViewById<TextView>(ResourceIds.error_text).text = value ?: ""
            // showingError is taken from the label text read back: null becomes "" and "  " is
            // blank, both giving false. Assigning showingError already refreshes, so the views are
            // refreshed twice.
            showingError = !error.isNullOrBlank()
            refreshViews()
        }


    /**
     * Ordinals match the attribute integer read in init: 0 TEXT, 1 NAME, 2 EMAIL, 3 PASSWORD.
     */
    enum class TextType {TEXT, NAME, EMAIL, PASSWORD}

    fun getInputType(): TextType {
        return type
    }

    fun setInputType(value: TextType) {
        type = value
        // Autofill hints exist only from API 26; below that only the type and the refresh apply.
        // TEXT passes null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findViewById<AppCompatEditText>(ResourceIds.edit_text).setAutofillHints(
                when(value) {
                    TextType.TEXT -> null
                    TextType.NAME -> View.AUTOFILL_HINT_NAME
                    TextType.EMAIL -> View.AUTOFILL_HINT_EMAIL_ADDRESS
                    TextType.PASSWORD -> View.AUTOFILL_HINT_PASSWORD
                },
            )
        }
        // The refresh turns the new type into the edit text's actual input type.
        refreshViews()
    }

    var text: String?
        get() {
            val rawText = findViewById<AppCompatEditText>(ResourceIds.edit_text).text
            // Returns null only when the edit text holds no Editable; passwords are returned
            // exactly as typed.
            return if (rawText != null) {
                val string = rawText.toString()
                // don't trim passwords
                if (getInputType() != TextType.PASSWORD) string.trim() else string
            } else {
                null
            }
        }
        set(value) {
            // A null value clears the edit text; otherwise a new Editable is built from the
            // string.
            findViewById<AppCompatEditText>(ResourceIds.edit_text).text = value?.let(Editable.Factory.getInstance()::newEditable)
            // move the cursor to the end of the string
            findViewById<AppCompatEditText>(ResourceIds.edit_text).text?.let { text ->
                findViewById<AppCompatEditText>(ResourceIds.edit_text).setSelection(text.length)
            }
            refreshViews()
        }

    /**
     * Each call adds another watcher and earlier ones stay registered. The callback gets the raw,
     * untrimmed string, unlike the text getter.
     */
    fun addTextListener(action: (CustomTextField, String?) -> Unit) {
        val customTextField = this
        findViewById<AppCompatEditText>(ResourceIds.edit_text).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                action(customTextField, s?.toString())
            }
        })
    }

    fun setEditorActionListener(action: (CustomTextField, Int) -> Boolean) {
        editorActionListener = action
    }

    fun showKeyboard() {
        Utils.showKeyboard(findViewById<AppCompatEditText>(ResourceIds.edit_text))
    }

    fun requestInputFocus() {
        findViewById<AppCompatEditText>(ResourceIds.edit_text).requestFocus()
    }

    /**
     * Also enables the edit text, so the container's click check and the edit text agree.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<AppCompatEditText>(ResourceIds.edit_text).isEnabled = enabled
    }

    fun setImeOptions(value: Int) {
        findViewById<AppCompatEditText>(ResourceIds.edit_text).imeOptions = value
    }

}
