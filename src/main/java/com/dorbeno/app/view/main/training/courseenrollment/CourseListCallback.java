/*
 * Callback with a single no-argument, no-result invoke method.
 */
package com.dorbeno.app.view.main.training.courseenrollment;

public interface CourseListCallback {
  void invoke();
}
