package com.dorbeno.app.di;

import com.dorbeno.app.usecase.BooleanResultUseCase;
import com.dorbeno.app.usecase.DoctorVisitCheckUseCase;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * UseCaseModule is reached through its INSTANCE singleton; a null adapter result throws
 * NullPointerException here.
 */
public final class BooleanResultUseCaseFactory implements DependencyFactory {
    public static BooleanResultUseCase provideBooleanResultUseCase(DoctorVisitCheckUseCase doctorVisitCheckUseCase) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAdapterUseCase(doctorVisitCheckUseCase));
    }
}
