/*
 * Reports COPD by comparing the disease of the environment held by EnvironmentHolder with COPD,
 * reading the environment again on every call.
 */
package com.dorbeno.app.usecase;

import com.dorbeno.app.manager.EnvironmentDisease;
import com.dorbeno.app.manager.EnvironmentHolder;

public final class CopdDiseaseCheck implements DiseaseCheck {
    @Override
    public boolean isCopd() {
        return EnvironmentHolder.getEnvironment().getDisease() == EnvironmentDisease.COPD;
    }
}
