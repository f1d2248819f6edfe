/*
 * Holds a coin's position pair, static-or-dropping type and delay in whole seconds.
 */
package com.dorbeno.shared.kcc.domain.model.warmup

data class Coin(
    val position: Pair<Float, Float>,
    val coinType: CoinType,
    val delayInSeconds: Int,
) {
    enum class CoinType {
        STATIC,
        DROPPING
    }
}
