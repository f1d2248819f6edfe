/*
 * Supplies the fully qualified CourseListViewModel class name for use as a string key.
 */
package com.dorbeno.app.view.main.training.courseenrollment;

public final class CourseListViewModelKey {
  public static String getViewModelClassName() {
    return "com.dorbeno.app.view.main.training.courseenrollment.CourseListViewModel";
  }
}
