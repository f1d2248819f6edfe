/*
 * Enum holding a single color constant, MEADOW.
 */
package com.dorbeno.kcc.utils;

public enum KaiaColor {
    MEADOW;
}
