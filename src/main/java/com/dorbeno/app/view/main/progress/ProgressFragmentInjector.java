/*
 * Declares the single entry point that fills a ProgressFragment's injected fields.
 */
package com.dorbeno.app.view.main.progress;

public interface ProgressFragmentInjector {
  void injectProgressFragment(ProgressFragment progressFragment);
}
