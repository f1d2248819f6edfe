/*
 * Fills the three dependency fields of a TrainingFeedbackActivity from Dagger providers. The
 * constructor only stores the providers. Each injectMembers call asks every provider for a value
 * once and hands it to the matching static setter, in the order use case, today repository,
 * session manager. The static setters write straight into package-visible fields, so they can also
 * set one field without a provider.
 */
package com.dorbeno.app.view.trainings.feedback;

import javax.inject.Provider;

import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.MetricsUseCase;

public final class TrainingFeedbackActivity_MembersInjector implements dagger.MembersInjector<TrainingFeedbackActivity> {
  private final Provider<MetricsUseCase> useCaseProvider;

  private final Provider<TodayRepository> todayRepositoryProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  public TrainingFeedbackActivity_MembersInjector(Provider<MetricsUseCase> useCaseProvider, Provider<TodayRepository> todayRepositoryProvider, Provider<UserSessionManager> sessionManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.todayRepositoryProvider = todayRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(TrainingFeedbackActivity instance) {
    injectUseCase(instance, useCaseProvider.get());
    injectTodayRepository(instance, todayRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }



  public static void injectUseCase(TrainingFeedbackActivity instance, MetricsUseCase useCase) {
    // The use case is stored in the field screenUseCase, a name that differs from the method and
    // the parameter.
    instance.screenUseCase = useCase;
    }

  public static void injectTodayRepository(TrainingFeedbackActivity instance,
      TodayRepository todayRepository) {
    instance.todayRepository = todayRepository;
    }

  public static void injectSessionManager(TrainingFeedbackActivity instance,
      UserSessionManager sessionManager) {
    // The session manager is stored in the field userManager.
    instance.userManager = sessionManager;
    }
}
