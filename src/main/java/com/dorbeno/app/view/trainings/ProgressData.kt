package com.dorbeno.app.view.trainings

/**
 * Progress of the right action button: progress of total, animated or drawn at once.
 */
class ProgressData(val progress: Int, val total: Int, val animate: Boolean)
