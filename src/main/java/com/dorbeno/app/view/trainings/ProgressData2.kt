package com.dorbeno.app.view.trainings

/**
 * Exercise and round sequence shown under the title, e.g. exercise 2 of 5 in round 1 of 3.
 */
class ProgressData2(val exerciseIndex: Int, val exerciseCount: Int, val roundIndex: Int, val roundCount: Int)
