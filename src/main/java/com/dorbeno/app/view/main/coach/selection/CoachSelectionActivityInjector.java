/*
 * Declares the hook a component uses to fill a CoachSelectionActivity's fields.
 */
package com.dorbeno.app.view.main.coach.selection;

public interface CoachSelectionActivityInjector {
    void injectCoachSelectionActivity(CoachSelectionActivity activity);
}
