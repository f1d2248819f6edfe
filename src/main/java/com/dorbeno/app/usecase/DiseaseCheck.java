/*
 * Declares a single yes-or-no check for whether COPD applies.
 */
package com.dorbeno.app.usecase;

public interface DiseaseCheck {
    boolean isCopd();
}
