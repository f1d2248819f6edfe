/*
 * Maps a countdown value to a cue key, using one table when parentIsTimed is true and another when
 * it is false; values outside the chosen table give null.
 */
package com.dorbeno.kcc.domain.usecase;

public final class CountdownLabelResolver {
  /**
   * Example: 10 yields "10secondsLeft" if timed but "10repsLeft" otherwise; 15 maps only in the
   * timed table and 7 only in the other.
   */
  public final String resolveLabel(int remainingSeconds, boolean parentIsTimed) {
    if (parentIsTimed) {
      if (remainingSeconds == 20) {
        return "20secondsLeft";
      }

      if (remainingSeconds == 15) {
        return "halfwayDone";
      }

      if (remainingSeconds == 10) {
        return "10secondsLeft";
      }

      if (remainingSeconds == 5) {
        return "finishIn";
      }

      if (remainingSeconds == 3) {
        return "3";
      }

      if (remainingSeconds == 2) {
        return "2";
      }

      if (remainingSeconds == 1) {
        return "1";
      }
    } else {
      if (remainingSeconds == 7) {
        return "halfwayDone";
      }

      if (remainingSeconds == 10) {
        return "10repsLeft";
      }

      if (remainingSeconds == 5) {
        return "5left";
      }

      if (remainingSeconds == 3) {
        return "3left";
      }

      if (remainingSeconds == 2) {
        return "2left";
      }

      if (remainingSeconds == 1) {
        return "1left";
      }
    }

    // Zero, negatives and any unlisted value reach this line.
    return null;
  }
}
