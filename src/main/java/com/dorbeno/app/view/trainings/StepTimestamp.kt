/*
 * Pairs a PhysStepOffer with a single Long timestamp value.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.PhysStepOffer

class StepTimestamp(val step: PhysStepOffer, val timestamp: Long)
