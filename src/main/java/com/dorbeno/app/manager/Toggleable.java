/*
 * Contract for anything that reports whether it is currently switched on.
 */
package com.dorbeno.app.manager;

public interface Toggleable {
    boolean isEnabled();
}
