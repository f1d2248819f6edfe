/*
 * Builds PhonePositionViewModel instances for Dagger from five use-case factories. The constructor
 * and create only store the factories and fetch nothing. Each call to get takes one object from
 * every factory and hands them to newInstance. newInstance passes them by position to the view
 * model constructor, so every call yields a new view model.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;
import dagger.internal.Factory;
import userprefs.GetIsFirstTimeUserUseCase;
import userprefs.GetSkipPhonePositionScreenUseCase;
import userprefs.SetSkipPhonePositionScreenUseCase;

public final class PhonePositionViewModelFactory implements Factory<PhonePositionViewModel> {
  private final Factory<GetSpokenTextsByKeyUseCase> spokenTextsUseCase;

  private final Factory<GetIsFirstTimeUserUseCase> audioPlayer;

  private final Factory<SetSkipPhonePositionScreenUseCase> positionDetector;

  private final Factory<GetSkipPhonePositionScreenUseCase> feedbackProvider;

  private final Factory<LoadScreenUseCase> phonePositionUseCase;

  /**
   * Keep the parameter order in step with get and newInstance, because each stored factory fills
   * the constructor slot at the same position and of the same type.
   */
  public PhonePositionViewModelFactory(Factory<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      Factory<GetIsFirstTimeUserUseCase> audioPlayer,
      Factory<SetSkipPhonePositionScreenUseCase> positionDetector,
      Factory<GetSkipPhonePositionScreenUseCase> feedbackProvider,
      Factory<LoadScreenUseCase> phonePositionUseCase) {
    this.spokenTextsUseCase = spokenTextsUseCase;
    this.audioPlayer = audioPlayer;
    this.positionDetector = positionDetector;
    this.feedbackProvider = feedbackProvider;
    this.phonePositionUseCase = phonePositionUseCase;
  }

  @Override
  public PhonePositionViewModel get() {
    // Every call asks all five factories again in field order, so dependencies are obtained for
    // each view model and not cached in this factory.
    return newInstance(spokenTextsUseCase.get(), audioPlayer.get(), positionDetector.get(), feedbackProvider.get(), phonePositionUseCase.get());
  }

  public static PhonePositionViewModelFactory create(
      Factory<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      Factory<GetIsFirstTimeUserUseCase> audioPlayer,
      Factory<SetSkipPhonePositionScreenUseCase> positionDetector,
      Factory<GetSkipPhonePositionScreenUseCase> feedbackProvider,
      Factory<LoadScreenUseCase> phonePositionUseCase) {
    return new PhonePositionViewModelFactory(spokenTextsUseCase, audioPlayer, positionDetector, feedbackProvider, phonePositionUseCase);
  }

  public static PhonePositionViewModel newInstance(
      GetSpokenTextsByKeyUseCase spokenTextsUseCase, GetIsFirstTimeUserUseCase audioPlayer,
      SetSkipPhonePositionScreenUseCase positionDetector,
      GetSkipPhonePositionScreenUseCase feedbackProvider, LoadScreenUseCase phonePositionUseCase) {
    // Static so that callers already holding the five use cases can build the view model without
    // any factory.
    return new PhonePositionViewModel(spokenTextsUseCase, audioPlayer, positionDetector, feedbackProvider, phonePositionUseCase);
  }
}
