/*
 * Declares a name-availability check whose answer arrives through a Boolean completion function.
 */
package com.dorbeno.app.view.main.managedata;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface ManageDataNameChecker {
    void checkNameAvailable(String name, Function1<? super Boolean, Unit> completion);
}
