/*
 * Supplies a fixed list of ten update task factories. A new array and new factory instances are
 * built on every getTasks call.
 */
package com.dorbeno.app.manager.userUpdateTask;

import java.util.List;

public final class UpdateTaskRegistryImpl<CP extends UpdateContext, AP extends ActionContext> extends UpdateTaskRegistry<CP, AP> {
  @Override
  public List<UpdateTaskFactory<CP, AP>> getTasks() {
    // listOf keeps the array order. The raw BaseUpdateTaskFactory array is converted unchecked to
    // the generic return type, so every entry must extend BaseUpdateTaskFactory.
    return kotlin.collections.CollectionsKt.listOf(new BaseUpdateTaskFactory[]{
        new CorporateVerificationTask<>(),
        new PasswordChangeTask<>(),
        new DataProtectionTask<>(),
        new WelcomeProTask<>(),
        new DoctorVisitUpdateTask<>(),
        new StepTrackingGoalTask<>(),
        new MetricsReminderTask<>(),
        new CorporateExpiryTask<>(),
        new JustEnabledNotificationsTask<>(),
        new PhysCardScheduleTask<>()
    });
  }
}
