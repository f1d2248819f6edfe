/*
 * Exposes a DoctorVisitCheckUseCase as a BooleanResultUseCase by handing it to the shared
 * UseCaseModule.INSTANCE. This factory therefore has no module field, and its one dependency
 * arrives through a provider.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.BooleanResultUseCase;
import com.dorbeno.app.usecase.DoctorVisitCheckUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BooleanResultUseCaseFactory implements Factory<BooleanResultUseCase> {
    private final Provider<DoctorVisitCheckUseCase> doctorVisitCheckUseCaseProvider;

    public BooleanResultUseCaseFactory(Provider<DoctorVisitCheckUseCase> doctorVisitCheckUseCaseProvider) {
        this.doctorVisitCheckUseCaseProvider = doctorVisitCheckUseCaseProvider;
    }

    @Override
    public BooleanResultUseCase get() {
        return provideBooleanResultUseCase(doctorVisitCheckUseCaseProvider.get());
    }

    /**
     * Callers receive whatever the module returns for the given check use case; a null return
     * throws NullPointerException.
     */
    public static BooleanResultUseCase provideBooleanResultUseCase(DoctorVisitCheckUseCase doctorVisitCheckUseCase) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.bindAdapterUseCase(doctorVisitCheckUseCase));
    }
}
