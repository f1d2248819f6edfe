/*
 * Holds the state of one physical training run: step offers grouped into ordered rounds, a cursor
 * on the current round and step, per-step completion records, bookmarks, hint attempt counts and
 * the active state object. loadTrainingData must run first, because it builds rounds and
 * completions and then calls the current state's onUiReady, which for the initial state advances
 * to the first step. States then drive progress through advanceStep, markStepsSkipped and the
 * finish checks, and they read counters through the properties here. toSnapshot packs completions
 * and bookmarks into the final result.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import android.content.Context
import com.dorbeno.app.data.repository.DownloadTaskExecutor
import com.dorbeno.app.data.repository.downloadertask.AudioCacheTask
import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.Hint
import com.dorbeno.app.model.PhysCardStepCompleted
import com.dorbeno.app.model.PhysStepOffer
import com.dorbeno.app.usecase.motioncoach.MotionCoachAvailabilityChecker
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.isFalse
import com.dorbeno.app.view.trainings.FinishData
import com.dorbeno.app.view.trainings.PhysTrainingData

class PhysTrainingStateController(context: Context) {
    var cardId: String? = null
        private set
    /**
     * The renamed JVM getter and setter keep this property from clashing with the explicit getView
     * and setView functions below.
     */
    @get:JvmName("currentView") @set:JvmName("changeView")
    var view: PhysTrainingStateMachine? = null
    /**
     * The setter is renamed so it does not clash with setRepetition below.
     */
    @set:JvmName("changeRepetition")
    var repetition = 0
    var holding = false
    /**
     * Both holding and isHolding would produce a JVM setter named setHolding, so this setter is
     * renamed.
     */
    var isHolding: Boolean
        get() = holding
        @JvmName("changeHolding") set(value) { holding = value }
    var timeStamp = 0L
    /**
     * Stays null until advanceStep first runs, and until then the round counters below read 0.
     */
    private var currentRound: PhysStepCursor? = null
    private val currentStep
        get() = getStepOffer(position)
    val currentRoundIndex: Int
        get() = currentRound?.exerciseId ?: 0
    val roundPosition: Int
        get() = currentRound?.currentIndex ?: 0
    /**
     * Although it reads lastIndex, this is the number of unskipped steps in the current round, as
     * updatePendingCount set it when the round was entered.
     */
    val roundStepsPending: Int
        get() = currentRound?.lastIndex ?: 0
    val roundStepCount: Int
        get() = currentRound?.physStepOffers?.size ?: 0
    val roundCount: Int
        get() = rounds.size
    var sessionLabel: String? = null
    var pauseId: Long? = null
    var resumeId: Long? = null

    /**
     * Per-state storage keyed by the state's class; a later put for the same class replaces the
     * earlier value, and null values are kept.
     */
    private val services = HashMap<Class<out PhysTrainingState>, Any?>()
    fun getService(javaClass: Class<out PhysTrainingState>): Any? {
        return services[javaClass]
    }

    fun putService(javaClass: Class<out PhysTrainingState>, service: Any?) {
        services[javaClass] = service
    }

    private val position
        get() = stepIndex


    /**
     * The getter is renamed to avoid a clash with getState(). It starts as InitialState, so the
     * onUiReady call inside loadTrainingData enters the first step.
     */
    @get:JvmName("currentState")
    var state: PhysTrainingState = InitialState(this)


    private var offers: List<PhysStepOffer> = ArrayList()
    var stepIndex = -1 // -1 before the first step
        private set
    @get:JvmName("currentLastStepIndex") @set:JvmName("changeLastStepIndex")
    var lastStepIndex = -1
    var ready = true
    /**
     * Like isHolding, the setter is renamed so it does not clash with the setReady setter that
     * ready produces.
     */
    var isReady: Boolean
        get() = ready
        @JvmName("changeReady") set(value) { ready = value }
    private var rounds = emptyList<PhysStepCursor>()



    /**
     * Keyed by exercise id; the count selects which hint currentHint returns.
     */
    private var attemptCounts = mutableMapOf<Long, Int>()

    /**
     * Keyed by exercise id, with insertion order kept, which fixes the order of bookmarks in
     * toSnapshot.
     */
    private val bookmarks = LinkedHashMap<Long, Bookmark>()

    fun loadTrainingData(physTrainingData: PhysTrainingData) {
        cardId = physTrainingData.offerId.toString()
        // Steps in rounds at or past maxRounds never reach rounds or completions; for example,
        // maxRounds 2 keeps only rounds 0 and 1.
        offers = physTrainingData.physStepOffers
            .filter { it.round < physTrainingData.maxRounds }
        completions = offers
            .map {
                it.id to PhysCardStepCompleted(it.id)
            }.toMap()
        // Built from the unfiltered offers, so bookmarks also cover exercises that appear only in
        // dropped rounds.
        bookmarks.putAll(
            physTrainingData.physStepOffers
                .filter { it.physExercise.isBookmarked }
                .associateBy(
                    keySelector = { offer -> offer.physExercise.id },
                    valueTransform = { offer ->
                        Bookmark(
                            offer.physExercise.id,
                            offer.physExercise.isBookmarked
                        )
                    }
                )
        )
        // Rounds must exist before onUiReady, because the initial state advances into them at
        // once.
        groupOffersByRound()
        state.onUiReady()

        // Download hint media to cache
        DownloadTaskExecutor
            .submitAll(offers
                .flatMap { it.physExercise.hints.sortedBy { hint -> hint.seq } }
                .toSet()
                .map { AudioCacheTask(it.getMediaUri()) })
    }

    fun resetRepetition() {
        lastStepIndex = -1
        repetition = 0
        ErrorReporter.log("Holding. resetRepetition. Current position $repetition")
        holding = false

        sessionLabel = null
        pauseId = null
        resumeId = null
    }

    /**
     * Remaining is duration minus repetitions, or 0 when the step has no duration, and it is
     * divided by 5 for non-holding exercises. For example, duration 30 and repetition 10 give 20,
     * or 4 when not holding.
     */
    fun reportHoldingProgress() {
        val kccExerciseId = currentStep?.physExercise?.kccExerciseId ?: return
        var remaining = (currentStep?.duration ?: repetition) - repetition
        if (currentStep?.physExercise?.isHolding.isFalse()) {
            remaining /= 5
        }
        view?.updateProgress(kccExerciseId, remaining)
    }


    /**
     * A step counts as pending when its completion has no skip reason, including a step with no
     * completion entry; position must lie within 0..size or subList throws.
     */
    private fun hasPendingStepsFrom(exerciseCollection: PhysStepCursor, position: Int): Boolean {
        return exerciseCollection.physStepOffers
            .subList(position, exerciseCollection.physStepOffers.size)
            .any { completions[it.id]?.skipReason == null }
    }

    /**
     * Runs only when a round is entered, so later skips inside that round are not counted until it
     * is entered again.
     */
    private fun updatePendingCount(exerciseCollection: PhysStepCursor) {
        exerciseCollection.lastIndex = exerciseCollection.physStepOffers
            .count { completions[it.id]?.skipReason == null }
    }

    /**
     * Each cursor's exerciseId holds the round number, and nextRound and hasPendingRounds use that
     * number as an index into rounds.
     */
    private fun groupOffersByRound() {
        val grouped = offers.groupBy { it.round }
        rounds = grouped.map { (exerciseId, steps) ->
            PhysStepCursor(exerciseId, steps.sortedBy { it.seq })
        }.sortedBy { it.exerciseId }  // As ascending order
    }

    /**
     * With no current round it returns the first round. Past the end, getOrNull returns null and
     * the last round comes back again; for example, with rounds 0, 1, 2, moving on from round 2
     * gives round 2.
     */
    private fun nextRound(): PhysStepCursor? {
        val index = currentRound?.exerciseId
        return (if (index == null) rounds.firstOrNull() else rounds.getOrNull(index + 1)) ?: rounds.lastOrNull()
    }

    fun getStepOffer(position: Int = stepIndex): PhysStepOffer? {
        return currentRound?.physStepOffers?.getOrNull(position)
    }

    /**
     * Returns step ids of same exercise for given [stepId] either in past or future rounds
     */
    private fun sameExerciseStepIds(stepId: Long): List<Long> {
        // An unknown stepId yields an empty list, so markStepsSkipped then changes nothing.
        val exerciseId =
            offers.firstOrNull{ it.id == stepId }
                ?.physExercise?.id ?: return emptyList()
        return offers.filter { it.physExercise.id == exerciseId }.map { it.id }
    }

    /**
     * Starts at the current round, checking only steps after stepIndex there and every step of
     * later rounds.
     */
    private fun hasPendingRounds(): Boolean {
        return currentRound?.let {
            rounds.subList(currentRoundIndex, rounds.size)
                .any { exerciseCollection: PhysStepCursor ->
                    hasPendingStepsFrom(
                        exerciseCollection,
                        if (exerciseCollection == it) stepIndex + 1 else 0
                    )
                }
        } ?: false
    }


    fun isBookmarked(exerciseId: Long): Boolean {
        return bookmarks[exerciseId]?.isBookmarked ?: false
    }

    /**
     * No current round counts as finished, and so does standing on the last step of the last
     * round; otherwise the run ends when no unskipped step lies ahead.
     */
    val isFinished: Boolean get() {
        val round = currentRound ?: return true
        return if (position >= roundStepCount - 1
            && round.exerciseId >= rounds.size - 1
        ) {
            true // Current step is the last step of last round
        } else {
            // Search in next rounds and next step of current round
            !hasPendingRounds()
        }
    }

    val isMotionCoachAvailable: Boolean get() {
        val kccExerciseId = getStepOffer()?.physExercise?.kccExerciseId
        return MotionCoachAvailabilityChecker.isCompleted(kccExerciseId)
    }

    /**
     * Returns true for an empty completions map as well.
     */
    fun areAllStepsSkipped(): Boolean {
        return completions.values.all { it.skipReason != null }
    }

    fun putBookmark(id: Long, value: Boolean) {
        bookmarks[id] = Bookmark(id, value)
    }

    fun incrementAttemptCount() {
        val exerciseId = getStepOffer()?.physExercise?.id ?: return
        attemptCounts[exerciseId] = (attemptCounts[exerciseId] ?: 0) + 1
    }

    /**
     * Moves one step forward in the round, or at the round's end moves into nextRound at step 0
     * and refreshes its pending count. If the step it lands on is skipped, it recurses. Only an
     * unskipped landing bumps currentIndex, so roundPosition counts shown steps.
     */
    fun advanceStep() {
        val round = currentRound
        var localIndex = position

        if (round != null && position < round.physStepOffers.size - 1) {
            localIndex++
        } else {
            val nextRound = nextRound()
            currentRound = nextRound
            nextRound?.let(::updatePendingCount)
            localIndex = 0
        }
        stepIndex = localIndex
        if (currentCompletion()?.skipReason != null) {
            advanceStep()
        } else {
            currentRound?.let {
                it.currentIndex++
            }
        }
    }

    /**
     * Replaced only by loadTrainingData; skipping mutates skipReason on the records it holds.
     */
    private var completions = mapOf<Long, PhysCardStepCompleted>()

    fun currentCompletion(): PhysCardStepCompleted? {
        // Returns null for stepIndex -1 and for indexes past the round's end.
        if (position in 0 until roundStepCount) {
            currentStep?.id?.let {
                return completions[it]
            }
        }
        return null
    }

    /**
     * Marks every step of that step's exercise across all rounds, which advanceStep and the
     * pending checks then pass over.
     */
    fun markStepsSkipped(reason: String, id: Long) {
        val stepIds = sameExerciseStepIds(id)
        stepIds.forEach {
            completions[it]?.skipReason = reason
        }
    }

    /**
     * The hint index equals the exercise's attempt count, so after two incrementAttemptCount calls
     * the third hint by seq is returned, and once attempts reach the hint count it returns null.
     * Reading also stores a 0 count for an exercise that has none.
     */
    val currentHint: Hint? get() {
        val exercise = currentStep?.physExercise ?: return null
        return exercise.let { selectedExercise ->
            val index = attemptCounts.getOrPut(selectedExercise.id) { 0 }
            val hints = selectedExercise.hints
            hints.sortedBy { it.seq }.getOrNull(index)
        }
    }

    fun toSnapshot(): FinishData {
        return completions.values.toTypedArray()
            .let { FinishData(it, bookmarks.values.toTypedArray(), rounds.size) }
    }

    // The names the states read the same values by.
    val eduView: PhysTrainingStateMachine?
        get() = view
    /**
     * Both roundCounter and stepCount report the pending-step count, while currentStepIndex
     * reports the round position.
     */
    val roundCounter: Int
        get() = roundStepsPending
    val stepCount: Int
        get() = roundStepsPending
    val currentStepIndex: Int
        get() = roundPosition
    val currentStepInRoundIndex: Int
        get() = stepIndex
    val currentCompletion: PhysCardStepCompleted?
        get() = currentCompletion()
    /**
     * Bound to this controller, so its calls act on whichever state is current when they are made.
     */
    val trainingFlow = TrainingFlow()

    fun currentOffer(): PhysStepOffer? = getStepOffer()

    // Java-style accessors, as the use case's controller calls them.
    fun getState(): PhysTrainingState = state

    fun getView(): PhysTrainingStateMachine? = view

    fun setView(view: PhysTrainingStateMachine?) {
        this.view = view
    }

    fun setRepetition(repetition: Int) {
        this.repetition = repetition
    }

    fun getLastStepIndex(): Int = lastStepIndex

    fun setLastStepIndex(lastStepIndex: Int) {
        this.lastStepIndex = lastStepIndex
    }

    fun isBookmarked2(exerciseId: Long): Boolean = isBookmarked(exerciseId)

    /**
     * Returns true only when every step is skipped, the same as areAllStepsSkipped.
     */
    fun hasNoSkips(): Boolean = areAllStepsSkipped()

    /**
     * Ends a step or the whole training from outside the current state's own events.
     */
    inner class TrainingFlow {
        // Hands off to the current state's handler, which picks the next transition.
        fun onStepFinished() = state.onExerciseFinished()

        // Switches to finishing whatever step is current.
        fun finishTraining() = state.changeState(StateTrainingFinishing(this@PhysTrainingStateController))
    }

    companion object

}
