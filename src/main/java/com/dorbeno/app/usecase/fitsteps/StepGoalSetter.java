package com.dorbeno.app.usecase.fitsteps;

import com.dorbeno.app.model.Metric;
import com.dorbeno.app.utils.ManagerInjectable;

import java.util.List;

import kotlin.Unit;

import pf.l_2;

public interface StepGoalSetter {

    void setStepTrackingGoal(
            int goal,
            List<Metric> metrics,
            ManagerInjectable managerInjectable,
            l_2<? super Boolean, Unit> callback
    );

    final class Defaults {
        /**
         * Fills in omitted arguments: when bit 4 of i is set, managerInjectable becomes null
         * before the call.
         */
        public static void setStepTrackingGoal(StepGoalSetter object, int goal, List metrics,
                ManagerInjectable managerInjectable, l_2 callback, int i, Object obj) {
            if ((i & 4) != 0) {
                managerInjectable = null;
            }
            // Any non-null obj always throws, and the setter is then never called.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStepTrackingGoal");
            }
            object.setStepTrackingGoal(goal, metrics, managerInjectable, callback);
        }
    }
}
