/*
 * Connects SettingsFragment to Hilt. On attach it wraps the host context in a context tied to the
 * fragment's component, then injects the fields once through SettingsFragmentInjector. getContext
 * and onGetLayoutInflater return wrapped contexts, so lookups and inflated views reach that
 * component.
 */
package com.dorbeno.app.view.main.settings;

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

public abstract class HiltSettingsFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initComponentContext() {
    // Only the first host context is wrapped; the fix flag is read alongside it and not read
    // again.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Repeat attaches, or both onAttach overloads running, skip injection once this flag is set;
    // the cast requires this object to implement GeneratedComponentManager.
    if (!injected) {
    injected = true;
    ((SettingsFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSettingsFragment(((com.dorbeno.app.view.main.settings.SettingsFragment) UnsafeCasts.unsafeCast(this)));}
  }

  @Override
  public Context getContext() {
    // Returns null when there is no host context, unless the fix was found disabled at the first
    // attach. In that case the wrapper cached from that attach comes back.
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
    // Stops with the message below if a wrapper built for one activity is reused for a different
    // activity.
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
    // Inflated views get the wrapped context, so they can resolve the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
