/*
 * Holds an immutable pair of progress and maximum progress, exposes them under several getter
 * names, and compares by value over both numbers.
 */
package com.dorbeno.app.usecase;

/**
 * Data class that holds progress data.
 */
public final class ProgressData {
    private final int progress;
    private final int maxProgress;

    public ProgressData(int progress, int maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
    }

    public final int getMaxProgress() { return maxProgress; }
    public final int getProgress() { return progress; }

    // The linear lesson reads these as its page, the pages done and the page count.
    public final int getCurrentPage() { return progress; }
    public final int getCompleted() { return progress; }
    public final int getTotal() { return maxProgress; }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProgressData)) {
            return false;
        } else {
            ProgressData that = (ProgressData) other;
            // Progress is compared first, and only when it matches does maxProgress decide.
            if (this.progress != that.progress) {
                return false;
            } else {
                return this.maxProgress == that.maxProgress;
            }
        }
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, so progress 2 with max 5 gives 2*31+5 = 67, and equal objects
        // always share it.
        return progress * 31 + maxProgress;
    }

    @Override
    public String toString() {
        return "ProgressData(progress=" + progress + ", maxProgress=" + maxProgress + ")";
    }
}
