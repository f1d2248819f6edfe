/*
 * One bar's level, its labels, its colour resource id and its highlight state.
 */
package com.dorbeno.app.view.main.progress

class LevelValue(
  val level: Int,
  val bottomText: String,
  val topText: String,
  val color: Int,
  val highlighted: Boolean
)
