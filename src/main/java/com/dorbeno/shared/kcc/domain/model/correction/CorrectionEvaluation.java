/*
 * Grades a correction as RED, YELLOW or GREEN, whose integer weights are 4, 1 and 0.
 */
package com.dorbeno.shared.kcc.domain.model.correction;

public enum CorrectionEvaluation {
    RED(4),
    YELLOW(1),
    GREEN(0);

    private final int weight;

    CorrectionEvaluation(int value) {
        this.weight = value;
    }

    public final int getWeight() {
        return weight;
    }
}
