/*
 * Supplies the fully qualified CourseEnrollmentViewModel class name for use as a string key.
 */
package com.dorbeno.app.view.main.training.courseenrollment;

public final class CourseEnrollmentViewModelKey {
  public static String getViewModelClassName() {
    return "com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentViewModel";
  }
}
