/*
 * Final class with no fields or methods; it only names a type.
 */
package com.dorbeno.app.utils;

public final class UtilityMarkerD {
}
