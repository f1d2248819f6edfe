/*
 * Sets three fields on a CourseListFragment from Providers. courseUseCase gets a
 * CardOffersUseCase, helper gets a GdprAbTestingUseCase and todayUseCase gets a TodayTilesCache.
 * injectMembers takes one value from each provider in that order and passes it to the matching
 * static setter. Each setter writes its field directly and can also be called on its own.
 */
package com.dorbeno.app.view.main.training.courseenrollment;

import com.dorbeno.app.usecase.CardOffersUseCase;
import com.dorbeno.app.usecase.today.TodayTilesCache;

import gdpr.GdprAbTestingUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CourseListFragmentMembersInjector implements MembersInjector<CourseListFragment> {
  private final Provider<CardOffersUseCase> courseUseCaseProvider;

  private final Provider<GdprAbTestingUseCase> helperProvider;

  private final Provider<TodayTilesCache> todayUseCaseProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public CourseListFragmentMembersInjector(Provider<CardOffersUseCase> courseUseCaseProvider, Provider<GdprAbTestingUseCase> helperProvider, Provider<TodayTilesCache> todayUseCaseProvider) {
    this.courseUseCaseProvider = courseUseCaseProvider;
    this.helperProvider = helperProvider;
    this.todayUseCaseProvider = todayUseCaseProvider;
  }

  @Override
  public void injectMembers(CourseListFragment instance) {
    // Every call to injectMembers calls get on each provider again, so whether fragments share
    // instances depends on how those providers scope their values.
    injectUseCase(instance, courseUseCaseProvider.get());
    injectHelper(instance, helperProvider.get());
    injectTodayUseCase(instance, todayUseCaseProvider.get());
  }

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
