/*
 * Injects a given SingleFragmentActivity.
 */
package com.dorbeno.app.utils;

public interface SingleFragmentInjector {
    void injectSingleFragment(SingleFragmentActivity singleFrag);
}
