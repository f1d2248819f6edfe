package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.PhysStepOffer
import numbers.toMinutes

class PhysDurationUseCaseImpl(
    private val physRoundsUseCase: CardOfferScorer,
): ScoreCalculator {

    override fun getTotalScore(): Int = 1

    /**
     * Example: with rounds = 2 and one step in each round (duration 3, 10 repetitions), each step
     * takes 5 + 30 + 90 = 125 s. The round-0 step adds 35, giving 160 + 125 + 25 = 310 s.
     */
    private fun calculateRemainingDuration(steps: List<PhysStepOffer>?, rounds: Int): Int {
        var result = 0
        // 25 секунд за каждый раунд после первого
        if (rounds > 0) {
            result += (ROUND_BREAK * (rounds - 1))
        }

        if (steps != null) {
            // Steps from rounds at or above the completed count are left out.
            val filterSteps = steps
                .filter { it.round < rounds }
                .sortedBy { it.seq }
            // в оставшейся длительности учтем все пройденные раунды
            for (step in filterSteps) {
                // 5 секунд на шаг + длительность повторений + перерывы между повторениями
                val additionalDuration = 5 +
                        step.duration * step.totalRepetitions +
                        REPETITION_BREAK * step.totalRepetitions
                if (step.round == 0) { // шаги первого раунда длиннее на 35 секунд
                    result += additionalDuration + 35
                } else {
                    result += additionalDuration
                }
            }
        }

        return result
    }

    /**
     * переводим секунды в минуты
     * если меньше минуты, значит 1 (минимальное значение)
     */
    override fun calculateLevel(durationSeconds: Int): Int =
        (durationSeconds.toFloat() / 60).toMinutes().let { durationMinutes ->
            if (durationMinutes != 0) durationMinutes
            else 1
        }

    override fun calculateProgress(steps: List<PhysStepOffer>?, rounds: Int): Int {
        //оставшиеся секунды меньше минуты, тоже считаем за минуту
        val remainingDurationSeconds = calculateRemainingDuration(steps, rounds)
        // Rounds up to whole minutes, so 310 s gives 5 + 1 = 6 and 0 s stays 0.
        return (remainingDurationSeconds / 60) + if ((remainingDurationSeconds % 60) != 0) 1 else 0
    }

    override fun calculateCardScore(cardOffer: CardOffer): Int {
        // The scorer's completed points are used as the number of rounds.
        val rounds = physRoundsUseCase.getCompletedPoints(cardOffer)
        return calculateProgress(cardOffer.physStepOffers, rounds)
    }

    companion object {
        private const val ROUND_BREAK = 25
        private const val REPETITION_BREAK = 9
    }
}
