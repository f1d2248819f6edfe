/*
 * Declares the hook a component uses to fill an InstallReferrerBroadcastReceiver's fields.
 */
package com.dorbeno.app.view.general.splash;

public interface InstallReferrerReceiverInjector {
    void injectReceiver(InstallReferrerBroadcastReceiver receiver);
}
