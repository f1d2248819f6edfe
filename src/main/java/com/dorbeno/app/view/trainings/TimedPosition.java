/*
 * Holds an immutable integer count together with a timestamp in milliseconds. Both values are set
 * once in the constructor and read back through getters.
 */
package com.dorbeno.app.view.trainings;

public final class TimedPosition {
   private final int count;
   private final long timestampMillis;

   public TimedPosition(int count, long timestampMillis) {
      this.count = count;
      this.timestampMillis = timestampMillis;
   }

   public final long getTimestampMillis() {
      return this.timestampMillis;
   }

   public final int getCount() {
      return this.count;
   }
}
