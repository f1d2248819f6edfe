/*
 * Tracks how long a condition has held without a break: each updateElapsed(true) reports the
 * milliseconds since the first true call, and a false call ends the span.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class ElapsedTimer {

    private long startTimeMillis = 0L;
    private long elapsedMillis = 0L;

    public final long updateElapsed(boolean within) {
        // A start of zero means no span is running, so this call opens one; the first true call
        // therefore returns zero or close to it.
        if (startTimeMillis == 0L) startTimeMillis = System.currentTimeMillis();

        if (within) elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        else {
            // Resetting both fields makes a false call return 0: true, then true 500 ms later,
            // then false returns about 0, 500, 0.
            startTimeMillis = 0L;
            elapsedMillis = 0L;
        }

        return elapsedMillis;
    }

}
