/*
 * Immutable warm-up settings that pair an integer difficulty with a WarmupGame game type.
 */
package app.config

import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame

data class WarmupConfig(
    private val difficulty: Int,
    private val gameType: WarmupGame.GameType,
) {

    fun getDifficulty(): Int = difficulty

    fun getGameType(): WarmupGame.GameType = gameType

}
