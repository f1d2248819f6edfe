/*
 * Builds TrackingViewModel objects from fourteen tracking and logging dependencies, each held as a
 * javax.inject.Provider. The constructor or create() stores the providers without calling them;
 * get() then resolves all fourteen in field order and hands them to newInstance. newInstance calls
 * the TrackingViewModel constructor, but not in its own parameter order: the first two and the
 * next two arguments are each passed swapped, while the remaining ten keep their positions. Every
 * get() returns a new ViewModel, and the factory holds no state besides its final provider fields.
 */
package com.dorbeno.kcc.viewmodel;

import app.tracking3.ConfigTrackingUploader;
import app.tracking3.LogConfigUseCase;
import app.tracking3.LogPermissionRequestUseCase;
import app.tracking3.LogPermissionResultUseCase;
import app.tracking3.LogPermissionStateUseCase;
import app.tracking3.LogScreenExitUseCase;
import app.tracking3.LogScreenUseCase;
import app.tracking3.PermissionTrackingUseCase;
import app.tracking3.TrackButtonClickUseCase;
import app.tracking3.TrackModeStartUseCase;
import app.tracking3.TrackModeStopUseCase;
import app.tracking3.TrackSegmentEndUseCase;
import app.tracking3.TrackSegmentStartUseCase;
import app.tracking3.TrackVolumeChangeUseCase;

public final class TrackingViewModelFactory implements javax.inject.Provider<TrackingViewModel> {
  /**
   * Holds the TrackModeStopUseCase provider; its value becomes newInstance's exerciseTracker and
   * the constructor's second argument.
   */
  private final javax.inject.Provider<TrackModeStopUseCase> exerciseTrackerProvider;

  /**
   * Supplies TrackModeStartUseCase, passed on as sessionStore, which newInstance places first in
   * the constructor call.
   */
  private final javax.inject.Provider<TrackModeStartUseCase> sessionStoreProvider;

  /**
   * Supplies TrackSegmentEndUseCase as timerTracker, the fourth constructor argument.
   */
  private final javax.inject.Provider<TrackSegmentEndUseCase> timerTrackerProvider;

  /**
   * Supplies TrackSegmentStartUseCase as progressTracker, the third constructor argument.
   */
  private final javax.inject.Provider<TrackSegmentStartUseCase> progressTrackerProvider;

  /**
   * From here on, each provider's value lands in the constructor position matching its field
   * order; this one is fifth.
   */
  private final javax.inject.Provider<LogScreenUseCase> workoutLoggerProvider;

  private final javax.inject.Provider<LogScreenExitUseCase> eventTrackerProvider;

  /**
   * The only dependency here not typed as a use case; it becomes the seventh constructor argument.
   */
  private final javax.inject.Provider<ConfigTrackingUploader> volumeTrackerProvider;

  private final javax.inject.Provider<LogConfigUseCase> configTrackerProvider;

  private final javax.inject.Provider<TrackVolumeChangeUseCase> userTrackerProvider;

  private final javax.inject.Provider<TrackButtonClickUseCase> questionTrackerProvider;

  /**
   * The three permission logging providers start here and are passed as constructor arguments
   * eleven to thirteen.
   */
  private final javax.inject.Provider<LogPermissionStateUseCase> analyticsTrackerProvider;

  private final javax.inject.Provider<LogPermissionResultUseCase> settingsTrackerProvider;

  private final javax.inject.Provider<LogPermissionRequestUseCase> keyTrackerProvider;

  /**
   * Supplies PermissionTrackingUseCase, the last argument at every step of the chain.
   */
  private final javax.inject.Provider<PermissionTrackingUseCase> screenTrackerProvider;

  public TrackingViewModelFactory(javax.inject.Provider<TrackModeStopUseCase> exerciseTrackerProvider,
      javax.inject.Provider<TrackModeStartUseCase> sessionStoreProvider,
      javax.inject.Provider<TrackSegmentEndUseCase> timerTrackerProvider,
      javax.inject.Provider<TrackSegmentStartUseCase> progressTrackerProvider,
      javax.inject.Provider<LogScreenUseCase> workoutLoggerProvider,
      javax.inject.Provider<LogScreenExitUseCase> eventTrackerProvider,
      javax.inject.Provider<ConfigTrackingUploader> volumeTrackerProvider,
      javax.inject.Provider<LogConfigUseCase> configTrackerProvider,
      javax.inject.Provider<TrackVolumeChangeUseCase> userTrackerProvider,
      javax.inject.Provider<TrackButtonClickUseCase> questionTrackerProvider,
      javax.inject.Provider<LogPermissionStateUseCase> analyticsTrackerProvider,
      javax.inject.Provider<LogPermissionResultUseCase> settingsTrackerProvider,
      javax.inject.Provider<LogPermissionRequestUseCase> keyTrackerProvider,
      javax.inject.Provider<PermissionTrackingUseCase> screenTrackerProvider) {
    // Assignments only store providers; no dependency is created until get() runs.
    this.exerciseTrackerProvider = exerciseTrackerProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.timerTrackerProvider = timerTrackerProvider;
    this.progressTrackerProvider = progressTrackerProvider;
    this.workoutLoggerProvider = workoutLoggerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.volumeTrackerProvider = volumeTrackerProvider;
    this.configTrackerProvider = configTrackerProvider;
    this.userTrackerProvider = userTrackerProvider;
    this.questionTrackerProvider = questionTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.settingsTrackerProvider = settingsTrackerProvider;
    this.keyTrackerProvider = keyTrackerProvider;
    this.screenTrackerProvider = screenTrackerProvider;
  }

  @Override
  public TrackingViewModel get() {
    // Arguments evaluate left to right, so exerciseTrackerProvider is asked first and
    // screenTrackerProvider last; an exception from any provider stops construction before the
    // ViewModel is made.
    return newInstance(exerciseTrackerProvider.get(), sessionStoreProvider.get(), timerTrackerProvider.get(), progressTrackerProvider.get(), workoutLoggerProvider.get(), eventTrackerProvider.get(), volumeTrackerProvider.get(), configTrackerProvider.get(), userTrackerProvider.get(), questionTrackerProvider.get(), analyticsTrackerProvider.get(), settingsTrackerProvider.get(), keyTrackerProvider.get(), screenTrackerProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and simply forwards them.
   */
  public static TrackingViewModelFactory create(
      javax.inject.Provider<TrackModeStopUseCase> exerciseTrackerProvider,
      javax.inject.Provider<TrackModeStartUseCase> sessionStoreProvider,
      javax.inject.Provider<TrackSegmentEndUseCase> timerTrackerProvider,
      javax.inject.Provider<TrackSegmentStartUseCase> progressTrackerProvider,
      javax.inject.Provider<LogScreenUseCase> workoutLoggerProvider,
      javax.inject.Provider<LogScreenExitUseCase> eventTrackerProvider,
      javax.inject.Provider<ConfigTrackingUploader> volumeTrackerProvider,
      javax.inject.Provider<LogConfigUseCase> configTrackerProvider,
      javax.inject.Provider<TrackVolumeChangeUseCase> userTrackerProvider,
      javax.inject.Provider<TrackButtonClickUseCase> questionTrackerProvider,
      javax.inject.Provider<LogPermissionStateUseCase> analyticsTrackerProvider,
      javax.inject.Provider<LogPermissionResultUseCase> settingsTrackerProvider,
      javax.inject.Provider<LogPermissionRequestUseCase> keyTrackerProvider,
      javax.inject.Provider<PermissionTrackingUseCase> screenTrackerProvider) {
    return new TrackingViewModelFactory(exerciseTrackerProvider, sessionStoreProvider, timerTrackerProvider, progressTrackerProvider, workoutLoggerProvider, eventTrackerProvider, volumeTrackerProvider, configTrackerProvider, userTrackerProvider, questionTrackerProvider, analyticsTrackerProvider, settingsTrackerProvider, keyTrackerProvider, screenTrackerProvider);
  }

  /**
   * Static path used when the fourteen dependencies are already resolved; parameters follow the
   * field order, not the order used in the constructor call below.
   */
  public static TrackingViewModel newInstance(TrackModeStopUseCase exerciseTracker,
      TrackModeStartUseCase sessionStore, TrackSegmentEndUseCase timerTracker,
      TrackSegmentStartUseCase progressTracker, LogScreenUseCase workoutLogger,
      LogScreenExitUseCase eventTracker, ConfigTrackingUploader volumeTracker,
      LogConfigUseCase configTracker, TrackVolumeChangeUseCase userTracker,
      TrackButtonClickUseCase questionTracker, LogPermissionStateUseCase analyticsTracker,
      LogPermissionResultUseCase settingsTracker, LogPermissionRequestUseCase keyTracker,
      PermissionTrackingUseCase screenTracker) {
    // Example: given exerciseTracker A, sessionStore B, timerTracker C and progressTracker D, the
    // constructor receives B, A, D, C, then positions five to fourteen unchanged; editing either
    // parameter list changes which use case lands in which slot.
    return new TrackingViewModel(sessionStore, exerciseTracker, progressTracker, timerTracker, workoutLogger, eventTracker, volumeTracker, configTracker, userTracker, questionTracker, analyticsTracker, settingsTracker, keyTracker, screenTracker);
  }
}
