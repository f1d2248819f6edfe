/*
 * Gives shared activities, dialogs, views, repositories and singletons extra names and argument
 * lists, and forwards each call to a member of the receiver, to a fixed holder object, or to a
 * value built from the arguments. Extensions hold no state of their own. The property forms either
 * return the receiver itself or read and write one of its members. Where a forwarding call uses
 * named arguments, those names are not parameters of the extension, so the call resolves to the
 * receiver's member rather than back into the extension.
 */
package com.dorbeno.app.view.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.manager.EnvironmentHolder
import com.dorbeno.app.manager.Environments
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.manager.KaiaApi
import com.dorbeno.app.manager.ResourceDownloadScheduler
import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.param.SelectButtonEvent
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.CustomFragment
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.Events
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.RoundSelector
import com.dorbeno.app.view.dialogs.VideoDialog
import com.dorbeno.app.view.main.library.LibraryListActivity
import com.dorbeno.app.view.main.training.physcard.PhysCardViewModel
import com.dorbeno.app.view.main.training.physcard.PhysExercisesAdapter
import com.dorbeno.app.view.trainings.PhysTrainingActivity
import com.dorbeno.app.view.trainings.PhysTrainingData
import app.tracking.RoundInfo
import exercise.OverviewExercise
import com.dorbeno.app.view.general.ActivityCalendarView
import com.dorbeno.app.view.general.GeneralActions
import com.dorbeno.app.view.dialogs.CoachInfoDialogFragment
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.general.CustomTextField
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.QuestionButton
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import com.dorbeno.kcc.view.ExerciseActivity
import kotlinx.coroutines.flow.Flow

/*
 * The call forms the main screens use on shared classes, each handed to the member that does the
 * work.
 */

fun CustomActivity.applyStatusBar(color: Int) = setUpStatusBar(color)

/**
 * This does the same as applyStatusBar: the color goes unchanged to setUpStatusBar.
 */
fun CustomActivity.setStatusBarColor(color: Int) = setUpStatusBar(color)

/**
 * This takes the color itself, while applyNavigationBarColorResource below hands a color resource
 * id to a different member.
 */
fun CustomActivity.setNavigationBarColor(color: Int) = setUpNavigationBar(color)

fun CustomActivity.applyNavigationBarColorResource(colorRes: Int) = setUpNavigationBarWithColorResource(colorRes)

/**
 * backText is the title shown beside the back arrow when no title is given.
 */
fun CustomActivity.configureActionBar(
    icon: Int = R.drawable.generic_arrow_back,
    title: CharSequence? = null,
    backText: CharSequence? = null
) = setUpActionBar(icon, title ?: backText)

/**
 * This matches configureActionBar without the backText fallback, and keeps the back arrow as the
 * default icon.
 */
fun CustomActivity.setupToolbar(icon: Int = R.drawable.generic_arrow_back, title: CharSequence? = null) =
    setUpActionBar(icon, title)

/**
 * The title is the first non-null of the three arguments. For example, (null, "Plan", "X") shows
 * "Plan", and three nulls pass null. The named argument sequence is not a parameter here, so the
 * call reaches the receiver's member and not this extension.
 */
fun CustomActivity.setUpActionBar(
    title: CharSequence? = null,
    titleText: CharSequence? = null,
    titleFont: CharSequence? = null
) = setUpActionBar(sequence = title ?: titleText ?: titleFont)

/**
 * This returns its receiver, so calls written as GlobalContext.instance.x reach the same object as
 * GlobalContext.x.
 */
val GlobalContext.instance: GlobalContext
    get() = this

/**
 * The property and getApiService below both return the same kaiaApi member.
 */
val GlobalContext.api: KaiaApi
    get() = kaiaApi

fun GlobalContext.getApiService(): KaiaApi = kaiaApi

/**
 * Like GlobalContext.instance, this returns its receiver unchanged.
 */
val Events.instance: Events
    get() = this

/**
 * contentId and label are sent as the screen's content and origin.
 */
fun Events.trackScreenView(screenName: String, contentId: String? = null, label: String? = null) =
    trackScreen(screenName, contentId, label)

/**
 * The result is nullable because createViewModelFactory's result passes through as is, so callers
 * must handle a missing factory.
 */
fun <VM : ViewModel> App.getViewModelFactory(viewModelClass: Class<VM>): ViewModelProvider.Factory? =
    createViewModelFactory(viewModelClass)

/**
 * The conversion is done by the flow's own asEagerLiveData.
 */
fun <T> CustomViewModel.asEagerLiveData(flow: Flow<T>): LiveData<T> = flow.asEagerLiveData()

/**
 * The model is kept under key, so one fragment can hold several of the same class.
 */
fun <T : ViewModel> CustomFragment.createViewModel(key: String, viewModelClass: Class<T>): T =
    ViewModelProvider(this, ViewModelFactory(requireActivity(), viewModelClass)).get(key, viewModelClass)

/**
 * This setter and the ones down to setListener only assign the receiver's property; they exist so
 * callers can use the set-prefixed call form.
 */
fun ErrorDialog.setErrorType(type: ErrorDialog.Companion.ErrorType) {
    errorType = type
}

fun ErrorDialog.setOnOkAction(action: () -> Unit) {
    onOkAction = action
}

fun ProgressButton.setLoading(isLoading: Boolean) {
    loading = isLoading
}

fun QuestionButton.setLoading(isLoading: Boolean) {
    loading = isLoading
}

fun CoachInfoDialogFragment.setListener(listener: CoachInfoDialogFragment.ScheduleCallListener) {
    this.listener = listener
}

/**
 * This is the three-argument form of setPrimaryButton. The third argument of the four-argument
 * member is passed as null, so ("OK", null, l) becomes ("OK", null, null, l).
 */
fun PromptDialogFragment.setPrimaryButton(
    text: String?,
    textColorResId: Int?,
    buttonClickListener: (View, List<Any>?) -> Unit
) = setPrimaryButton(text, textColorResId, null, buttonClickListener)

/**
 * Like setPrimaryButton above, this passes null for the member's third argument.
 */
fun PromptDialogFragment.setSecondaryButton(
    text: String?,
    textColorResId: Int?,
    buttonClickListener: (View, List<Any>?) -> Unit
) = setSecondaryButton(text, textColorResId, null, buttonClickListener)

/**
 * Reads and writes go through getInputType and setInputType.
 */
var CustomTextField.inputType: CustomTextField.TextType
    get() = getInputType()
    set(value) = setInputType(value)

/**
 * The getter reads straight from the inner edit text, found by ResourceIds.edit_text. The setter
 * goes through setImeOptions.
 */
var CustomTextField.imeOptions: Int
    get() = findViewById<AppCompatEditText>(ResourceIds.edit_text).imeOptions
    set(value) = setImeOptions(value)

fun CustomTextField.setHint(value: String?) {
    hint = value
}

/**
 * This adapts a one-argument lambda to the two-argument listener: the first argument is dropped,
 * and action's Boolean result is returned to the listener.
 */
fun CustomTextField.setEditorActionListener(action: (Int) -> Boolean) =
    setEditorActionListener { _, actionId -> action(actionId) }

/**
 * Only the text reaches action; the listener's first argument is dropped.
 */
fun CustomTextField.addTextListener(action: (String?) -> Unit) = addTextListener { _, text -> action(text) }

/**
 * Only the focus flag reaches action; the listener's first argument is dropped.
 */
fun CustomTextField.setFocusListener(action: (Boolean) -> Unit) = setFocusListener { _, hasFocus -> action(hasFocus) }

/**
 * This returns the receiver itself.
 */
val QuestionActivity.IntentFactory.intentFactory: QuestionActivity.IntentFactory
    get() = this

/**
 * Starts the exercise with the defaults for the ids of the phys exercise it belongs to.
 */
fun ExerciseActivity.Companion.buildIntentWithDefaults(
    context: Context,
    trainerId: Long,
    exerciseDuration: Int,
    appPackage: String,
    userId: String,
    version: Long?,
    analyticsScreenName: String?
) = buildIntent(context, trainerId, exerciseDuration, appPackage, userId, version, analyticsScreenName.orEmpty())

/**
 * This calls createIntent with only the context and the adapter type.
 */
fun QuestionActivity.IntentFactory.createIntentWithoutProfile(context: Context, adapterType: QuestionAdapter.AdapterTypes) =
    createIntent(context, adapterType)

fun ProgressButton.setText(value: String?) {
    text = value
}

fun ActivityCalendarView.setActivityCalendarListener(listener: GeneralActions?) {
    activityCalendarListener = listener
}

/**
 * postValue may be called from any thread and delivers later on the main thread. If several posts
 * arrive before delivery, only the last value is seen.
 */
fun <T> MutableLiveData<T>.post(value: T) = postValue(value)

/**
 * This schedules the download anew through scheduleDownload.
 */
fun ResourceDownloadScheduler.rescheduleDownload() = scheduleDownload()

/**
 * track and trackEvent below are two names for trackButtonSelect.
 */
fun TrackingRepository.track(event: SelectButtonEvent) = trackButtonSelect(event)

fun TrackingRepository.trackEvent(event: SelectButtonEvent) = trackButtonSelect(event)

/**
 * A selected exercise of a list: index is its position, isRepAvailable whether the motion coach
 * counts it.
 */
fun TrackingRepository.trackExerciseSelection(
    exerciseId: Long,
    kccExerciseId: Long?,
    exerciseName: String,
    index: Int,
    motionCoachSessionId: Int,
    isRepAvailable: Boolean,
    screenName: ScreenName
) = trackExerciseProgress(exerciseId, kccExerciseId, exerciseName, index, motionCoachSessionId, isRepAvailable, screenName)

/**
 * One exercise of a shown list: sortOrder is its position among routineSize, isScored whether the
 * motion coach scores it.
 */
fun TrackingRepository.logExerciseListItem(
    internalId: Long,
    kccExerciseId: Long?,
    exerciseName: String,
    sortOrder: Int,
    routineSize: Int,
    isScored: Boolean,
    screenName: ScreenName
) = trackExerciseProgress(internalId, kccExerciseId, exerciseName, sortOrder, routineSize, isScored, screenName)

/**
 * The five arguments go to trackExercise in the same order.
 */
fun TrackingRepository.logExerciseSelected(
    internalId: Long,
    kccExerciseId: Long?,
    exerciseName: String,
    isScored: Boolean,
    screenName: ScreenName
) = trackExercise(internalId, kccExerciseId, exerciseName, isScored, screenName)

/**
 * This shares trackExercise with logExerciseSelected, passing the nullable ids and the flag in
 * that order.
 */
fun TrackingRepository.trackExerciseOpened(
    id: Long?,
    parentId: Long?,
    exerciseNameLocalized: String,
    inProgress: Boolean,
    screenName: ScreenName
) = trackExercise(id, parentId, exerciseNameLocalized, inProgress, screenName)

/**
 * A portrait video turns with the screen no more; a looping one is not closed at its end, unless
 * finishOnCompletion says so. The video plays as soon as the dialog shows, so startOnCreation holds
 * always.
 */
fun VideoDialog.Companion.showVideo(
    context: AppCompatActivity,
    uri: Uri,
    isPortrait: Boolean = false,
    isLooping: Boolean = false,
    finishOnCompletion: Boolean = !isLooping,
    startOnCreation: Boolean = true
) = showVideo(context, uri, ignoreRotation = isPortrait, dismissOnEnd = finishOnCompletion)

/**
 * An e-mail to the environment's support address, for the user's mail app.
 */
fun Utils.createSupportIntent(context: Context, environment: Environments): Intent =
    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${environment.supportEmail}"))

/**
 * The repository hands its source to EnvironmentHolder, so both answer the same environment.
 */
fun EnvironmentRepository.getEnvironment(): Environments = EnvironmentHolder.getEnvironment()

/**
 * The corporate's own message comes first, the general text follows after a blank line.
 */
fun Utils.mergeMessages(first: String, second: String): String = "$first\n\n$second"

/**
 * This showVideo form, for a PhysExercise, opens the exercise through showExercise.
 */
fun VideoDialog.Companion.showVideo(activity: AppCompatActivity, exercise: PhysExercise, type: LibraryListActivity.Type) =
    showExercise(activity, exercise, type)

/**
 * The named argument type is not a parameter of this extension, whose parameter is exerciseType,
 * so the call resolves to the companion's own showExercise.
 */
fun VideoDialog.Companion.showExercise(activity: AppCompatActivity, exercise: PhysExercise, exerciseType: LibraryListActivity.Type) =
    showExercise(activity, exercise, type = exerciseType)

/**
 * The intent is built by the companion's newIntent.
 */
fun PhysTrainingActivity.Companion.createIntent(context: Context, physTrainingData: PhysTrainingData) =
    newIntent(context, physTrainingData)

/**
 * This assigns the rounds to the selector's items property.
 */
fun RoundSelector.setItems(roundItems: List<RoundInfo>) {
    items = roundItems
}

/**
 * This assigns the list to the adapter's exercises property.
 */
fun PhysExercisesAdapter.setExercises(overviewExercises: List<OverviewExercise>) {
    exercises = overviewExercises
}

/**
 * isShow is passed as isRefresh; that named argument selects the view model's own fetchRounds over
 * this extension.
 */
fun PhysCardViewModel.fetchRounds(isShow: Boolean) = fetchRounds(isRefresh = isShow)
