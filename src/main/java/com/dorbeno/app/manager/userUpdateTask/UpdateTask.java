/*
 * Base for one update step: it keeps the AP object given at construction and leaves runTask to
 * subclasses.
 */
package com.dorbeno.app.manager.userUpdateTask;

public abstract class UpdateTask<AP> {
  private final AP api;

  public UpdateTask(final AP api) {
    this.api = api;
  }

  public abstract void runTask(UpdateResult result);

  public final AP getApi() {
    return api;
  }
}
