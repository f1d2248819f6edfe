/*
 * Base result type with no state; SkippedUpdateResult is its only subtype here.
 */
package com.dorbeno.app.manager.userUpdateTask;

public class UpdateResult {
  public UpdateResult() {
  }
}
