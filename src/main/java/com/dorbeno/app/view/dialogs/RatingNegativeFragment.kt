/*
 * Hosts a feedback text box and reports each edit's full text to onTextChanged. The callback can
 * be set or cleared at any time and is read at each edit.
 */
package com.dorbeno.app.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.dorbeno.app.R
import androidx.core.widget.doAfterTextChanged

class RatingNegativeFragment : Fragment() {
    lateinit var rootView: View
    var onTextChanged: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_rating_negative, container, false)

        // The whole current text is sent after every change, so an empty string is sent when the
        // field is cleared.
        rootView.findViewById<EditText>(R.id.feedback).doAfterTextChanged { editable ->
            onTextChanged?.invoke(editable.toString())
        }

        return rootView
    }
}
