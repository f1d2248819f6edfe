/*
 * Abstract type with no body that joins one injector interface for each listed fragment, from the
 * app view packages and the kcc view fragments, with the fragment component, the fragment view
 * model entry point and the component marker interface. Any implementation of this type can
 * therefore inject every listed fragment type and also serve as that fragment's component.
 */
package com.dorbeno.app.utils;

public abstract class FragmentComponentBase implements com.dorbeno.app.utils.FragmentInjector, com.dorbeno.app.view.fitsteps.SetStepTrackingGoalDialogInjector, com.dorbeno.app.view.main.progress.ProgressFragmentInjector, com.dorbeno.app.view.main.settings.SettingsFragmentInjector, com.dorbeno.app.view.main.today.GuidedTodayFragmentInjector, com.dorbeno.app.view.main.today.TodayFragmentInjector, com.dorbeno.app.view.main.training.courseenrollment.CourseListFragmentInjector, com.dorbeno.kcc.view.fragments.BodyPositioningFragmentInjector, com.dorbeno.kcc.view.fragments.CameraPermissionFragmentInjector, com.dorbeno.kcc.view.fragments.ExerciseFragmentInjector, com.dorbeno.kcc.view.fragments.ExplanationVideoFragmentInjector, com.dorbeno.kcc.view.fragments.IntroductionFragmentInjector, com.dorbeno.kcc.view.fragments.PhonePositionFragmentInjector, com.dorbeno.kcc.view.fragments.PhoneTiltAngleFragmentInjector, com.dorbeno.kcc.view.fragments.PhoneTiltVideoFragmentInjector, com.dorbeno.kcc.view.fragments.StepBackFragmentInjector, com.dorbeno.kcc.view.fragments.VolumeCheckFragmentInjector, com.dorbeno.kcc.view.fragments.WarmUpGameFragmentInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
