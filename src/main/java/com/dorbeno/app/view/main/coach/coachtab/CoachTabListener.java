/*
 * Declares a single no-argument refresh callback for implementers.
 */
package com.dorbeno.app.view.main.coach.coachtab;

public interface CoachTabListener {
    void refresh();
}
