/*
 * Declares one injection entry point, which takes a SmallTile.
 */
package com.dorbeno.app.view.main.today;

public interface ActivityBaseInjector {
  void injectActivityBase(SmallTile smallActivity);
}
