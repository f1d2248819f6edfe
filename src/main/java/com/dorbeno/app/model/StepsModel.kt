/*
 * Pairs a new step goal with a list of timed step averages.
 */
package com.dorbeno.app.model

class StepsModel(
    val newGoal: Int,
    val stepData: List<StepDataItem>
)
