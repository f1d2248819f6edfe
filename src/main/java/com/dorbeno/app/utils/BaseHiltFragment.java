/*
 * Lets a fragment subclass get Hilt dependency injection. On attach it builds a context wrapper
 * tied to this fragment, then casts the fragment component to FragmentInjector and injects itself
 * at most once. The component manager is created lazily and shared by generatedComponent and
 * componentManager. getContext and onGetLayoutInflater hand out wrapped contexts so lookups and
 * inflated views reach that same component. Default ViewModels come from Hilt's fragment factory,
 * which wraps the framework default.
 */
package com.dorbeno.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Built once by initContext from the base context. Its activity is compared with later
    * onAttach(Activity) calls to reject attaching to a different activity.
    */
   private ContextWrapper contextWrapper;
   /**
    * Taken from the FragmentGetContextFix flag. When true, getContext returns the wrapper even
    * after the base context has become null.
    */
   private boolean needsContextWorkaround;
   private volatile FragmentComponentManager componentManager;
   private final Object lock = new Object();
   /**
    * Set before the injector runs, so both onAttach overloads can call inject safely, and a failed
    * injection is not retried.
    */
   private boolean injected = false;

   /**
    * Package-private, so only subclasses in com.dorbeno.app.utils can extend it.
    */
   BaseHiltFragment() {
   }

   /**
    * Only the first call with no wrapper reads super.getContext(). Later attachments reuse that
    * first wrapper and flag.
    */
   private void initContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.needsContextWorkaround = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Returns null only when the fragment is detached and the workaround flag is off. Otherwise
      // it may build the wrapper on demand.
      if (super.getContext() == null && !this.needsContextWorkaround) {
         return null;
      } else {
         this.initContext();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * The runtime object must be a CustomFragment, or the cast throws ClassCastException.
    */
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((FragmentInjector)this.generatedComponent()).injectFragment((CustomFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // Passes on the first attach, when there is no wrapper yet, or when the wrapper's activity
      // is this same activity. A different activity makes checkState throw IllegalStateException.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      // Wraps the inflater's context so that views inflated by this fragment resolve against its
      // component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
   }

   // Created lazily once, guarded by double-checked locking.
   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }
}
