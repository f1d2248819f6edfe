/*
 * Declares the hook a component uses to fill a SplashActivity's fields.
 */
package com.dorbeno.app.view.general.splash;

public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity activity);
}
