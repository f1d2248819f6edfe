package com.dorbeno.app.view.main.managedata;

import kotlin.Unit;

import pf.l_2;

/**
 * The answer arrives as a Boolean through completion, not as a return value.
 */
public interface ManageDataNameChecker {
    void checkNameAvailable(String name, l_2<? super Boolean, Unit> completion);
}
