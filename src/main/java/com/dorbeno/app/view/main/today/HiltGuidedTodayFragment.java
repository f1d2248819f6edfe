/*
 * Connects GuidedTodayFragment to Hilt. Each onAttach overload builds a component context wrapper
 * around the host context, then injects the fields once through GuidedTodayFragmentInjector.
 * getContext and the layout inflater both expose wrapped contexts, so lookups and inflated views
 * resolve the fragment's component.
 */
package com.dorbeno.app.view.main.today;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dorbeno.app.utils.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltGuidedTodayFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initComponentContext() {
    // The wrapper is built from the first host context only; the fix flag is captured at the same
    // time.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Once set, this flag makes later attaches skip injection; the cast requires this object to
    // implement GeneratedComponentManager.
    if (!injected) {
    injected = true;
    ((GuidedTodayFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGuidedTodayFragment(((com.dorbeno.app.view.main.today.GuidedTodayFragment) UnsafeCasts.unsafeCast(this)));}
  }

  @Override
  public Context getContext() {
    // No host context gives null, unless the fix was found disabled at the first attach, in which
    // case the earlier cached wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Fails with the message below if a cached wrapper belongs to a different activity than the
    // one now attaching.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
          "onAttach called multiple times with different Context! "
              + "Hilt Fragments should not be retained.");

    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views inflated here get the wrapped context and so can reach the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
