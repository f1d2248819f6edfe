package com.dorbeno.app.usecase;

import com.dorbeno.app.model.CardOffer;
import com.dorbeno.app.model.PhysStepOffer;

import java.util.List;

/**
 * Use case that allows calculating total user score, level and completed progress.
 */
public interface ScoreCalculator {

    /**
     * Calculates user level depending on the provided score.
     * @param score User score.
     * @return Level calculated from the provided score.
     */
    int calculateLevel(int score);

    /**
     * Calculates user progress within current level depending on the provided score and level.
     * @param userLevel User current level.
     * @param score User score.
     * @return User level progress for specific level and score.
     */
    int calculateProgress(List<PhysStepOffer> userLevel, int score);

    /**
     * Calculates specified {@link CardOffer} score.
     * @param cardOffer Instance of {@link CardOffer} to calculate score.
     * @return Score of {@link CardOffer}, for which the score was calculated.
     */
    int calculateCardScore(CardOffer cardOffer);

    /**
     * Returns total gained score.
     * @return User current score.
     */
    int getTotalScore();
}
