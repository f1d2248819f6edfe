package com.dorbeno.app.utils;

/**
 * Implements AppInjectable, the type HiltApplicationBase casts its component to before injecting.
 */
public abstract class SplashComponentBase implements com.dorbeno.app.utils.AppInjectable, com.dorbeno.app.view.general.splash.InstallReferrerReceiverInjector, vd.a_2.a_3, dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.h_2.a_2, ae.a_2 {
}
