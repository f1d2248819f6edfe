/*
 * Connects TodayFragment to Hilt. Each onAttach overload wraps the host context in a component
 * context, then injects the fields once through TodayFragmentInjector. getContext and
 * onGetLayoutInflater return wrapped contexts, so lookups and inflated views resolve the
 * fragment's component.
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

public abstract class HiltTodayFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initComponentContext() {
    // Only the first host context gets wrapped, and the fix flag is read together with it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Later attaches find this flag set and skip injection; the cast needs this object to
    // implement GeneratedComponentManager.
    if (!injected) {
    injected = true;
    ((TodayFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTodayFragment(((com.dorbeno.app.view.main.today.TodayFragment) UnsafeCasts.unsafeCast(this)));}
  }

  @Override
  public Context getContext() {
    // Null is returned when there is no host context, unless the fix was found disabled at the
    // first attach; then the wrapper cached from that attach is returned.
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
    // Fails with the message below when a wrapper cached for one activity meets a different
    // activity on a later attach.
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
    // Inflated views receive the wrapped context, so they can resolve the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
