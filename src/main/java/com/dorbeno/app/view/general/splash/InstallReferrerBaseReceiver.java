/*
 * Injects an InstallReferrerBroadcastReceiver's fields the first time it gets a broadcast.
 * onReceive passes its Context to injectReferrerReceiver. That method looks up the component for
 * the context through BroadcastReceiverComponentManager and hands this receiver to
 * InstallReferrerReceiverInjector. A subclass overriding onReceive must call super first before
 * using injected fields.
 */
package com.dorbeno.app.view.general.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InstallReferrerBaseReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object lock = new Object();
    protected void injectReferrerReceiver(Context context) {
        // The volatile read skips the lock once injection is done. The second check inside the
        // lock stops two threads from both injecting.
        if (!injected) {
            synchronized (lock) {
                if(!injected) {
                    ((InstallReferrerReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectReceiver(((InstallReferrerBroadcastReceiver) UnsafeCasts.unsafeCast(this)));
                    // The flag is set only after injection returns, so a throwing injector is
                    // retried on the next broadcast.
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        injectReferrerReceiver(context);
    }
}
