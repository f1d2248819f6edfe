// Stand-in for the device's step sensor as Google Fit records it: step counts by time, kept in the app's own
// preferences (there is no Google Fit here). record() is where the stand-in sensor's counts come in; the HistoryClient
// stand-in reads them back.
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Map;

public final class StepStore {
    private static final String PREFS = "com.google.android.gms.fitness.steps";

    private StepStore() {
    }

    /** Adds steps counted at the given time (epoch milliseconds). */
    public static synchronized void record(Context context, long timeMillis, int steps) {
        SharedPreferences prefs = prefs(context);
        String key = Long.toString(timeMillis);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + steps).apply();
    }

    /** The steps counted in [startMillis, endMillis). */
    static synchronized int sum(Context context, long startMillis, long endMillis) {
        int total = 0;
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            long time = Long.parseLong(entry.getKey());
            if (time >= startMillis && time < endMillis) total += (Integer) entry.getValue();
        }
        return total;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
