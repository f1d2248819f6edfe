package com.dorbeno.app.di;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import motioncoach.MotionCoachMapper;

/**
 * The mapper is built by the module alone; a null result throws NullPointerException.
 */
public final class MotionCoachMapperFactory implements DependencyFactory {
    public static MotionCoachMapper provideMotionCoachMapper(MotionCoachModule motionCoachModule) {
        return Preconditions.checkNotNullFromProvides(motionCoachModule.provideMotionCoachMapper());
    }
}
