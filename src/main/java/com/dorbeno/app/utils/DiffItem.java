/*
 * Compares two items in two ways: by identity with isTheSame and by content with isContentTheSame.
 */
package com.dorbeno.app.utils;

public interface DiffItem {
    boolean isTheSame(DiffItem other);
    boolean isContentTheSame(DiffItem other);
}
