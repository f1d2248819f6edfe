/*
 * EnvironmentSource with a fixed answer: every call returns MSK_US_PROD.
 */
package com.dorbeno.app.manager;

public final class DefaultEnvironmentSource implements EnvironmentSource {
    @Override
    public Environments getEnvironment() {
        return Environments.MSK_US_PROD;
    }
}
