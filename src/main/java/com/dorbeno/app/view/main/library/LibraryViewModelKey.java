package com.dorbeno.app.view.main.library;

import dagger.internal.Preconditions;

import providers.Factory;

public final class LibraryViewModelKey implements Factory {
  /**
   * The key comes from LibraryViewModelName's string, so changing that string changes the key.
   */
  public static String getKey() {
    return Preconditions.d(LibraryViewModelName.getClassName());
  }
}
