/*
 * Activity base built on ExpandedStateActivity that injects PhysCardActivity dependencies once. A
 * listener registered in the constructor calls inject when a context becomes available. That call
 * fetches the component through the component-manager cast and hands it this activity. It keeps
 * its own flag, separate from any flag a superclass holds.
 */
package com.dorbeno.app.view.main.training.physcard;

import android.content.Context;

import com.dorbeno.app.view.main.training.ExpandedStateActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPhysCardActivityBase extends ExpandedStateActivity {
	private boolean injected17 = false;

	HiltPhysCardActivityBase() {
		this.registerContextListener();
	}

	/**
	 * 	Injects dependencies once a context is available.
	 */
	private void registerContextListener() {
		this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	@Override
	protected void inject() {
		// Since inject is overridden here, every call to inject on this object runs this body, and
		// the flag lets only the first one reach the injector.
		if (!injected17) {
			injected17 = true;
			((PhysCardActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PhysCardActivity) UnsafeCasts.unsafeCast(this));
		}
	}
}
