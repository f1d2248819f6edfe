/*
 * Pairs a PhysStepOffer with its left, top, right, bottom integers.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.PhysStepOffer

class StepBounds(val step: PhysStepOffer, val left: Int, val top: Int, val right: Int, val bottom: Int)
