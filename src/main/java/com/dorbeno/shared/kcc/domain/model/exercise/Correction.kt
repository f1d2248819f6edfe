/*
 * Describes one correction as fixed configuration. It holds the audio clips for the first and
 * later times the correction is given, an optional opposing correction with its own clip, a
 * category, a threshold with an optional yellow threshold, the joint metric it applies to, and a
 * comparator lambda stored next to its text form. Correction supplies its category through
 * CorrectionCategoryProvider. It writes toString, equals and hashCode by hand, and all three cover
 * every constructor parameter, private ones included.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

import body.metrics.JointMetric
import body.metrics.NoMetric
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionCategory

/**
 * Every property is a val, so no reference changes after construction. A difference in any single
 * parameter, private or public, makes two instances unequal.
 */
class Correction(
    val id: Int,
    private val ordering: Int,
    val audiosFirstTime: List<Audio>,
    val audiosRepeated: List<Audio>,
    private val audioBetterBut: Audio?,
    val audioOvershotOpposingCustomCorrection: Audio?,
    val opposingCustomCorrectionId: Int?,
    override val category: CorrectionCategory,
    val comparatorFunction: (Double, Double) -> Boolean,
    private val comparatorFunctionString: String,
    val counterpartAggregatorFunction: ((Double, Double) -> Double)?,
    private val counterpartAggregatorFunctionString: String?,
    val threshold: Double,
    val thresholdYellow: Double?,
    val alias: String?,
    val metric: JointMetric,
    private val type: String?,
) : CorrectionCategoryProvider {
    /**
     * PERFECT is built once, when the companion is first used, and every caller shares that
     * instance, so comparing it with itself returns at the identity check in equals. It has no
     * audio clips, no opposing correction, category OTHER and a NoMetric. Its comparator ignores
     * both arguments.
     */
    companion object {
        // A correction whose comparator never matches
        val PERFECT =
            Correction(1337, 1000, emptyList(), emptyList(), null,
                null,
                null,
                CorrectionCategory.OTHER,
                { _, _ -> false },
                ">",
                null,
                null,
                1.0,
                null,
                null,
                NoMetric(),
                null)
    }

    /**
     * The two function fields print whatever their lambda objects' own toString returns, so in
     * logs the matching String fields are the readable record of the comparator and the
     * aggregator.
     */
    override fun toString(): String {
        return "Correction(" +
                "id=$id, " +
                "ordering=$ordering, " +
                "audiosFirstTime=$audiosFirstTime, " +
                "audiosRepeated=$audiosRepeated, " +
                "audioBetterBut=$audioBetterBut, " +
                "audioOvershotOpposingCustomCorrection=$audioOvershotOpposingCustomCorrection, " +
                "opposingCustomCorrectionId=$opposingCustomCorrectionId, " +
                "category=$category, " +
                "comparatorFunction=$comparatorFunction, " +
                "comparatorFunctionString=$comparatorFunctionString, " +
                "counterpartAggregatorFunction=$counterpartAggregatorFunction, " +
                "counterpartAggregatorFunctionString=$counterpartAggregatorFunctionString, " +
                "threshold=$threshold, " +
                "thresholdYellow=$thresholdYellow, " +
                "alias=$alias, " +
                "metric=$metric, " +
                "type=$type)"
    }

    /**
     * Compares the fields in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Correction) return false

        if (id != other.id) return false
        if (ordering != other.ordering) return false
        if (audiosFirstTime != other.audiosFirstTime) return false
        if (audiosRepeated != other.audiosRepeated) return false
        if (audioBetterBut != other.audioBetterBut) return false
        if (audioOvershotOpposingCustomCorrection != other.audioOvershotOpposingCustomCorrection) return false
        if (opposingCustomCorrectionId != other.opposingCustomCorrectionId) return false
        if (category != other.category) return false
        // Lambdas compare by identity, so two corrections built from separately created but
        // identical lambdas are unequal even when their String forms match.
        if (comparatorFunction != other.comparatorFunction) return false
        if (comparatorFunctionString != other.comparatorFunctionString) return false
        if (counterpartAggregatorFunction != other.counterpartAggregatorFunction) return false
        if (counterpartAggregatorFunctionString != other.counterpartAggregatorFunctionString) return false
        if (threshold != other.threshold) return false
        if (thresholdYellow != other.thresholdYellow) return false
        if (alias != other.alias) return false
        if (metric != other.metric) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds every field into one Int with the multiply-by-31 scheme, in the same field order as
     * equals. A null field adds 0, and Int overflow wraps silently. Example: after id 1 and
     * ordering 2, result is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + ordering
        result = 31 * result + audiosFirstTime.hashCode()
        result = 31 * result + audiosRepeated.hashCode()
        result = 31 * result + (audioBetterBut?.hashCode() ?: 0)
        result = 31 * result + (audioOvershotOpposingCustomCorrection?.hashCode() ?: 0)
        result = 31 * result + (opposingCustomCorrectionId?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        // Hashes the lambda object itself, which agrees with the identity comparison equals makes
        // on it.
        result = 31 * result + comparatorFunction.hashCode()
        result = 31 * result + comparatorFunctionString.hashCode()
        result = 31 * result + (counterpartAggregatorFunction?.hashCode() ?: 0)
        result = 31 * result + (counterpartAggregatorFunctionString?.hashCode() ?: 0)
        result = 31 * result + threshold.hashCode()
        result = 31 * result + (thresholdYellow?.hashCode() ?: 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + metric.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}
