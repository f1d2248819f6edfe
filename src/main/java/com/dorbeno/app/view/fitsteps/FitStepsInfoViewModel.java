/*
 * Holds one SingleEventLiveData of Unit, which observers read through getEvent. fireEvent calls
 * clear on that same object, and no other state is kept.
 */
package com.dorbeno.app.view.fitsteps;

import com.dorbeno.app.utils.CustomViewModel;
import com.dorbeno.app.utils.SingleEventLiveData;

import kotlin.Unit;

public final class FitStepsInfoViewModel extends CustomViewModel {
   private final SingleEventLiveData<Unit> event = new SingleEventLiveData<>();

   public final void fireEvent() {
      this.event.clear();
   }

   public final SingleEventLiveData<Unit> getEvent() {
      return this.event;
   }
}
