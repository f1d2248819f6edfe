/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorbeno.app.utils;

public final class HiltComponentHolder {
}
