/*
 * Leaves task creation abstract, while createResult by default returns a new SkippedUpdateResult
 * for any context.
 */
package com.dorbeno.app.manager.userUpdateTask;

public abstract class UpdateTaskFactory<CP, AP> {
  public abstract UpdateTask<AP> createTask(AP context);

  public UpdateResult createResult(CP context) {
    return new SkippedUpdateResult();
  }
}
