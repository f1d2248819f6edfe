/*
 * Maps a phase value to a hold or repeat key: timed phases recognise 30 and 45, untimed ones 15, 9
 * and 6, and every other value yields null.
 */
package com.dorbeno.kcc.domain.usecase;

public final class HoldRepeatLabelResolver {
  public final String resolveLabel(int phaseIndex, boolean isTimedPhase) {
    if (isTimedPhase) {
      if (phaseIndex == 30) {
        return "hold30";
      }

      if (phaseIndex == 45) {
        return "hold45";
      }
    } else {
      if (phaseIndex == 15) {
        return "repeat15";
      }

      if (phaseIndex == 9) {
        return "repeat9";
      }

      if (phaseIndex == 6) {
        return "repeat6";
      }
    }

    return null;
  }
}
