// Stand-in for Google Fit's data source (com.google.android.gms.fitness.data.DataSource), not served: which app,
// stream and data type the data comes from.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Collections;

public final class DataSource {
    private final String appPackageName;
    private final DataType dataType;
    private final int type;
    private final String streamName;

    private DataSource(Builder builder) {
        appPackageName = builder.appPackageName;
        dataType = builder.dataType;
        type = builder.type;
        streamName = builder.streamName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }

    public String getStreamName() {
        return streamName;
    }

    /** A data set of this source with one point holding the given int value over the interval, or none when null. */
    public DataSet dataSetOf(long startMillis, long endMillis, Integer value) {
        // Google Fit's DataSource has no such method; there a data set is built through
        // DataSet.builder.
        List<DataPoint> points = new ArrayList<>();
        if (value != null) {
            Map<Field, Value> values = Collections.singletonMap(dataType.getFields().get(0), new Value(value));
            // Points keep nanoseconds, so a start of 1,500 ms is stored as 1,500,000,000 ns.
            points.add(new DataPoint(startMillis * 1_000_000L, endMillis * 1_000_000L, values));
        }
        return new DataSet(this, points);
    }

    public static final class Builder {
        private String appPackageName;
        private DataType dataType;
        private int type = -1;
        private String streamName = "";

        public Builder setAppPackageName(String packageName) {
            appPackageName = packageName;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public DataSource build() {
            if (dataType == null) throw new IllegalStateException("Must set data type");
            if (type < 0) throw new IllegalStateException("Must set data source type");
            return new DataSource(this);
        }
    }
}
