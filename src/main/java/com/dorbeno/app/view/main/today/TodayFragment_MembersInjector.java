/*
 * Fills five TodayFragment fields from five providers. injectMembers asks each provider for a
 * value in a fixed order and passes it to a static setter, which other code may also call. Each
 * provider feeds the field that matches its type: GdprAbTestingUseCase goes to
 * gdprABTestingUseCase, CardOffersUseCase to getCardOffersUseCase, TodayTilesEvents to
 * guidedTodayTrackingEventUseCase, PerformanceMonitoringUseCase to performanceMonitoringUseCase,
 * and StepTrackingUseCaseImpl to stepTrackingUseCaseImpl.
 */
package com.dorbeno.app.view.main.today;

import gdpr.GdprAbTestingUseCase;

import com.dorbeno.app.usecase.CardOffersUseCase;
import com.dorbeno.app.usecase.StepTrackingUseCaseImpl;
import com.dorbeno.app.usecase.today.TodayTilesEvents;

import dagger.MembersInjector;
import javax.inject.Provider;

import performance.PerformanceMonitoringUseCase;

public final class TodayFragment_MembersInjector implements MembersInjector<TodayFragment> {
  private final Provider<GdprAbTestingUseCase> settingsStoreProvider;

  private final Provider<CardOffersUseCase> recordUseCaseProvider;

  private final Provider<TodayTilesEvents> goalUseCaseProvider;

  private final Provider<PerformanceMonitoringUseCase> stepsUseCaseProvider;

  private final Provider<StepTrackingUseCaseImpl> todayUseCaseProvider;

  /**
   * Stores the providers rather than values, so each injectMembers call asks them again.
   */
  public TodayFragment_MembersInjector(Provider<GdprAbTestingUseCase> settingsStoreProvider,
      Provider<CardOffersUseCase> recordUseCaseProvider, Provider<TodayTilesEvents> goalUseCaseProvider,
      Provider<PerformanceMonitoringUseCase> stepsUseCaseProvider,
      Provider<StepTrackingUseCaseImpl> todayUseCaseProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.recordUseCaseProvider = recordUseCaseProvider;
    this.goalUseCaseProvider = goalUseCaseProvider;
    this.stepsUseCaseProvider = stepsUseCaseProvider;
    this.todayUseCaseProvider = todayUseCaseProvider;
  }

  @Override
  public void injectMembers(TodayFragment instance) {
    // Values are fetched one at a time, so if a provider throws, fields set before it stay set and
    // later fields stay untouched.
    injectSettingsStore(instance, settingsStoreProvider.get());
    injectRecordUseCase(instance, recordUseCaseProvider.get());
    injectGoalUseCase(instance, goalUseCaseProvider.get());
    injectStepsUseCase(instance, stepsUseCaseProvider.get());
    injectTodayUseCase(instance, todayUseCaseProvider.get());
  }

  /**
   * Each setter writes straight to a TodayFragment field, so those fields must be reachable from
   * this package.
   */
  public static void injectSettingsStore(TodayFragment fragment, GdprAbTestingUseCase useCase) {
    fragment.gdprABTestingUseCase = useCase;
  }

  public static void injectRecordUseCase(TodayFragment fragment, CardOffersUseCase useCase) {
    fragment.getCardOffersUseCase = useCase;
  }

  public static void injectGoalUseCase(TodayFragment fragment, TodayTilesEvents useCase) {
    fragment.guidedTodayTrackingEventUseCase = useCase;
  }

  public static void injectStepsUseCase(TodayFragment fragment, PerformanceMonitoringUseCase useCase) {
    fragment.performanceMonitoringUseCase = useCase;
  }

  public static void injectTodayUseCase(TodayFragment fragment, StepTrackingUseCaseImpl useCase) {
    fragment.stepTrackingUseCaseImpl = useCase;
  }
}
