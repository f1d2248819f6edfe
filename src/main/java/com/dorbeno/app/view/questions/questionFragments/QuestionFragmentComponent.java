/*
 * Declares the entry point that injects dependencies into a SelectionItem.
 */
package com.dorbeno.app.view.questions.questionFragments;

public interface QuestionFragmentComponent {
    void inject(SelectionItem selectionItem);
}
