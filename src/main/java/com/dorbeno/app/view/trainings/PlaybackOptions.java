/*
 * Holds an immutable pair of audio and video flags, which can also be read through the
 * BookmarkState interface.
 */
package com.dorbeno.app.view.trainings;

public final class PlaybackOptions implements BookmarkState {
   private final boolean audioEnabled;
   private final boolean videoEnabled;

   /**
    * Both flags are set once here, and because the fields are final, no method changes them later.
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

   // The bookmark button reads audio as bookmarked and video as the last exercise.
   @Override
   public boolean isBookmarked() {
      return this.audioEnabled;
   }

   @Override
   public boolean isLastExercise() {
      return this.videoEnabled;
   }
}
