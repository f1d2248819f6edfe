/*
 * Declares the one call a component offers to inject dependencies into an ExpandedStateActivity.
 */
package com.dorbeno.app.view.main.training;

public interface ExpandedStateActivityInjector {
  void inject(ExpandedStateActivity activity);
}
