/*
 * Declares the one method that sets a BodyPositioningFragment's injected fields.
 */
package com.dorbeno.kcc.view.fragments;

public interface BodyPositioningFragmentInjector {
  void inject(BodyPositioningFragment bodyPositioningFragment);
}
