// Stand-in for Google Fit's history API (com.google.android.gms.fitness.HistoryClient), which Maven Central doesn't
// serve: aggregated reads over the step store (StepStore), for an account that was granted the read scopes.
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private final Context context;
    private final GoogleSignInAccount account;

    HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context.getApplicationContext();
        this.account = account;
    }

    /** One bucket per bucket length from the start of the range; a bucket without steps has a data set with no point. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        FitnessOptions needed = FitnessOptions.builder().addDataType(request.getAggregatedDataSource().getDataType()).build();
        if (!GoogleSignIn.hasPermissions(account, needed)) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long length = request.getBucketDuration(TimeUnit.MILLISECONDS);
        List<Bucket> buckets = new ArrayList<>();
        for (long from = start; from < end; from += length) {
            long till = Math.min(from + length, end);
            int steps = StepStore.sum(context, from, till);
            DataSet dataSet = request.getAggregatedDataSource().dataSetOf(from, till, steps > 0 ? steps : null);
            buckets.add(new Bucket(from, till, Collections.singletonList(dataSet)));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }
}
