/*
 * Shows simulated progress while a 30-day step read runs, then hands the steps to the caller.
 * fetchMetrics starts the read in parallel and ticks progress once a second on the main thread. It
 * then awaits the read and delivers the result on the main thread, so progress updates come before
 * the finish callback.
 */
package com.dorbeno.app.view.fitsteps

import com.dorbeno.app.manager.repository.GoogleFitStepsRepository
import com.dorbeno.app.model.Metric
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StepGoalProgressCalculationUseCaseImpl(private val googleFitRepository: GoogleFitStepsRepository) :
    MetricsProvider {

    // Reads the last 30 days of steps; a failed read yields null
    private suspend fun getStepsCountData() = suspendCoroutine<List<Metric>?> { cont ->
        googleFitRepository.readStepsForDays(30) { result ->
            cont.resume(result.getOrNull())
        }
    }

    /**
     * Yields 20 to 24, since nextInt(5) returns 0 to 4.
     */
    private fun getRandomStepIncrement() = Random.nextInt(5) + 20

    override fun fetchMetrics(
        updateProgressCallback: (Int) -> Unit,
        finishCallback: (List<Metric>?) -> Unit
    ) {
        GlobalScope.launch {
            var progress = 1;

            val stepsCountData = async {
                getStepsCountData();
            }

            // Advances the progress once per second for at most five steps
            var counter = 0;
            // From 1, four ticks reach 81 to 97 and stay under 100, so the fifth tick breaks
            // before reporting and exactly four updates run.
            while (true) {
                delay(1000)
                progress += getRandomStepIncrement();
                counter++

                if (counter == 5 || progress > 100) {
                    break;
                }
                withContext(Dispatchers.Main) {
                    updateProgressCallback(progress);
                }
            }

            // Waits here even if the read outlasts the five-second ticking; a failed read passes
            // null to finishCallback.
            val stepsResult = stepsCountData.await()
            withContext(Dispatchers.Main) {
                finishCallback(stepsResult);
            }
        }
    }

    companion object {}
}
