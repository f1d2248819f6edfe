/*
 * Connects ProgressFragment to Hilt. Either onAttach overload first builds a context wrapper tied
 * to the fragment's component, then injects the fields once through ProgressFragmentInjector.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views
 * reach that component.
 */
package com.dorbeno.app.view.main.progress;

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

public abstract class HiltProgressFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initComponentContext() {
    // Built only from the first host context seen; the fix flag is read at that same moment and
    // then kept.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // If both onAttach overloads run, or the fragment attaches again, this flag stops the second
    // injection.
    if (!injected) {
    injected = true;
    ((ProgressFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectProgressFragment(((com.dorbeno.app.view.main.progress.ProgressFragment) UnsafeCasts.unsafeCast(this)));}
  }

  @Override
  public Context getContext() {
    // With no host context this returns null. The exception is when the fix was found disabled at
    // the first attach: then the wrapper cached from that attach is returned.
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
    // Fails with the message below when a wrapper already exists for a different activity, because
    // the cached wrapper would still point at the old one.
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
    // Wrapping the inflater's context lets views inflated by this fragment resolve the fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
