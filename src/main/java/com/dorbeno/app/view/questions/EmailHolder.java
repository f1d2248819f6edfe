/*
 * Lets an implementer hand out its email as a QuestionValue of String.
 */
package com.dorbeno.app.view.questions;

public interface EmailHolder {
    QuestionValue<String> getEmail();
}
