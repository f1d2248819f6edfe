/*
 * Runs a warmup game level by level. execute subscribes to coin hits, plays an optional
 * introduction, starts the first level and returns three read-only streams for level info, coin
 * lists and state updates. Each level builds its coin map and starts a level timeout and a
 * no-movement timer. A level ends when every coin is hit or when the timeout fires. Completion
 * stops both timers, plays an end sound, and then either schedules the next level or finishes with
 * optional end audio. levelTransitioning keeps a level from completing twice while the next one is
 * pending.
 */
package com.dorbeno.shared.kcc.domain.usecase.warmup

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.ObservableWrapper
import com.badoo.reaktive.observable.wrap
import com.badoo.reaktive.observable.subscribe
import com.dorbeno.shared.kcc.common.domain.Timer
import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.AudioPlayerInterface
import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.StaticAudioSource
import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.StaticAudioKey
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.warmup.Coin
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGameStateUpdate
import com.dorbeno.shared.kcc.domain.usecase.CyclicListIterator
import com.badoo.reaktive.subject.publish.PublishSubject
import warmup.WarmupLevelInfo

internal class RunWarmupGameUseCase(
    private val game: WarmupGame,
    private val audioPlayer: AudioPlayerInterface,
    private val provideStaticAudioIteratorUseCase: StaticAudioSource,
    private val generateCoinStatesForWarmupLevelUseCase: CoinMapBuilder,
    private val startNoMovementTimerUseCase: StartNoMovementTimerUseCase,
    private val stopNoMovementDetectionTimerUseCase: StopNoMovementDetectionTimerUseCase,
    private val startLevelTimeoutTimerUseCase: StartLevelTimeoutTimerUseCase,
    private val stopLevelTimeoutTimerUseCase: StopWarmupTimerUseCase,
) {
    /**
     * These subjects are returned read-only from execute via wrap().
     */
    private val levelProgressSubject = PublishSubject<WarmupLevelInfo>()
    private val coinsSubject = PublishSubject<List<Coin>>()
    private val stateSubject = PublishSubject<WarmupGameStateUpdate>()

    /**
     * Zero-based index into game.levels; the level number reported to observers is levelIndex + 1.
     */
    private var levelIndex = 0

    /**
     * Fetched once, so successive level-completion messages advance the same iterator instead of
     * restarting it.
     */
    private val finishedLevelAudio: CyclicListIterator<Audio>? =
        provideStaticAudioIteratorUseCase.getAudio(StaticAudioKey.poseGameFinishedLevelGeneral)
    /**
     * Maps each coin of the current level to whether it has been hit; startLevel replaces the
     * whole map.
     */
    private var coinStates = mutableMapOf<Coin, Boolean>()
    /**
     * True from completion until the delayed start of the next level has rebuilt the coins. It is
     * not cleared after finish, so later hits no longer restart the no-movement timer.
     */
    private var levelTransitioning = false

    fun execute(coinHitObservable: Observable<Coin>): Triple<ObservableWrapper<WarmupLevelInfo>, ObservableWrapper<List<Coin>>, ObservableWrapper<WarmupGameStateUpdate>> {

        coinHitObservable.subscribe {
            stateSubject.onNext(WarmupGameStateUpdate.COIN_HIT)
            // A hit for a coin missing from the map adds it as already hit.
            coinStates[it] = true

            playCoinCollectSound()
            tryFinishLevel()
            // Runs after tryFinishLevel; the no-movement timer is not started again when this
            // hit just completed the level.
            if (!levelTransitioning) startNoMovementDetectionTimer()
        }


        // Without an introduction URL, the first level starts inside execute, before the streams
        // are returned.
        val introductionAudioUrl = provideStaticAudioIteratorUseCase.getAudio(StaticAudioKey.poseGameIntroduction)?.next()?.recordingUrl
        if (introductionAudioUrl != null) {
            audioPlayer.playAudioFromRemote(introductionAudioUrl, AudioType.INSTRUCTIONS) {
                startLevel()
            }
        } else {
            startLevel()
        }


        return Triple(
            levelProgressSubject.wrap(),
            coinsSubject.wrap(),
            stateSubject.wrap(),
        )
    }

    private fun tryFinishLevel() {
        // The emptiness check keeps an empty map from counting as finished. With coins A=true and
        // B=false, contains(false) is true and nothing happens.
        if (coinStates.isNotEmpty() && !levelTransitioning && coinStates.values.contains(false).not()) {
            levelTransitioning = true
            completeLevel()
        }
    }

    /**
     * Also called by the level timeout, so a level can end without all coins being hit. The
     * timeout path sets levelTransitioning here too.
     */
    private fun completeLevel() {
        levelTransitioning = true
        stopLevelTimeout()
        stopNoMovementDetection()
        playCountEndSound()


        when {
            // With three levels, completing index 1 gives 3 > 2, so the next level follows;
            // completing index 2 gives 3 > 3, which is false, so the game finishes.
            game.levels.size > levelIndex + 1 -> {
                nextLevel()
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Spielt eine Audio Endungsmelene ab und triggert danach stateSubject.onNext(WarmupGameStateUpdate.COMPLETE)
     */
    private fun finish() {
        val audioEnd = provideStaticAudioIteratorUseCase.getAudio(StaticAudioKey.poseGameEnd)?.next()?.recordingUrl

        if (audioEnd != null) {
            audioPlayer.playAudioFromRemote(audioEnd, AudioType.INSTRUCTIONS) {
                stateSubject.onNext(WarmupGameStateUpdate.COMPLETE)
            }
        } else {
            stateSubject.onNext(WarmupGameStateUpdate.COMPLETE)
        }

    }

    private fun playCoinCollectSound() {
        audioPlayer.playLocalAudio(AudioPlayerInterface.LocalAudio.COIN_COLLECT)
    }


    private fun playCountEndSound() {
        audioPlayer.playLocalAudio(AudioPlayerInterface.LocalAudio.COUNT_END)
    }


    private fun nextLevel() {
        levelIndex++
        stateSubject.onNext(WarmupGameStateUpdate.NEXT_LEVEL)

        // True when the incremented index is even. Index 2 gives 3 % 2 == 1, so the message plays
        // before the third, fifth and later odd-numbered levels, but not before the second.
        val isEvenLevel = (levelIndex + 1) % 2 == 1

        if (isEvenLevel) {
            val finishedLevelAudio = finishedLevelAudio?.next()

            if (finishedLevelAudio != null) {
                audioPlayer.playAudioFromRemote(finishedLevelAudio.recordingUrl, AudioType.INSTRUCTIONS)
            }
        }

        // NEXT_LEVEL is emitted immediately, while the new coins and level info follow only when
        // the delayed start runs.
        startNextLevelDelayed()
    }

    private fun startLevel() {
        print("KCCSHARED: Warmup startLevel")
        // An empty levels list makes this throw on the first start.
        val currentLevel = game.levels[levelIndex]


        coinStates = generateCoinStatesForWarmupLevelUseCase.createCoins(currentLevel, game.type)
        // Equivalent to levelIndex == 0. The hint audio is not awaited, so the timers start while
        // it plays.
        val isFirstLevel = (levelIndex + 1) == 1

        if (isFirstLevel) {
            val firstLevelAudioUrl = provideStaticAudioIteratorUseCase.getAudio(StaticAudioKey.poseGameHintLevel1)?.next()?.recordingUrl

            if (firstLevelAudioUrl != null) {
                audioPlayer.playAudioFromRemote(firstLevelAudioUrl, AudioType.INSTRUCTIONS)
            }
        }


        // Timers start before the coins and level info are emitted to observers.
        startLevelTimer()
        startNoMovementDetectionTimer()
        coinsSubject.onNext(coinStates.keys.toList())
        levelProgressSubject.onNext(
            WarmupLevelInfo(
                level = levelIndex + 1,
                jointType = currentLevel.jointType,
                name = currentLevel.name,
            )
        )
    }


    private fun startLevelTimer() {
        // The timeout calls completeLevel directly even if coins remain unhit. The timer use case
        // cancels any previous timeout before it starts the new one.
        startLevelTimeoutTimerUseCase { completeLevel() }
    }

    private fun startNextLevelDelayed() {
        // Each call creates a new Timer. levelTransitioning is cleared only after startLevel has
        // built the new map, so hits arriving during the wait cannot finish a level on the old,
        // fully hit map.
        Timer().start(0L, 2000L, null) {
            startLevel()
            levelTransitioning = false
        }
    }


    /**
     * Startet einen Timer, nach dessen Ablauf NO_MOVEMENT_DETECTED gemeldet wird.
     */
    private fun startNoMovementDetectionTimer() {
        // Each coin hit calls this again while no level transition is pending. completeLevel
        // cancels the timer through the stop use case.
        startNoMovementTimerUseCase.execute {
            stateSubject.onNext(WarmupGameStateUpdate.NO_MOVEMENT_DETECTED)
        }
    }

    private fun stopLevelTimeout() {
        stopLevelTimeoutTimerUseCase.cancelTimer()
    }


    private fun stopNoMovementDetection() {
        stopNoMovementDetectionTimerUseCase.cancelTimer()
    }

}
