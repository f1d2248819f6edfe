/*
 * Injects a CustomActivity subclass once, the first time its context becomes available. The
 * constructor registers a listener that calls inject, which passes this activity to the
 * component's FitStepsSelectGoalActivityInjector.
 */
package com.dorbeno.app.view.fitsteps;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFitStepsSelectGoalActivity extends CustomActivity {
   /**
    * Set before injecting, so repeated context callbacks or direct inject calls do nothing.
    */
   private boolean injected6 = false;

   HiltFitStepsSelectGoalActivity() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            HiltFitStepsSelectGoalActivity.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      // At runtime this object must also be a GeneratedComponentManager and a
      // FitStepsSelectGoalActivity, or the casts throw ClassCastException.
      if (!this.injected6) {
         this.injected6 = true;
         ((FitStepsSelectGoalActivityInjector)((GeneratedComponentManager<?>)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((FitStepsSelectGoalActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
