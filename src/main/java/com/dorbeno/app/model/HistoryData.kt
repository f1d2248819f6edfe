/*
 * Wraps a CardCompletionsByType value as history data.
 */
package com.dorbeno.app.model

class HistoryData(val cardCompletionsByType: CardCompletionsByType)
