/*
 * Contract a component implements to inject a CustomFragment's fields.
 */
package com.dorbeno.app.utils;

public interface FragmentInjector {
   void injectFragment(CustomFragment fragment);
}
