/*
 * Declares the hook a component uses to fill a SignInActivity's fields.
 */
package com.dorbeno.app.view.general.signin;

public interface SignInActivityInjector {
    void injectSignInActivity(SignInActivity activity);
}
