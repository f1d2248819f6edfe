/*
 * Lets an implementer hand out its password as a QuestionValue of String.
 */
package com.dorbeno.app.view.questions;

public interface PasswordHolder {
    QuestionValue<String> getPassword();
}
