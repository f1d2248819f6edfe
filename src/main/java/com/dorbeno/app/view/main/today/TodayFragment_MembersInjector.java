package com.dorbeno.app.view.main.today;

import abtesting.GdprAbTestingUseCase;

import com.dorbeno.app.usecase.GetCardOffersUseCase;
import com.dorbeno.app.usecase.StepTrackingUseCaseImpl;
import com.dorbeno.app.usecase.today.GuidedTodayTrackingEventUseCase;

import dagger.MembersInjector;

import monitoring.PerformanceMonitoringUseCase;

/**
 * Each method writes one field directly, so those fields must stay non-private. Which field gets
 * set follows from the parameter type, not from the method name.
 */
public final class TodayFragment_MembersInjector implements MembersInjector<TodayFragment> {
  public static void injectSettingsStore(TodayFragment fragment, GdprAbTestingUseCase useCase) {
    fragment.gdprABTestingUseCase = useCase;
  }

  public static void injectRecordUseCase(TodayFragment fragment, GetCardOffersUseCase useCase) {
    fragment.getCardOffersUseCase = useCase;
  }

  public static void injectGoalUseCase(TodayFragment fragment, GuidedTodayTrackingEventUseCase useCase) {
    fragment.guidedTodayTrackingEventUseCase = useCase;
  }

  public static void injectStepsUseCase(TodayFragment fragment, PerformanceMonitoringUseCase useCase) {
    fragment.performanceMonitoringUseCase = useCase;
  }

  public static void injectTodayUseCase(TodayFragment fragment, StepTrackingUseCaseImpl useCase) {
    fragment.stepTrackingUseCaseImpl = useCase;
  }
}
