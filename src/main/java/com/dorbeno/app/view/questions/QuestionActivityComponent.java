/*
 * Declares the single entry point that injects dependencies into a QuestionActivity.
 */
package com.dorbeno.app.view.questions;

public interface QuestionActivityComponent {
    void inject(QuestionActivity questionActivity);
}
