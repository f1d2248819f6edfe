package com.dorbeno.app.view.trainings;

public final class PlaybackOptions {
   private final boolean audioEnabled;
   private final boolean videoEnabled;

   /**
    * Audio comes first, then video. Swapping the arguments silently flips which flag is enabled.
    */
   public PlaybackOptions(boolean audioEnabled, boolean videoEnabled) {
      this.audioEnabled = audioEnabled;
      this.videoEnabled = videoEnabled;
   }

   public final boolean getVideoEnabled() {
      return this.videoEnabled;
   }

   public final boolean getAudioEnabled() {
      return this.audioEnabled;
   }
}
