/*
 * Static shortcut returning the environment held by EnvironmentHolder2's singleton instance.
 */
package com.dorbeno.app.manager;

public final class EnvironmentHolder {
    public static final Environments getEnvironment() {
        return EnvironmentHolder2.INSTANCE.getEnvironments();
    }
}
