/*
 * Contract for objects that can report whether their state is valid.
 */
package com.dorbeno.app.manager;

public interface Validatable {
    boolean isValid();
}
