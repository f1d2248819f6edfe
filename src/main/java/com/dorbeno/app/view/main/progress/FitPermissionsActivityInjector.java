/*
 * Declares the single entry point that fills a FitPermissionsActivity's injected fields.
 */
package com.dorbeno.app.view.main.progress;

public interface FitPermissionsActivityInjector {
  void injectFitPermissionsActivity(FitPermissionsActivity fitPermissionsActivity);
}
