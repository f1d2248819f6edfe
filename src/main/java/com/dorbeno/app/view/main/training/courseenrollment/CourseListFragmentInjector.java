/*
 * Declares the one call a component offers to inject dependencies into a CourseListFragment.
 */
package com.dorbeno.app.view.main.training.courseenrollment;

public interface CourseListFragmentInjector {
  void inject(CourseListFragment fragment);
}
