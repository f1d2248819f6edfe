package com.dorbeno.app.view.main.training.educard;

import ae.c_2;
import ae.e_2;

import android.content.Context;

import com.dorbeno.app.view.main.training.ExpandedStateActivity;

public abstract class HiltEduCardActivityBase extends ExpandedStateActivity {
	private boolean injected16 = false;

	HiltEduCardActivityBase() {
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
		// This overrides the inherited inject(), so any superclass call to inject() lands here
		// too; the flag keeps it to one run.
		if (!injected16) {
			injected16 = true;
			((EduCardActivityInjector) ((c_2) e_2.a(this)).f()).inject((EduCardActivity) e_2.a(this));
		}
	}
}
