/*
 * Holds the fully qualified class name string that serves as the library view model's key.
 */
package com.dorbeno.app.view.main.library;

public final class LibraryViewModelName {
  public static String getClassName() {
    return "com.dorbeno.app.view.main.library.LibraryViewModel";
  }
}
