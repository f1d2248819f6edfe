// Stand-in for Google Fit's read result (com.google.android.gms.fitness.result.DataReadResponse), not served.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Bucket;
import java.util.List;

public class DataReadResponse {
    private final List<Bucket> buckets;

    public DataReadResponse(List<Bucket> buckets) {
        this.buckets = buckets;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }
}
