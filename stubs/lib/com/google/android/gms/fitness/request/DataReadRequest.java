// Stand-in for Google Fit's read request (com.google.android.gms.fitness.request.DataReadRequest), not served: an
// aggregated read of one data source, bucketed by time, over a time range.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final DataSource aggregatedDataSource;
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;

    private DataReadRequest(Builder builder) {
        aggregatedDataSource = builder.dataSource;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        bucketMillis = builder.bucketMillis;
    }

    /**
     * Google Fit exposes a list through getAggregatedDataSources; this stub holds a single source.
     */
    public DataSource getAggregatedDataSource() {
        return aggregatedDataSource;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private DataSource dataSource;
        private long startMillis;
        private long endMillis;
        private long bucketMillis;

        /**
         * Google Fit keeps each aggregated source with its output type, but this stub ignores
         * outputDataType and keeps only the last source given.
         */
        public Builder aggregate(DataSource dataSource, DataType outputDataType) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (dataSource == null) throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            if (startMillis <= 0 || endMillis <= startMillis) throw new IllegalStateException("Invalid start/end time");
            if (bucketMillis <= 0) throw new IllegalStateException("Must specify a valid bucketing strategy");
            return new DataReadRequest(this);
        }
    }
}
