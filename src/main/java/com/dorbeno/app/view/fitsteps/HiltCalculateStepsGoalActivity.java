/*
 * Injects a CustomActivity subclass once, the first time its context becomes available. The
 * constructor registers a listener that calls inject, which passes this activity to the
 * component's CalculateStepsGoalActivityInjector.
 */
package com.dorbeno.app.view.fitsteps;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCalculateStepsGoalActivity extends CustomActivity {
   /**
    * Set before injecting, so repeated context callbacks or direct inject calls do nothing.
    */
   private boolean injected3 = false;

   HiltCalculateStepsGoalActivity() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            HiltCalculateStepsGoalActivity.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      // At runtime this object must also be a GeneratedComponentManager and a
      // CalculateStepsGoalActivity, or the casts throw ClassCastException.
      if (!this.injected3) {
         this.injected3 = true;
         ((CalculateStepsGoalActivityInjector)((GeneratedComponentManager<?>)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((CalculateStepsGoalActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
