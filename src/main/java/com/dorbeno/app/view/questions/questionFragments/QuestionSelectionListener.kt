package com.dorbeno.app.view.questions.questionFragments

/**
 * An answer option of a selection question: its key and its label.
 */
typealias QuestionItem = SelectionItem

/**
 * Told of each option whose checked state changed in a QuestionSelectionAdapter.
 */
interface QuestionSelectionListener : QuestionFragmentComponent {
    fun onOptionSelected(item: QuestionItem)

    override fun inject(selectionItem: SelectionItem) = onOptionSelected(selectionItem)
}

/**
 * The keys of the checked options, in list order.
 */
fun QuestionSelectionAdapter.selectedAnswers(): List<String> = getSelectedKeys()
