/*
 * The component implements this to inject a MotionCoachTechniqueListActivity's members.
 */
package com.dorbeno.app.view.motioncoach;

public interface MotionCoachTechniqueListInjector {
  void inject(MotionCoachTechniqueListActivity motionCoachTechniqueListActivity);
}
