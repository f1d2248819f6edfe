/*
 * Injects an activity subclass once, when its context first becomes available. The constructor
 * registers a listener that calls inject, and inject passes this activity to the component's
 * SingleFragmentInjector.
 */
package com.dorbeno.app.utils;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCustomActivity extends CustomActivity {
   /**
    * Keeps inject idempotent across repeated context callbacks or direct calls.
    */
   private boolean injected2 = false;

   HiltCustomActivity() {
      // Registered in the constructor so the listener is in place before onCreate delivers the
      // context.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            HiltCustomActivity.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      // At runtime this object must also be a GeneratedComponentManager and a
      // SingleFragmentActivity, or the casts throw ClassCastException.
      if (!this.injected2) {
         this.injected2 = true;
         ((SingleFragmentInjector)((GeneratedComponentManager<?>)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSingleFragment((SingleFragmentActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
