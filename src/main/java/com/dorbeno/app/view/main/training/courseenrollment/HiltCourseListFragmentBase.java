/*
 * Base fragment that injects CourseListFragment dependencies and routes its context through a
 * component wrapper. Both onAttach overloads first build the wrapper around the superclass context
 * and then inject. The flag keeps injection to one run per fragment object. getContext returns the
 * wrapper rather than the raw context. onGetLayoutInflater wraps the inflater the same way, so
 * layouts inflated for the fragment use the component context.
 */
package com.dorbeno.app.view.main.training.courseenrollment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dorbeno.app.utils.CustomFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCourseListFragmentBase extends CustomFragment {
	/**
	 * Guards inject so the injector runs once even though both onAttach overloads call it.
	 */
	private boolean injected = false;

	/**
	 * Created on first need and then kept, so later calls to getContext return the same wrapper
	 * object.
	 */
	private ContextWrapper componentContext;
	/**
	 * Set only inside initComponentContext, so it can be true only after the wrapper exists.
	 */
	private boolean hasParentContext;

	/**
	 *	Lazily creates the component context wrapper for this fragment.
	 */
	private void initComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
			// Read from the superclass context at the same moment the wrapper is built, and fixed
			// from then on.
			hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	protected void inject() {
		if (!injected) {
			injected = true;
			((CourseListFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CourseListFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	/**
	 *	Returns the wrapped component context, or null while the fragment is not attached.
	 */
	@Override
	public Context getContext() {
		// If the superclass has no context and the flag is false, the result is null. If the flag
		// is true, the wrapper must already exist, so initComponentContext does nothing and the
		// stored wrapper is returned.
		if (super.getContext() == null && !hasParentContext) {
			return null;
		} else {
			initComponentContext();
			return componentContext;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The wrapper is read before initComponentContext runs, so the check compares any wrapper
		// from an earlier attach with the new activity. On a first attach the wrapper is null and
		// the check passes.
		ContextWrapper wrapper = componentContext;
		// If the wrapper's activity is a different object, checkState fails with the given message
		// instead of reusing a wrapper bound to the old activity.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initComponentContext();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// This overload runs the same setup without the activity comparison.
		initComponentContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater the superclass built, so views inflated through the returned inflater
		// go through this fragment's component context.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
