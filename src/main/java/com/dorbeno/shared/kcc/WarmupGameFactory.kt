/*
 * Wires the warm-up game together. buildGameStreams builds a RunWarmupGameUseCase from the game,
 * the audio player, the spoken texts, a coin map builder, and start/stop use cases for a
 * level-timeout timer and a no-movement timer. It then runs the use case on the coin-hit stream.
 * Every timer use case acts on the single WarmupTimerRepository object. Timer state is therefore
 * shared across games and with startTimers, which cancels both timers.
 */
package com.dorbeno.shared.kcc

import app.exercise.WarmupTimerRepository
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.ObservableWrapper
import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.AudioPlayerInterface
import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts
import com.dorbeno.shared.kcc.domain.model.warmup.Coin
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGameStateUpdate
import com.dorbeno.shared.kcc.domain.usecase.SpokenTextProvider
import com.dorbeno.shared.kcc.domain.usecase.warmup.CoinMapBuilder
import com.dorbeno.shared.kcc.domain.usecase.warmup.RunWarmupGameUseCase
import com.dorbeno.shared.kcc.domain.usecase.warmup.StartLevelTimeoutTimerUseCase
import com.dorbeno.shared.kcc.domain.usecase.warmup.StartNoMovementTimerUseCase
import com.dorbeno.shared.kcc.domain.usecase.warmup.StopNoMovementDetectionTimerUseCase
import com.dorbeno.shared.kcc.domain.usecase.warmup.StopWarmupTimerUseCase
import warmup.WarmupLevelInfo

object WarmupGameFactory {
    fun startTimers() {
        val timerRepository = WarmupTimerRepository
        StopWarmupTimerUseCase(timerRepository).cancelTimer()
        StopNoMovementDetectionTimerUseCase(timerRepository).cancelTimer()

    }

    fun buildGameStreams(
        game: WarmupGame,
        audioPlayerInterface: AudioPlayerInterface,
        spokenTexts: List<SpokenTexts>,
        coinHitObservable: Observable<Coin>
    ): Triple<ObservableWrapper<WarmupLevelInfo>, ObservableWrapper<List<Coin>>, ObservableWrapper<WarmupGameStateUpdate>> {
        val spokenTextProvider = SpokenTextProvider(spokenTexts)
        val timerRepository = WarmupTimerRepository
        // The same stop instances go both to the matching start use case and to the game use case,
        // so both stop the timer through one object.
        val stopWarmupTimerUseCase = StopWarmupTimerUseCase(timerRepository)
        val stopNoMovementDetectionTimerUseCase = StopNoMovementDetectionTimerUseCase(timerRepository)

        val useCase = RunWarmupGameUseCase(
            game,
            audioPlayerInterface,
            spokenTextProvider,
            CoinMapBuilder(),
            StartNoMovementTimerUseCase(stopNoMovementDetectionTimerUseCase, timerRepository),
            stopNoMovementDetectionTimerUseCase,
            StartLevelTimeoutTimerUseCase(stopWarmupTimerUseCase, timerRepository),
            stopWarmupTimerUseCase
        )
        // The Triple holds level info, the current coins and game-state updates, in that order;
        // WarmUpGameViewModel reads them as first, second and third.
        return useCase.execute(coinHitObservable)
    }
}
