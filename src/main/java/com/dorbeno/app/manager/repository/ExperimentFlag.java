/*
 * One-method contract exposing a single enabled state.
 */
package com.dorbeno.app.manager.repository;

public interface ExperimentFlag {
  boolean isEnabled();
}
