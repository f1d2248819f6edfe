/*
 * Lets an implementer hand out its current password as a QuestionValue of String.
 */
package com.dorbeno.app.view.questions;

public interface CurrentPasswordHolder {
    QuestionValue<String> getCurrentPassword();
}
