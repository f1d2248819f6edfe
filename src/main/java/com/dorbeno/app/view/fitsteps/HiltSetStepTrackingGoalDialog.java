package com.dorbeno.app.view.fitsteps;

import ae.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorbeno.app.view.dialogs.CustomDialog;

import dagger.hilt.android.internal.managers.g_2;

import vd.a_2;

/**
 * A dialog that injects its members once on attach and hands out a context wrapper built on first
 * use.
 */
public abstract class HiltSetStepTrackingGoalDialog extends CustomDialog implements c_2 {
   private ContextWrapper contextWrapper;
   private boolean needsContextWorkaround;
   /**
    * Volatile so a thread that skips the lock still sees a fully built manager.
    */
   private volatile g_2 componentManager;
   private final Object lock = new Object();
   private boolean injected = false;

   private void initContext() {
      // Built only once, so later attaches keep the first wrapper.
      if (this.contextWrapper == null) {
         this.contextWrapper = g_2.b(super.getContext(), this);
         this.needsContextWorkaround = a_2.a(super.getContext());
      }

   }

   protected g_2 createComponentManager() {
      return new g_2(this);
   }

   @Override
   public final Object f() {
      return this.getComponentManager().f();
   }

   @Override
   public Context getContext() {
      // Before the first attach the flag is still false, so this returns null, as the superclass
      // would.
      if (super.getContext() == null && !this.needsContextWorkaround) {
         return null;
      } else {
         this.initContext();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return yd.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      // Both onAttach overloads call this. The flag is set before the call, so an injection that
      // throws is not retried.
      if (!this.injected) {
         this.injected = true;
         ((SetStepTrackingGoalDialogInjector)this.f()).injectDialog((SetStepTrackingGoalDialog)ae.e_2.a(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // A null wrapper means this is the first attach, which counts as the same context.
      if (wrapper != null && g_2.d(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      ae.d_2.d(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Must follow the check, which compares against the wrapper kept from an earlier attach.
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
      return LayoutInflater.from(g_2.c(super.onGetLayoutInflater(bundle), this));
   }

   // Created lazily once, guarded by double-checked locking.
   public final g_2 getComponentManager() {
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
