package com.dorbeno.app.view.main.training.courseenrollment;

import com.dorbeno.app.usecase.CardOffersUseCase;
import com.dorbeno.app.usecase.today.TodayTilesCache;

import gdpr.GdprAbTestingUseCase;

import dagger.MembersInjector;

/**
 * Each method writes one field directly, so those fields must stay visible here, and repeated
 * calls overwrite them.
 */
public final class CourseListFragmentMembersInjector implements MembersInjector<CourseListFragment> {
  public static void injectUseCase(CourseListFragment instance, CardOffersUseCase courseUseCase) {
    instance.courseUseCase = courseUseCase;
  }

  public static void injectHelper(CourseListFragment instance, GdprAbTestingUseCase helper) {
    instance.helper = helper;
  }

  public static void injectTodayUseCase(CourseListFragment instance, TodayTilesCache todayUseCase) {
    instance.todayUseCase = todayUseCase;
  }
}
