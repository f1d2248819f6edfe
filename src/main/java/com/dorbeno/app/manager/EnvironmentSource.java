/*
 * Abstraction for reporting which Environments value the app should use.
 */
package com.dorbeno.app.manager;

public interface EnvironmentSource {
    Environments getEnvironment();
}
