/*
 * Contract for objects that report whether they are currently available.
 */
package com.dorbeno.app.manager;

public interface Availability {
    boolean isAvailable();
}
