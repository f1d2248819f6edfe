/*
 * Turns a RemoteCorrection into a Correction, handing audio, metric, comparator and aggregator
 * conversion to the injected mappers. The no-argument constructor passes the AudioMapper,
 * ComparatorFunctionMapper and AggregationFunctionMapper objects and a new MetricMapper. A
 * correction without a usable comparator, threshold or metric yields null rather than an
 * exception.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.mapper.AggregationFunctionMapper
import com.dorbeno.shared.kcc.domain.mapper.ComparatorFunctionMapper
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionCategory
import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import com.dorbeno.shared.kcc.remote.model.RemoteCorrection
import java.util.Locale

/**
 * Mapper class for transforming [RemoteCorrection]s to [Correction]s.
 */
class CorrectionMapper(
    private val audioMapper: AudioMapper,
    private val metricMapper: MetricMapper,
    private val comparatorMapper: ComparatorFunctionMapper,
    private val aggregatorMapper: AggregationFunctionMapper
) {

    /**
     * Convenience constructor for clients of this class.
     */
    constructor() : this(
        audioMapper = AudioMapper,
        metricMapper = MetricMapper(),
        comparatorMapper = ComparatorFunctionMapper,
        aggregatorMapper = AggregationFunctionMapper
    )

    /**
     * Arguments are evaluated top to bottom, so the audio lists are mapped before any early return
     * null abandons the build. Audio entries that AudioMapper maps to null are dropped from the
     * lists.
     */
    fun map(from: RemoteCorrection): Correction? {
        // A category such as "squat" becomes SQUAT. Locale.ROOT keeps the casing independent of
        // the device locale. A null category becomes OTHER, and a name that matches no
        // CorrectionCategory constant makes valueOf throw IllegalArgumentException.
        return Correction(
            id = from.id,
            ordering = from.ordering,
            audiosFirstTime = from.audiosFirstTime.mapNotNull { audioMapper.map(it) },
            audioBetterBut = audioMapper.map(from.audioBetterBut),
            audiosRepeated = from.audiosRepeated.mapNotNull { audioMapper.map(it) },
            audioOvershotOpposingCustomCorrection = audioMapper.map(from.audioOvershotOpposingCustomCorrection),
            opposingCustomCorrectionId = from.opposingCustomCorrectionId,
            category = CorrectionCategory.valueOf((from.category?.uppercase(Locale.ROOT) ?: "OTHER")),
            comparatorFunction = from.comparatorFunction?.let { comparatorMapper.map(it) }
                ?: return null,
            comparatorFunctionString = from.comparatorFunction,
            counterpartAggregatorFunction = aggregatorMapper.map(
                from.counterpartAggregationFunction ?: ""
            ),
            counterpartAggregatorFunctionString = from.counterpartAggregationFunction,
            threshold = from.threshold ?: return null,
            thresholdYellow = from.thresholdYellow,
            alias = from.alias,
            metric = metricMapper.toMetric(from.metric) ?: return null,
            type = from.type
        )
    }

}
