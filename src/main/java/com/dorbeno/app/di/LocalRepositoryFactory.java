package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.manager.repository.AppSettingsRepository;

import dagger.internal.Preconditions;

public final class LocalRepositoryFactory implements ff.a_2 {
    public static AppSettingsRepository provideLocalRepository(ThirdPartyModule thirdPartyModule, Context context) {
        // The settings repository comes from the third-party module's binding. A null result
        // throws rather than being injected.
        return Preconditions.checkNotNullFromProvides(thirdPartyModule.provideApptimizeRepository(context));
    }
}
