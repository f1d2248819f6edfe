/*
 * Builds the text bundle for one screen in a chosen language. execute fetches every text for that
 * language through GetAssetSetsUseCase, then picks a builder by screen. Each builder looks up its
 * fixed keys with findTextByKey and fills one text class. Lookups never fail: an absent key
 * becomes an empty string, so a misspelt key shows up only as blank text on screen.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.exercise.Text
import com.dorbeno.shared.kcc.domain.model.screen.Screen
import app.texts.CameraPermissionSettingsTexts
import app.texts.CameraPermissionTexts
import app.texts.ExerciseScreenTexts
import app.texts.ExplanationVideoTexts
import app.texts.IntroductionTexts
import app.texts.PhonePositionTexts
import app.texts.PhoneTiltAngleTexts
import app.texts.StatusText
import app.texts.PhoneTiltVideoTexts

class LoadTextsForScreenUseCase(
    private val loadTextsUseCase: GetAssetSetsUseCase = GetAssetSetsUseCase(),
) {
    /**
     * Linear search that takes the first Text whose key matches, so with duplicate keys the
     * earlier entry wins. A missing key, or a null text, gives an empty string. Each builder calls
     * this once per field, so building one screen scans the whole list several times.
     */
    private fun findTextByKey(
        texts: List<Text>,
        key: String
    ): String = texts.find { it.key == key }?.text.orEmpty()

    /**
     * The Open and Cancel keys feed positiveText and negativeString, so swapping them swaps the
     * dialog's button labels.
     */
    private fun buildCameraPermissionSettingsTexts(texts: List<Text>): CameraPermissionSettingsTexts =
        CameraPermissionSettingsTexts(
            title = findTextByKey(texts, "cameraPermissionSettingsTitle"),
            message = findTextByKey(texts, "cameraPermissionSettingsDescription"),
            positiveText = findTextByKey(texts, "cameraPermissionSettingsOpen"),
            negativeString = findTextByKey(texts, "cameraPermissionSettingsCancel"),
        )

    private fun buildCameraPermissionTexts(texts: List<Text>): CameraPermissionTexts =
        CameraPermissionTexts(
            title = findTextByKey(texts, "cameraPermissionTitle"),
            subTitle = findTextByKey(texts, "cameraPermissionSubtitle"),
            buttonText = findTextByKey(texts, "cameraPermissionButtonTitle"),
            watchAgainButtonText = findTextByKey(texts, "cameraPermissionWatchAgainButtonText"),
        )

    /**
     * Key names differ from the parameter names they fill, e.g. exerciseSummaryExitButtonText goes
     * to exitButton, so rename keys only against the text source.
     */
    private fun buildExerciseTexts(texts: List<Text>): ExerciseScreenTexts {
        val yourTurnText = findTextByKey(texts, "nowItsYourTurn")
        val headerLabel = findTextByKey(texts, "exerciseHeaderLabel")
        val summaryRatingText = findTextByKey(texts, "exerciseSummaryRatingText")
        val summaryHeaderText = findTextByKey(texts, "exerciseSummaryHeaderText")
        val summaryExitButtonText = findTextByKey(texts, "exerciseSummaryExitButtonText")
        val summaryNextButtonText = findTextByKey(texts, "exerciseSummaryNextButtonText")

        return ExerciseScreenTexts(
            exerciseType = headerLabel,
            summaryHeader = summaryHeaderText,
            summaryRating = summaryRatingText,
            exitButton = summaryExitButtonText,
            nextButton = summaryNextButtonText,
            yourTurn = yourTurnText,
        )
    }

    private fun buildExplanationTexts(texts: List<Text>): ExplanationVideoTexts =
        ExplanationVideoTexts(
            buttonText = findTextByKey(texts, "explanationGotItButtonText")
        )

    private fun buildIntroductionTexts(texts: List<Text>): IntroductionTexts =
        IntroductionTexts(
            buttonText = findTextByKey(texts, "instructionsSkipButton"),
            title = findTextByKey(texts, "instructionsExerciseNameTitleLabel"),
        )

    /**
     * genericContinueButton and genericSkipButton are also read by buildPhoneTiltVideoTexts, so
     * changing either text changes both screens.
     */
    private fun buildPhonePositionTexts(texts: List<Text>): PhonePositionTexts =
        PhonePositionTexts(
            continueText = findTextByKey(texts, "genericContinueButton"),
            bodyText = findTextByKey(texts, "phonePositionDescription"),
            skipText = findTextByKey(texts, "genericSkipButton"),
        )

    /**
     * Here the keys match their parameter names, unlike the exercise keys.
     */
    private fun buildPhoneTiltAngleTexts(texts: List<Text>): PhoneTiltAngleTexts =
        PhoneTiltAngleTexts(
            tiltTowardsYou = findTextByKey(texts, "tiltTowardsYou"),
            tiltAwayFromYou = findTextByKey(texts, "tiltAwayFromYou"),
            tiltCorrect = findTextByKey(texts, "tiltCorrect"),
            tiltUntilGreen = findTextByKey(texts, "tiltUntilGreen"),
        )

    private fun buildPhoneTiltVideoTexts(texts: List<Text>): PhoneTiltVideoTexts =
        PhoneTiltVideoTexts(
            title = findTextByKey(texts, "tiltVideoHint"),
            skipText = findTextByKey(texts, "genericSkipButton"),
            continueText = findTextByKey(texts, "genericContinueButton"),
        )

    /**
     * The volume-check screen gets a single StatusText rather than a dedicated texts class.
     */
    private fun buildVolumeCheckTexts(texts: List<Text>): StatusText =
        StatusText(
            text = findTextByKey(texts, "setVolumeHint")
        )

    data class Params(
        val language: String,
        val screen: Screen,
    )

    /**
     * Returns Any because the concrete type depends on the screen; for example,
     * Screen.PhonePosition yields PhonePositionTexts. The caller must cast to the class that
     * matches the screen it passed.
     */
    suspend fun execute(
        params: Params,
    ): Any {
        // Texts are fetched afresh on each call; nothing is cached here.
        val texts = loadTextsUseCase.execute(
            GetAssetSetsUseCase.Params(language = params.language)
        )

        // With no else branch, this when must list every Screen value, so adding a screen needs a
        // new branch here before the code compiles.
        return when (params.screen) {
            Screen.ExplanationVideo -> buildExplanationTexts(texts)
            Screen.CameraPermission -> buildCameraPermissionTexts(texts)
            Screen.CameraPermissionSettings -> buildCameraPermissionSettingsTexts(texts)
            Screen.Introduction -> buildIntroductionTexts(texts)
            Screen.VolumeCheck -> buildVolumeCheckTexts(texts)
            Screen.PhonePosition -> buildPhonePositionTexts(texts)
            Screen.PhoneTiltAngle -> buildPhoneTiltAngleTexts(texts)
            Screen.PhoneTiltVideo -> buildPhoneTiltVideoTexts(texts)
            Screen.Exercise -> buildExerciseTexts(texts)
            Screen.Recording -> TODO()
        }
    }

}
