/*
 * Application-wide singleton component type that can inject the App and the install referrer
 * receiver, and that exposes the entry points for building activity-retained and service
 * components.
 */
package com.dorbeno.app.utils;

public abstract class SplashComponentBase implements com.dorbeno.app.utils.AppInjectable, com.dorbeno.app.view.general.splash.InstallReferrerReceiverInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent {
}
