/*
 * Subtype of UpdateResult with no state, returned by UpdateTaskFactory's default createResult.
 */
package com.dorbeno.app.manager.userUpdateTask;

public final class SkippedUpdateResult extends UpdateResult {
}
