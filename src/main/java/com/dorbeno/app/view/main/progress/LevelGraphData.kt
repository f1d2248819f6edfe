/*
 * Bundles a graph's level points with the maximum and minimum levels.
 */
package com.dorbeno.app.view.main.progress

class LevelGraphData(
  val levelValues: List<LevelValue>,
  val maxLevel: Int,
  val minLevel: Int
)
