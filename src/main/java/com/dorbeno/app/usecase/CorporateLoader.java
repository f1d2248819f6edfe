/*
 * Declares a callback-style contract that delivers a loaded Corporate to a function.
 */
package com.dorbeno.app.usecase;

import com.dorbeno.app.model.Corporate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CorporateLoader {
    void observeCorporate(Function1<? super Corporate, Unit> onCorporateLoaded);
}
