package com.dorbeno.shared.kcc

import com.dorbeno.shared.kcc.domain.model.exercise.BodyPositioningDetectorModel
import com.dorbeno.shared.kcc.domain.model.exercise.DecisionTree
import com.dorbeno.shared.kcc.domain.model.exercise.Detector
import com.dorbeno.shared.kcc.domain.model.exercise.DetectorType
import com.dorbeno.shared.kcc.domain.model.exercise.Exercise
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort
import com.dorbeno.shared.kcc.domain.model.exercise.PoseModel
import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts
import com.dorbeno.shared.kcc.domain.model.exercise.StaticVideo
import com.dorbeno.shared.kcc.domain.model.exercise.Text
import com.dorbeno.shared.kcc.domain.model.screen.Screen
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame
import com.dorbeno.shared.kcc.domain.usecase.ForestFetchUseCase
import com.dorbeno.shared.kcc.domain.usecase.GetAllExercisesUseCase
import com.dorbeno.shared.kcc.domain.usecase.GetAssetSetsUseCase
import com.dorbeno.shared.kcc.domain.usecase.GetAssetSummariesUseCase
import com.dorbeno.shared.kcc.domain.usecase.GetAssetVariantsUseCase
import com.dorbeno.shared.kcc.domain.usecase.GetExerciseDetailUseCase
import com.dorbeno.shared.kcc.domain.usecase.GetFeaturedExercisesUseCase
import com.dorbeno.shared.kcc.domain.usecase.GetWarmupGameUseCase
import com.dorbeno.shared.kcc.domain.usecase.LoadBodyPositioningDetectorsUseCase
import com.dorbeno.shared.kcc.domain.usecase.LoadTextsForScreenUseCase
import com.dorbeno.shared.kcc.remote.api.ApiEnvironment
import com.dorbeno.shared.kcc.remote.api.KaiaApi
import app.exercise2.ExerciseListUseCase
import app.exercise2.WorkoutListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Facade wrapper over the UseCase-layer. The callback-based methods launch their own coroutine in
 * [scope] and return its job; the suspend methods call the use cases directly.
 */
class SharedKccApi(
   private val loadExercisesUseCase: GetAllExercisesUseCase = GetAllExercisesUseCase(),
   private val loadExercisesAllVersionsUseCase: GetFeaturedExercisesUseCase = GetFeaturedExercisesUseCase(),
   private val loadExerciseUseCase: GetExerciseDetailUseCase = GetExerciseDetailUseCase(),
   private val loadDecisionClassifierUseCase: ForestFetchUseCase = ForestFetchUseCase(),
   private val loadSpokenTextsUseCase: GetAssetSummariesUseCase = GetAssetSummariesUseCase(),
   private val loadTextsForScreenUseCase: LoadTextsForScreenUseCase = LoadTextsForScreenUseCase(),
   private val loadTextsUseCase: GetAssetSetsUseCase = GetAssetSetsUseCase(),
   private val loadRandomWarmupGameUseCase: GetWarmupGameUseCase = GetWarmupGameUseCase(),
   private val loadStaticVideosUseCase: GetAssetVariantsUseCase = GetAssetVariantsUseCase(),
   private val loadBodyPositioningDetectorsUseCase: LoadBodyPositioningDetectorsUseCase = LoadBodyPositioningDetectorsUseCase(),
   private val loadPoseModelsUseCase: WorkoutListUseCase = WorkoutListUseCase(),
   private val loadDetectorsUseCase: ExerciseListUseCase = ExerciseListUseCase(),
   private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
) {

   /**
    * Creates the API with default use cases and passes [configuration] on to [KaiaApi].
    */
   constructor(configuration: String? = null) : this(
      GetAllExercisesUseCase(),
      GetFeaturedExercisesUseCase(),
      GetExerciseDetailUseCase(),
      ForestFetchUseCase(),
      GetAssetSummariesUseCase(),
      LoadTextsForScreenUseCase(),
      GetAssetSetsUseCase(),
   ) {
      // Only this constructor calls KaiaApi.configure, and it does so after the primary
      // constructor has finished. Building through the primary constructor leaves KaiaApi
      // unconfigured. A bare SharedKccApi() call resolves here, not to the primary constructor,
      // because Kotlin prefers the candidate with fewer unspecified defaults; that call passes
      // null.
      KaiaApi.configure(configuration)
   }

   /**
    * Fetch all exercises for the specified language.
    *
    * @param language primary language ID
    * @param onSuccess handler to provide the list of exercises on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getExercises(language: String, onSuccess: (List<ExerciseShort>) -> Unit, onError: (Exception) -> Unit = {}): Job = launchWithCallback(onSuccess, onError) {
      loadExercisesUseCase.execute(GetAllExercisesUseCase.Params(language))
   }

   /**
    * Fetch all versions of all exercises for the specified language.
    *
    * @param language primary language ID
    * @param onSuccess handler to provide the list of all versions of all exercises on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getExercisesAllVersions(language: String, onSuccess: (List<ExerciseShort>) -> Unit, onError: (Exception) -> Unit = {}): Job = launchWithCallback(onSuccess, onError) {
      loadExercisesAllVersionsUseCase.execute(GetFeaturedExercisesUseCase.Params(language))
   }

   /**
    * Fetch a single exercise.
    *
    * @param id exercise ID
    * @param language primary language ID
    * @param version exercise version ID
    * @param onSuccess handler to provide the exercise on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getExercise(id: Long, language: String, version: Long?, onSuccess: (Exercise) -> Unit, onError: (Exception) -> Unit = {}): Job = launchWithCallback(onSuccess, onError) {
      // version may be null and is forwarded as is in Params; the choice of version for null is
      // left to GetExerciseDetailUseCase.
      loadExerciseUseCase.execute(GetExerciseDetailUseCase.Params(id, language, version))
   }

   /**
    * Fetch spoken texts for the provided language.
    *
    * @param language
    * @param onSuccess handler to provide the spoken texts on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getSpokenTexts(language: String, onSuccess: (List<SpokenTexts>) -> Unit, onError: (Exception) -> Unit = {}): Job = launchWithCallback(onSuccess, onError) {
      loadSpokenTextsUseCase.execute(GetAssetSummariesUseCase.Params(language))
   }

   /**
    * Fetch texts for the provided screen.
    *
    * @param language
    * @param screen to fetch texts for
    * @param onSuccess handler to provide the texts on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getTextsForScreen(language: String, screen: Screen, onSuccess: (Any) -> Unit, onError: (Exception) -> Unit = {}): Job = launchWithCallback(onSuccess, onError) {
      loadTextsForScreenUseCase.execute(LoadTextsForScreenUseCase.Params(language, screen))
   }

   /**
    * Fetch all texts for the provided language.
    *
    * @param language
    * @param onSuccess handler to provide the texts on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getTexts(language: String, onSuccess: (List<Text>) -> Unit, onError: (Exception) -> Unit = {}): Job = launchWithCallback(onSuccess, onError) {
      loadTextsUseCase.execute(GetAssetSetsUseCase.Params(language))
   }

   /**
    * Fetch static videos.
    *
    * @param language
    * @param onSuccess handler to provide the videos on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getStaticVideos(language: String, onSuccess: (List<StaticVideo>) -> Unit, onError: (Exception) -> Unit = {}): Job = launchWithCallback(onSuccess, onError) {
      loadStaticVideosUseCase.execute(GetAssetVariantsUseCase.Params(language))
   }

   /**
    * Fetch the decision classifier from the specified URL.
    *
    * @param url to fetch decision classifier from
    * @param onSuccess handler to provide the decision trees on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getDecisionClassifier(url: String, onSuccess: (List<DecisionTree>) -> Unit, onError: (Exception) -> Unit = {}): Job = launchWithCallback(onSuccess, onError) {
      loadDecisionClassifierUseCase.execute(ForestFetchUseCase.Params(url))
   }

   /**
    * Fetch a random warmup game.
    *
    * @param difficulty
    * @param type of game to choose from
    * @param language
    * @param isFirstTimeUser
    * @param onSuccess handler to provide the game on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getRandomPoseGame(
      difficulty: Int,
      type: WarmupGame.GameType,
      language: String,
      isFirstTimeUser: Boolean,
      onSuccess: (WarmupGame) -> Unit,
      onError: (Exception) -> Unit = {},
   ): Job = launchWithCallback(onSuccess, onError) {
      loadRandomWarmupGameUseCase.execute(GetWarmupGameUseCase.Params(difficulty, type, language, isFirstTimeUser))
   }

   /**
    * Fetch pose models.
    *
    * @param onSuccess handler to provide the pose models on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getPoseModels(onSuccess: (List<PoseModel>) -> Unit, onError: (Exception) -> Unit): Job = launchWithCallback(onSuccess, onError) {
      // Unlike the other callback methods, getPoseModels and getDetectors take no language and
      // give onError no default, so callers must always pass an error handler.
      loadPoseModelsUseCase.execute()
   }

   /**
    * Fetch detectors.
    *
    * @param onSuccess handler to provide the detectors on success
    * @param onError generic error handler when errors occur
    * @return coroutine job that can be cancelled
    */
   fun getDetectors(onSuccess: (List<Detector>) -> Unit, onError: (Exception) -> Unit): Job = launchWithCallback(onSuccess, onError) {
      loadDetectorsUseCase.execute()
   }

   /**
    * Fetch all exercises for the specified language.
    *
    * @param languageId primary language ID
    * @return exercises
    */
   suspend fun getExercises(languageId: String): List<ExerciseShort> {
      // The suspend variants run in the caller's coroutine, not in scope. Exceptions, including
      // cancellation, propagate to the caller instead of going to a handler. They share the same
      // use case instances as the callback methods.
      return loadExercisesUseCase.execute(GetAllExercisesUseCase.Params(languageId))
   }

   /**
    * Fetch a single exercise.
    *
    * @param exerciseId exercise ID
    * @param languageId primary language ID
    * @param exerciseVersion exercise version ID
    * @return exercise
    */
   suspend fun getExercise(exerciseId: Long, languageId: String, exerciseVersion: Long?): Exercise {
      return loadExerciseUseCase.execute(GetExerciseDetailUseCase.Params(exerciseId, languageId, exerciseVersion))
   }

   /**
    * Fetch the decision classifier from the specified URL.
    *
    * @param url to fetch decision classifier from
    * @return decisionTree
    */
   suspend fun getDecisionClassifier(url: String): List<DecisionTree> {
      return loadDecisionClassifierUseCase.execute(ForestFetchUseCase.Params(url))
   }

   /**
    * Fetch spoken texts for the provided language.
    *
    * @param languageId
    */
   suspend fun getSpokenTexts(languageId: String): List<SpokenTexts> {
      return loadSpokenTextsUseCase.execute(GetAssetSummariesUseCase.Params(languageId))
   }

   /**
    * Fetch texts for the provided screen
    * @param languageId
    * @param screen to fetch texts for
    */
   suspend fun getTextsForScreen(languageId: String, screen: Screen): Any {
      return loadTextsForScreenUseCase.execute(LoadTextsForScreenUseCase.Params(languageId, screen))
   }

   /**
    * Fetch all texts for the provided language.
    * @param languageId
    */
   suspend fun getTexts(languageId: String): List<Text> {
      return loadTextsUseCase.execute(GetAssetSetsUseCase.Params(languageId))
   }

   /**
    * Fetch a random warmup game.
    * @param difficulty
    * @param type of game to choose from
    * @param languageId
    * @param isFirstTimeUser
    */
   suspend fun getRandomPoseGame(
      difficulty: Int,
      type: WarmupGame.GameType,
      languageId: String,
      isFirstTimeUser: Boolean,
   ): WarmupGame {
      return loadRandomWarmupGameUseCase.execute(GetWarmupGameUseCase.Params(difficulty, type, languageId, isFirstTimeUser))
   }

   /**
    * Fetch static videos.
    * @param languageId
    */
   suspend fun getStaticVideos(languageId: String): List<StaticVideo> {
      return loadStaticVideosUseCase.execute(GetAssetVariantsUseCase.Params(languageId))
   }

   /**
    * @param exerciseId
    * @param languageId
    * @param version
    */
   suspend fun getBodyPositioningDetectors(exerciseId: Long, languageId: String, version: Long?): Map<DetectorType, BodyPositioningDetectorModel> {
      // Body positioning detectors are offered only in this suspend form. There is no callback
      // variant, so callers outside a coroutine must launch one themselves.
      return loadBodyPositioningDetectorsUseCase.execute(LoadBodyPositioningDetectorsUseCase.Params(exerciseId, languageId, version))
   }

   /**
    * The environment is set on KaiaApi itself, not stored in this instance. It applies regardless
    * of which constructor built the object.
    */
   fun setEnvironment(environment: ApiEnvironment) {
      KaiaApi.environment = environment
   }

   /**
    * Runs [action] in [scope] and hands its result to [onSuccess]. Exceptions go to [onError];
    * any other throwable is wrapped in an [Exception] first.
    */
   private fun <T> launchWithCallback(
      onSuccess: (T) -> Unit,
      onError: (Exception) -> Unit,
      action: suspend () -> T,
   ): Job {
      // Because scope runs on Dispatchers.Default, both callbacks are invoked on a background
      // thread, never on the caller's thread. The SupervisorJob keeps one failed or cancelled call
      // from cancelling the other jobs in scope.
      return scope.launch {
         try {
            val result: T = action()
            // onSuccess runs inside the try block. An Exception thrown by the handler is therefore
            // passed to onError, so a caller can see onError after onSuccess for the same job.
            onSuccess(result)
         } catch (e: Exception) {
            // CancellationException is an Exception. Cancelling the returned job while action is
            // suspended also lands here and is handed to onError.
            onError(e)
         } catch (e: Throwable) {
            // Errors and other non-Exception throwables are wrapped with the original as cause.
            // This way onError only ever receives an Exception, and no throwable from action or
            // the handlers escapes into scope.
            onError(Exception(e))
         }
      }
   }

   companion object {
      private var instance: SharedKccApi? = null

      fun getInstance(): SharedKccApi {
         // The instance is built on the first call through the no-argument constructor, so KaiaApi
         // is configured with null, and the same object is returned afterwards. The environment
         // can still be changed later through setEnvironment.
         return instance ?: SharedKccApi().also {
            instance = it
         }
      }
   }
}
