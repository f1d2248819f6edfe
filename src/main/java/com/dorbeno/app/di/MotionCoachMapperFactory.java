/*
 * Supplies MotionCoachMapper from MotionCoachModule with no inputs;
 * MotionCoachExerciseRepositoryFactory takes this mapper.
 */
package com.dorbeno.app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import mapper.MotionCoachMapper;

public final class MotionCoachMapperFactory implements Factory<MotionCoachMapper> {
    private final MotionCoachModule motionCoachModule;

    public MotionCoachMapperFactory(MotionCoachModule motionCoachModule) {
        this.motionCoachModule = motionCoachModule;
    }

    @Override
    public MotionCoachMapper get() {
        return provideMotionCoachMapper(motionCoachModule);
    }

    /**
     * Static path shared by get(); a null result throws NullPointerException.
     */
    public static MotionCoachMapper provideMotionCoachMapper(MotionCoachModule motionCoachModule) {
        return Preconditions.checkNotNullFromProvides(motionCoachModule.provideMotionCoachMapper());
    }
}
