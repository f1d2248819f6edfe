package com.dorbeno.app.view.fitsteps;

import com.dorbeno.app.utils.CustomViewModel;
import com.dorbeno.app.utils.SingleEventLiveData;

import kotlin.y_2;

public final class FitStepsInfoViewModel extends CustomViewModel {
   /**
    * The field is final, so getEvent always returns the same instance to every observer.
    */
   private final SingleEventLiveData<y_2> event = new SingleEventLiveData<>();

   public final void fireEvent() {
      this.event.clear();
   }

   public final SingleEventLiveData<y_2> getEvent() {
      return this.event;
   }
}
