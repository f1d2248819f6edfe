package com.dorbeno.app.usecase;

import com.dorbeno.app.model.Metric;
import com.dorbeno.app.view.main.progress.LevelGraphView;
import com.dorbeno.app.view.main.progress.LevelValue;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Interface that allows obtaining list of level values, depending on the metrics.
 */
public interface LevelGraphUseCase {

    /**
     * Builds level graph values.
     * @param days Count of days for which graph is built.
     * @param metrics Input metrics list.
     * @param type Level type to build graph for.
     * @return List of level graph values.
     */
    List<LevelValue> buildLevelGraph(int days, List<Metric> metrics, LevelGraphView.LevelType type);

    /**
     * Loads metrics.
     * @param onMetricsLoaded Called when metrics are loaded.
     */
    void loadMetrics(boolean refresh, Function1<? super List<Metric>, Unit> onMetricsLoaded);

    final class DefaultImpls {
        /**
         * Bit 1 of mask means refresh was omitted, and it then defaults to true, so a defaulted
         * call always refreshes. Example: mask 1 with refresh false still passes true, while mask
         * 0 passes refresh unchanged. The callback is never defaulted.
         */
        public static void loadMetrics(LevelGraphUseCase levelGraphUseCase, boolean refresh,
                                       Function1 onMetricsLoaded,
                                       int mask, Object object
        ) {
            // A non-null last argument always throws. Callers pass null.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not " +
                        "supported in this target, function: loadMetrics");
            } else {
                if ((mask & 1) != 0) {
                    refresh = true;
                }

                levelGraphUseCase.loadMetrics(refresh, onMetricsLoaded);
            }
        }

    }
}
