package com.dorbeno.app.view.trainings.feedback;

import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.MetricsUseCase;

/**
 * Each setter writes one activity field directly with no check, so a null argument leaves that
 * field null.
 */
public final class TrainingFeedbackActivity_MembersInjector implements dagger.MembersInjector<TrainingFeedbackActivity> {


  public static void injectUseCase(TrainingFeedbackActivity instance, MetricsUseCase useCase) {
    instance.useCase = useCase;
    }

  public static void injectTodayRepository(TrainingFeedbackActivity instance,
      TodayRepository todayRepository) {
    instance.todayRepository = todayRepository;
    }

  public static void injectSessionManager(TrainingFeedbackActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
    }
}
