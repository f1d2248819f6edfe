package com.dorbeno.kcc.data.repository;

/**
 * Holds the current KCC mode; it is null until set.
 */
public final class KccModeHolder {
  private KCCMode mode;

  public KccModeHolder() {
    super();
  }

  public final KCCMode getMode() {
    return mode;
  }

  /**
   * Accepts null, which puts the holder back in its unset state.
   */
  public final void setMode(KCCMode mode) {
    this.mode = mode;
  }
}
