package com.dorbeno.app.view.trainings.universalcard;

/**
 * Provides the class name of the video component <code>ViewModel</code>.
 */
public final class VideoComponentViewModelName {

    /**
     * Returns a fixed string; moving or renaming the ViewModel class does not update it.
     */
    public static String viewModelName() {
        return "com.dorbeno.app.view.trainings.universalcard.VideoComponentViewModel";
    }
}
