/*
 * Builds an insertion-ordered map from a level's positions to coins, each flagged false, with coin
 * type and timing picked by game type.
 */
package com.dorbeno.shared.kcc.domain.usecase.warmup

import com.dorbeno.shared.kcc.domain.model.warmup.Coin
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame
import warmup.WarmupLevel

class CoinMapBuilder {

    fun createCoins(level: WarmupLevel, gameType: WarmupGame.GameType): MutableMap<Coin, Boolean> {
        // LinkedHashMap keeps coins in the order of the level's positions.
        val coins = LinkedHashMap<Coin, Boolean>()

        var timeDelta: Int
        val coinType: Coin.CoinType

        when(gameType){
            WarmupGame.GameType.STATIC_COINS ->{
                coinType = Coin.CoinType.STATIC
                timeDelta = 1000
            }
            WarmupGame.GameType.DROPPING_COINS ->{
                coinType = Coin.CoinType.DROPPING
                timeDelta = 0
            }
        }

        // Times start at one delta, so three static positions get 1000, 2000 and 3000, while
        // dropping coins all get 0.
        var time = timeDelta

        for(position in level.positions){
            val coin = Coin(Pair(position.first.toFloat(), position.second.toFloat()),coinType, time)
            coins[coin] = false
            time += timeDelta
        }

        return coins
    }
}
