/*
 * Settings store addressed by string keys, with typed get and put operations, three flag objects
 * and a string-keyed map of InternalApptimizeTestInfo.
 */
package com.dorbeno.app.manager.repository;

import com.dorbeno.app.model.InternalApptimizeTestInfo;

import java.util.Map;

/**
 * Repository for app settings.
 */
public interface AppSettingsRepository {

  TrackingFlag getTrackingFlag();

  Map<String, InternalApptimizeTestInfo> getApptimizeTests();

  DebugFlag getDebugFlag();

  ExperimentFlag getExperimentFlag();

  void clear();

  void remove(String key);

  int getInt(String key, int defaultValue);

  void putDouble(String key, Double value);

  boolean isEnabled(String key);

  void enable(String key);

  /**
   * previous is a boxed Long, so callers may pass null, while current is always a primitive value.
   */
  void updateTimestamp(Long previous, long current);
}
