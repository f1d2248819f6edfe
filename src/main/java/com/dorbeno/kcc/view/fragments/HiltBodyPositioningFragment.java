/*
 * Base fragment for BodyPositioningFragment that builds a component-aware context on attach and
 * injects its fields once. Each onAttach wraps the host context through FragmentComponentManager,
 * keeps the wrapper in componentContext, then calls inject, which casts the lazily created
 * component to BodyPositioningFragmentInjector. getContext and onGetLayoutInflater both hand out
 * wrapped contexts, so code that reads the context or inflates views gets the wrapper rather than
 * the raw host.
 */
package com.dorbeno.kcc.view.fragments;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorbeno.kcc.common.BaseTrackableFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBodyPositioningFragment extends BaseTrackableFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by initializeComponentContext and never cleared, so it keeps pointing at the first
   * host it wrapped.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays false until the wrapper is first built, then holds the flag read from the host context.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  /**
   * Uses super.getContext because this class's getContext calls back into this method and would
   * recurse.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      BodyPositioningFragmentInjector injector = (BodyPositioningFragmentInjector) generatedComponent();
      BodyPositioningFragment _fragment = (BodyPositioningFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(_fragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach, super gives null and the flag is false, so null is returned instead of the
    // kept wrapper; with the flag set, the old wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails when a wrapper from an earlier attach belongs to a different activity, meaning the
    // same fragment instance was moved to a new host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(Context) also calls onAttach(Activity) when hosted by an activity, so the
    // null check and the injected flag make these two calls no-ops.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
