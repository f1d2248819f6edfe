/*
 * Reports whether step tracking is enabled as a single Boolean.
 */
package com.dorbeno.app.usecase.fitsteps;

public interface StepsAvailability {
    boolean isTrackingEnabled();
}
