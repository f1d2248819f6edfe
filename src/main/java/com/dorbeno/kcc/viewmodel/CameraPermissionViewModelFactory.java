package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;

import ff.a_2;

/**
 * Builds CameraPermissionViewModel from its single LoadScreenUseCase dependency.
 */
public final class CameraPermissionViewModelFactory implements a_2 {
  private final a_2<LoadScreenUseCase> permissionUseCase;

  public CameraPermissionViewModelFactory(a_2<LoadScreenUseCase> permissionUseCase) {
    this.permissionUseCase = permissionUseCase;
  }

  @Override
  public CameraPermissionViewModel get() {
    // Each call yields a new view model and calls permissionUseCase.get() again.
    return newInstance(permissionUseCase.get());
  }

  public static CameraPermissionViewModelFactory create(
      a_2<LoadScreenUseCase> permissionUseCase) {
    return new CameraPermissionViewModelFactory(permissionUseCase);
  }

  public static CameraPermissionViewModel newInstance(LoadScreenUseCase permissionUseCase) {
    return new CameraPermissionViewModel(permissionUseCase);
  }
}
