/*
 * Offers the supported locales as a radio list and stores the chosen locale key in the host's
 * language value. The adapter reports item changes through inject, and validity needs only a
 * non-null language.
 */
package com.dorbeno.app.view.questions.questionFragments

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.manager.SupportedLocales
import com.dorbeno.app.utils.SpacingItemDecoration
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.questions.QuestionValue

class LanguageQuestionFragment<T : LanguageQuestionFragment.LanguageHost> : QuestionFragment<T>(), QuestionFragmentComponent {

    override fun getContentLayoutId(): Int = R.layout.fragment_question_option_list

    @StringRes
    override fun getQuestionNumber(): Int {
        return R.string.generic__label__change_language
    }

    /**
     * Only checked items write, so an unchecked report leaves the stored language unchanged.
     */
    override fun inject(item: SelectionItem) {
        if (item.isChecked) {
            value?.language?.value = item.key
        }
    }

    override fun isValid(showError: Boolean): Boolean {
        return value?.language?.value != null
    }

    override fun onViewInflated() {
        // Each locale becomes an item keyed by the locale itself, labelled through Utils, and
        // pre-checked when it equals the stored language; if the stored value equals the second
        // locale, only that item starts checked.
        val items = SupportedLocales.INSTANCE.locales.map { local ->
            SelectionItem(
                local,
                Utils.getLanguageStringId(local, requireContext()),
                value?.language?.value == local)
        }
        rootView.findViewById<RecyclerView>(R.id.optionList).adapter = QuestionSelectionAdapter(
            requireContext(),
            listener = this,
            items = items,
            selectionViewType = QuestionSelectionAdapter.SelectionViewType.RADIO
        )

        // Vertical list with fixed bottom spacing under each row.
        rootView.findViewById<RecyclerView>(R.id.optionList).layoutManager = LinearLayoutManager(requireContext())
        rootView.findViewById<RecyclerView>(R.id.optionList).addItemDecoration(
            SpacingItemDecoration(
                bottomSpacing = resources.getDimensionPixelSize(R.dimen.kaia_spacing_8)
            )
        )
    }

    interface LanguageHost {
        val language: QuestionValue<String?>
    }
}
