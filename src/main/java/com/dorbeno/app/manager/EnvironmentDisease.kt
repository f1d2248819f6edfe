/*
 * Fixed set of two EnvironmentDisease values: BP and COPD.
 */
package com.dorbeno.app.manager

enum class EnvironmentDisease {
  BP,
  COPD;
}
