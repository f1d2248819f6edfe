/*
 * Turns camera frames into pose results and runs a warm-up game, exposing each stream to the UI as
 * LiveData. processImage converts a frame to a bitmap, infers a body pose and posts it. startGame
 * runs inside viewModelScope: it loads spoken texts and builds the game's three Reaktive streams
 * from the repository's game and a caller-supplied coin-hit stream. It then bridges each stream to
 * an RxJava3 subscription that posts values and sends analytics. Every subscription is held in one
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.dorbeno.kcc.viewmodel

import android.media.Image
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.rxjavainterop.asRxJava3Observable
import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.data.repository.WarmupGameRepository
import com.dorbeno.kcc.domain.model.tracking.ProgressType
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.domain.usecase.GetAssetsUseCase
import com.dorbeno.kcc.domain.usecase.GetCameraConfigUseCase
import com.dorbeno.kcc.domain.usecase.ImageToBitmapUseCase
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase
import com.dorbeno.shared.kcc.WarmupGameFactory
import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.AudioPlayerInterface
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.warmup.Coin
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGameStateUpdate
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.launch
import warmup.WarmupLevelInfo

class WarmUpGameViewModel(
    private val convertImageToBitmapUseCase: ImageToBitmapUseCase,
    private val inferPoseModelUseCase: InferPoseModelTFLiteUseCase,
    private val warmupGameRepository: WarmupGameRepository,
    private val getSpokenTexts: GetAssetsUseCase,
    private val trackingRepository: AnalyticsTracker,
    private val getSessionConfigUseCase: GetCameraConfigUseCase,
) : ViewModel() {

    private val mutablePoseResults = MutableLiveData<Body>()
    private val mutableGameState = MutableLiveData<WarmupLevelInfo>()
    private val mutableCoins = MutableLiveData<List<Coin>>()
    private val mutableStateUpdates = MutableLiveData<WarmupGameStateUpdate>()
    /**
     * Holds every subscription made by startGame. A second startGame call adds a further set of
     * subscriptions instead of replacing the first, and all of them stay active until onCleared.
     */
    private val disposables = CompositeDisposable()

    val poseResults: MutableLiveData<Body> get() = mutablePoseResults
    val gameState: MutableLiveData<WarmupLevelInfo> get() = mutableGameState
    val coins: MutableLiveData<List<Coin>> get() = mutableCoins
    val stateUpdates: MutableLiveData<WarmupGameStateUpdate> get() = mutableStateUpdates

    /**
     * A null at any step ends the call without posting: no image, a failed bitmap conversion or no
     * inferred pose. Observers then keep the last posted pose. postValue lets this be called off
     * the main thread.
     */
    fun processImage(image: Image?, rotation: Int) {
        image?.let {
            val bitmap = convertImageToBitmapUseCase.convertToBitmap(it, rotation) ?: return
            mutablePoseResults.postValue(inferPoseModelUseCase.inferPose(bitmap, false) ?: return)
        }
    }

    fun startGame(audioPlayer: AudioPlayerInterface, coinHitObservable: Observable<Coin>) {
        viewModelScope.launch {
            val spokenText = getSpokenTexts.fetchAssets()

            val game = warmupGameRepository.game
            val res = WarmupGameFactory.buildGameStreams(
                game,
                audioPlayer,
                spokenText,
                coinHitObservable
            )
            // Read once before subscribing, so every tracking call from this game reuses the same
            // session id and exercise name.
            val sessionConfig = getSessionConfigUseCase.getCameraConfig()

            // res.first carries level info. Each emission is posted and then tracked as LEVEL
            // progress, with value.level against game.levels.size; for example, level 2 of a
            // 5-level game.
            disposables += res.first.asRxJava3Observable().subscribe { value ->
                mutableGameState.postValue(value)
                trackingRepository.trackProgressInfo(
                    Screen.McFlowExerciseWorkout,
                    value.level,
                    ProgressType.LEVEL,
                    game.levels.size,
                    true,
                    sessionConfig.getSessionId(),
                    null,
                    null,
                    sessionConfig.getExerciseName()
                )
            }

            disposables += res.second.asRxJava3Observable().subscribe { value ->
                mutableCoins.postValue(value)
            }

            // On COMPLETE, the final progress is tracked with the level count as its id before
            // the update is posted.
            disposables += res.third.asRxJava3Observable().subscribe { value ->
                if (value == WarmupGameStateUpdate.COMPLETE) {
                    trackingRepository.trackProgress(
                        Screen.McFlowExerciseWorkout,
                        game.levels.size,
                        ProgressType.LEVEL,
                        game.levels.size,
                        true,
                        sessionConfig.getSessionId(),
                        null,
                        null,
                        sessionConfig.getExerciseName()
                    )
                }

                // Every update reaches observers, COMPLETE included.
                mutableStateUpdates.postValue(value)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends every game subscription. RxJava's CompositeDisposable also disposes
        // anything added to it after this point.
        disposables.dispose()
    }
}
