/*
 * Supplies CameraPermissionViewModel instances. Each get() takes one LoadScreenUseCase from the
 * stored Provider and passes it to a new view model.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;

import javax.inject.Provider;

public final class CameraPermissionViewModelFactory implements Provider<CameraPermissionViewModel> {
  private final Provider<LoadScreenUseCase> permissionUseCase;

  public CameraPermissionViewModelFactory(Provider<LoadScreenUseCase> permissionUseCase) {
    // Stores the Provider without calling it, so a null Provider fails only in get().
    this.permissionUseCase = permissionUseCase;
  }

  @Override
  public CameraPermissionViewModel get() {
    return newInstance(permissionUseCase.get());
  }

  public static CameraPermissionViewModelFactory create(
      Provider<LoadScreenUseCase> permissionUseCase) {
    return new CameraPermissionViewModelFactory(permissionUseCase);
  }

  public static CameraPermissionViewModel newInstance(LoadScreenUseCase permissionUseCase) {
    // The only place the view model constructor is called. Both get() and outside callers go
    // through here.
    return new CameraPermissionViewModel(permissionUseCase);
  }
}
