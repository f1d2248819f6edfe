/*
 * Lists video player commands, from playback and seeking to sizing, muting and autoplay, each
 * paired with the lowercase name used when serialized.
 */
package com.dorbeno.tracking.domain.model.type;

public enum VideoCommand {
  PLAY("play"),
  PAUSE("pause"),
  STOP("stop"),
  SEEK("seek"),
  CLOSE("close"),
  SKIP("skip"),
  MAXIMIZE("maximize"),
  MINIMIZE("minimize"),
  MUTE("mute"),
  FORWARD("forward"),
  REWIND("rewind"),
  AUTOPLAY("autoplay");

  private final String serializedName;

  VideoCommand(String serializedName) {
    this.serializedName = serializedName;
  }

  public final String getSerializedName() {
    return this.serializedName;
  }
}
