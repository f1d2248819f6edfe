/*
 * Pairs finish data with a card offer that may be null.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.CardOffer

class CompletionResult(val finishData: FinishData, val cardOffer: CardOffer?)
