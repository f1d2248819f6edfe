/*
 * Base activity that injects ExpandedStateActivity dependencies at most once. The constructor
 * registers a context-available listener, and when a context arrives, inject casts this activity
 * to a component manager, fetches its component as an ExpandedStateActivityInjector and passes
 * itself in. The casts assume the concrete object is both a GeneratedComponentManager and an
 * ExpandedStateActivity.
 */
package com.dorbeno.app.view.main.training;

import android.content.Context;

import com.dorbeno.app.utils.CustomActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltExpandedStateActivityBase extends CustomActivity {
	private boolean injected10 = false;

	HiltExpandedStateActivityBase() {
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
		// The flag is set before injecting, so a second context event or any other call to inject
		// skips the injector.
		if (!injected10) {
			injected10 = true;
			((ExpandedStateActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ExpandedStateActivity) UnsafeCasts.unsafeCast(this));
		}
	}
}
