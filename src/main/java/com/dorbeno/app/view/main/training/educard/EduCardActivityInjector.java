/*
 * Declares the one call a component offers to inject dependencies into an EduCardActivity.
 */
package com.dorbeno.app.view.main.training.educard;

public interface EduCardActivityInjector {
  void inject(EduCardActivity activity);
}
