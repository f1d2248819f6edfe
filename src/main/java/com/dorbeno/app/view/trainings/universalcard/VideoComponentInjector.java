/*
 * Declares the single call that fills a VideoComponentActivity's injected fields.
 */
package com.dorbeno.app.view.trainings.universalcard;

public interface VideoComponentInjector {

    void injectMembers(VideoComponentActivity activity);
}
