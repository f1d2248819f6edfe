/*
 * The component implements this to inject members into a NotificationPrimerActivity.
 */
package com.dorbeno.app.view.onboarding;

public interface NotificationPrimerInjector {
  void inject(NotificationPrimerActivity notificationPrimerActivity);
}
