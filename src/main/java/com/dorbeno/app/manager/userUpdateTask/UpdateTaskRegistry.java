/*
 * Abstract source of a list of task factories that share the CP and AP context types.
 */
package com.dorbeno.app.manager.userUpdateTask;

import java.util.List;

public abstract class UpdateTaskRegistry<CP, AP> {
  public abstract List<UpdateTaskFactory<CP, AP>> getTasks();
}
